/*
 * Adds a product to the shopping cart straight from a list, or opens the SKU picker when a choice
 * is needed. requestItemSkuInfo fetches the item's SKU data, then shows a toast, submits a
 * one-unit cart request, or fills and shows the dialog. The constructor registers this object as
 * both the dialog's listener and the presenter's contract, so the dialog's addCart and the
 * presenter's addCartSuccess come back here. The promotion id and type fixed at construction go
 * into every cart submission.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogWork;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 快捷加入购物车
 */

public class ProductListAddCarView implements NewProdetailSkuDialog.SkuOperationListener, ProSkuDialogContract {

    private Context mContext;
    private NewProdetailSkuDialog mDialog;
    private ProductPresenter productPresenter;
    private String mPromotionId;
    private String mPromotionType;
    /**
     * Reset and refilled on each requestItemSkuInfo call, then copied onto the SKU bean when the
     * dialog is opened.
     */
    private String regionCode;
    private ProSkuDialogWork mDialogWork;

    public ProductListAddCarView(Context context, String promotionId, String promotionType) {
        this.mContext = context;
        mDialogWork = new ProSkuDialogWork();

        // The Context is cast to Activity here and again below, so passing a non-Activity context
        // throws ClassCastException.
        mDialog = new NewProdetailSkuDialog((Activity) context);
        mDialog.setSkuOperationListener(this);
        productPresenter = new ProductPresenter((Activity) context);
        // Without this registration the presenter could not call addCartSuccess on this view after
        // a cart submission.
        productPresenter.setProDialogContract(this);
        mPromotionId = promotionId;
        mPromotionType = promotionType;
    }

    /**
     * 获取商品sku数据
     */
    public void requestItemSkuInfo(Activity context, View btn, final String itemId) {
        // The region code comes from the locally cached next-day address for this item. When no
        // row is cached, the field is left empty.
        regionCode = null;
        // Only the first matching cached row is used if several exist for the item.
        List<NextDayAddressBean> proSkuInfoList = DataSupport.where("proId = ?", itemId).find(NextDayAddressBean.class);
        if (proSkuInfoList != null && proSkuInfoList.size() != 0) {
            regionCode = proSkuInfoList.get(0).getRegionCode();
        }

        // A null or empty cached region code is sent as an empty string.
        mDialogWork.getItemSkuInfo(itemId, "0",  StringUtils.isEmpty(regionCode) ? "" : regionCode, "", new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The request result is parsed into a ProSkuInfoBean before any branch is chosen.
                ProSkuInfoBean skuInfoBean = JsonAnalysis.getInstance().fromJson((baseAnalysis.getResult()), ProSkuInfoBean.class);
                // The checks run in this order: a sole delivery type with id 6 shows a toast, then
                // zero stock, then an item with no SKU properties and no processing options is
                // added at once, and anything else opens the dialog. For example, stock 5 with an
                // empty property array and an empty processing list takes the quick-add branch.
                if(!ListUtils.isEmpty(skuInfoBean.getDeliveryTypeList()) && skuInfoBean.getDeliveryTypeList().size() == 1
                        && skuInfoBean.getDeliveryTypeList().get(0).getDeliveryTypeId() == 6){
                    ToastUtil.showToast(mContext, "餐饮商品请前往点餐专区下单");
                }else if (skuInfoBean.getStoreCount() == 0) {
                    //  没有库存
                    ToastUtil.showToast(mContext, "库存不足");
                } else if (skuInfoBean.getSkuProps().length == 0 && ListUtils.isEmpty(skuInfoBean.getProcessingList())) {
                    //  快捷加入购物车，不跳转详情
                    Map<String, String> map = new HashMap<>();
                    map.put("ItemId", itemId);
                    map.put("ItemType", "1");
                    map.put("ItemCount", "1");
                    // SkuId and ItemCount are fixed because this branch only runs for items with
                    // nothing to choose.
                    map.put("SkuId", "0");
                    map.put("StockType", "0");
                    map.put("CustomerId", Constants.getCustomerId() + "");
                    map.put("LiveId", "");
                    map.put("LiveType", "");
                    map.put("IsVerifyExistGroupOrder", "0");
                    // RegionCode is sent empty in this branch, whatever value was read from the
                    // cache.
                    map.put("RegionCode", "");
                    map.put("PromotionId", mPromotionId);
                    map.put("PromotionType", mPromotionType);
                    // No button is passed because no dialog button started this submission.
                    productPresenter.submitShopCart(null, map);
                } else {
                    if (mDialog != null) {
                        // The item id and region code are stored on the bean so the dialog has
                        // them along with the SKU data.
                        skuInfoBean.setLocalItemId(itemId);
                        skuInfoBean.setRegionCode(regionCode);
                        mDialog.setDataAndOperationType(skuInfoBean, 0);
                        mDialog.show();
                    }
                }
            }

            // Request failures show nothing from this view.
            @Override
            public void onError(int errorType) {

            }
        }.setSafeBtn(btn));
    }

    /**
     * Buying now is not offered from this view, so the callback does nothing.
     */
    @Override
    public void buyNow(Map<String, Object> selectValue, Button btnId) {

    }

    @Override
    public void addCart(Map<String, Object> selectValue, Button btnId) {


        // Builds the cart parameters from the dialog's current selection plus this view's
        // promotion id and type, and passes the dialog button through to the presenter.
        productPresenter.submitShopCart(btnId, mDialog.paramsMap("1", "", "", "", mPromotionId, mPromotionType));
    }

    @Override
    public void addCartSuccess(int addNum) {

        ToastUtil.showToast(mContext, "加入购物车成功");

        // After the toast, the cart count is refreshed; the added quantity is not used.
        EventPostCenter.getInstance().refreshShopCartNum();
    }

    @Override
    public void takeAwayCartResult(String localItemId, int itemNum, int sku) {

    }

    @Override
    public void buyResult(String html5Params) {

    }

    /**
     * Presenter errors are not handled here.
     */
    @Override
    public void contractError(int contractType, BaseAnalysis baseAnalysis, String h5Params) {

    }

}
