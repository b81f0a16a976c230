/*
 * Drives the product SKU dialog. It forwards cart and SKU requests to a ProSkuDialogWork and turns
 * their callbacks into ProSkuDialogContract or ProSkuContract calls. Adding to cart is a two-step
 * chain: a buy request runs first, and only when it succeeds is the add-cart request sent, each
 * step reporting failure with its own dataType. Both contracts must be set before a response
 * arrives, because the callbacks call them directly.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.Map;

/**
 * 商品sku弹框的P层
 *
 */

public class ProSkuDialogPresenter {
    private Activity activity;

    private ProSkuDialogWork work;
    private ProSkuDialogContract dialogContract;
    private ProSkuContract skuContract;
    /**
     * LiveId and LiveType are read by the nested add-cart request, not taken from its caller's
     * arguments. They are overwritten by setLiveId and by each addCartData call.
     */
    private String LiveId ="";
    private String LiveType="";
    public ProSkuDialogPresenter(Activity activity) {
        this.activity = activity;
        this.work = new ProSkuDialogWork(activity);
    }

    public void setDialogContract(ProSkuDialogContract dialogContract) {
        this.dialogContract = dialogContract;
    }

    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }

    public void setLiveId(String liveId) {
        this.LiveId = liveId;
    }



    public void changeCartNum(String customerId, String itemId, String itemNum, String skuId, final int countType, String processingId, int stockType, String regiornId, View signView) {
        work.changeCartNum(customerId, itemId, itemNum, skuId, countType, processingId, stockType, regiornId, new StandardCallback(activity, true,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The three result fields are read by name from the response and handed unchanged
                // to takeAwayCartResult.
                String localItemId = baseAnalysis.getStringFromResult("localItemId");
                int itemNum = baseAnalysis.getIntFromResult("itemNum");
                int isHasSku = baseAnalysis.getIntFromResult("isHasSku");
                dialogContract.takeAwayCartResult(localItemId, itemNum, isHasSku);
            }

            // Integer error codes produce no contract call; only the BaseAnalysis overload reports
            // a failure to the dialog.
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base handling runs first, then the dialog gets dataType 0 with a null
                // itemId.
                super.onError(baseAnalysis);
                dialogContract.contractError(0, baseAnalysis, null);
            }
        }.setSafeBtn(signView));
    }

    public void addCartData(View signView,final String customerId,final String itemId,final String itemType,final Map<String,Object> selectValue,String storeId,final int operType,final String StoreNo, final String groupActivityId,String liveId,String liveType,final String stockType) {
        // These values are stored so the nested callback can read them when the buy succeeds. A
        // setLiveId or another addCartData call made before that moment changes what the add-cart
        // request sends.
        this.LiveId  = liveId;
        this.LiveType = liveType;
        work.buy(customerId, itemId, itemType, selectValue,storeId, operType,groupActivityId,liveId,liveType,stockType, new StandardCallback(activity, true,true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // This runs only after the buy request succeeded. selectValue must still hold
                // ItemCount, SkuId and ProcessingId at this point, because the add-cart request
                // reads all three.
                work.addCartData(customerId, itemId, itemType, selectValue, operType, StoreNo,groupActivityId, LiveId,LiveType,stockType,new StandardCallback(activity, true,true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        //添加购物车成功
                        dialogContract.addCartSuccess(baseAnalysis.getIntFromResult("shoppingCartNum"));
                    }

                    @Override
                    public void onError(int errorCode) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        dialogContract.contractError(0,baseAnalysis,null);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // dataType 1 distinguishes a failed buy from a failed add-cart, which reports 0.
                dialogContract.contractError(1,baseAnalysis,null);
            }
        }.setSafeBtn(signView));
    }

    public void getItemSkuInfo(String itemId, String StockType,String regionCode, String packageId, View signView) {
        // The parsed ProSkuInfoBean goes to skuContract rather than dialogContract, so
        // setSkuContract must have been called. Integer error codes are ignored.
        work.getItemSkuInfo(itemId,StockType,regionCode, packageId, new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                ProSkuInfoBean proSkuInfo =JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ProSkuInfoBean.class);
                skuContract.itemSkuInfo(proSkuInfo);
            }

            @Override
            public void onError(int errorCode) {

            }
        }.setSafeBtn(signView));
    }
}
