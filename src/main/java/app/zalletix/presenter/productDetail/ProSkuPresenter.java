/*
 * Loads product SKU information and the stored address list for a SKU selector, reporting both
 * through the ProSkuContract given to setSkuContract. SKU info is requested with a caller-built
 * parameter map, and the PARAM_ constants hold request key names. A successful response is parsed
 * into ProSkuInfoBean, while error codes are ignored. The address list is read from SysHelper on
 * an RxJava io thread and delivered on the Android main thread, and an empty value is reported as
 * an error.
 */
package app.zalletix.presenter.productDetail;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述:  商品的sku信息
 */
public class ProSkuPresenter {

    //region 常量
    public static final String PARAM_CUSTOMER_ID = "CustomerId";
    public static final String PARAM_ITEM_ID = "ItemId";
    public static final String PARAM_ITEM_TYPE = "ItemType";
    public static final String PARAM_ITEM_COUNT = "ItemCount";
    public static final String PARAM_SKU_ID = "SkuId";
    public static final String PARAM_IS_VERIFY_EXIST_GROUP_ORDER = "IsVerifyExistGroupOrder";
    public static final String PARAM_LIVE_ID = "LiveId";
    public static final String PARAM_LIVE_TYPE = "LiveType";
    public static final String PARAM_STOCK_TYPE = "StockType";
    public static final String PARAM_PROCESSING_ID = "ProcessingId";


    public static final String PARAM_STORE_ID = "StoreId";
    public static final String PARAM_IS_PROMOTION = "";
    public static final String PARAM_GROUP_ACTIVITY_ID = "GroupActivityId";
    public static final String PARAM_PROMOTION_ID = "PromotionId";
    public static final String PARAM_PROMOTION_TYPE = "PromotionType";
    public static final String PARAM_BARGAIN_ID = "BargainId";
    public static final String PARAM_REGION_CODE = "RegionCode";
    public static final String PARAM_PACKAGE_ID = "PackageId";
    //endregion

    private Context context;
    private ProSkuContract skuContract;

    public ProSkuPresenter(Context context) {
        this.context = context;
    }

    public void setSkuContract(ProSkuContract skuDialogContract) {
        this.skuContract = skuDialogContract;
    }

    /**
     * 获取商品的sku信息
     */
    public void getItemSkuInfo(Map<String, Object> paramsMap) {
        // The parameter map goes to RequestApi as given, so its keys decide what the server
        // receives.
        RequestApi.getInstance().getItemSkuInfo(paramsMap, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // A parse failure leaves onResult, which declares throws Exception, before
                        // itemSkuInfo is called.
                        ProSkuInfoBean proSkuInfo = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ProSkuInfoBean.class);
                        skuContract.itemSkuInfo(proSkuInfo);
                    }

                    // An integer error code leaves the contract without any callback.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    public void getAreaList(){

        // The OnSubscribe body runs once per subscription, so each getAreaList call reads
        // SysHelper again.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String addessInfo = SysHelper.getSpeedinessAddress();
                // An empty address string goes to onError, which triggers getAreaListError.
                // Otherwise the value is emitted once and the stream completes.
                if (StringUtils.isEmpty(addessInfo)) {
                    subscriber.onError(new Throwable("地址库为空"));
                } else {
                    subscriber.onNext(addessInfo);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String address) {
                        // Because of observeOn, this runs on the main thread, so the contract may
                        // update views directly.
                        skuContract.getAreaListSuccess(address);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This receives the empty-address Throwable as well as any exception
                        // thrown while reading the address.
                        skuContract.getAreaListError();
                    }
                });
    }

}
