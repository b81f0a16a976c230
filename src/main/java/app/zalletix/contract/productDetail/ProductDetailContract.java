/*
 * Defines the product detail page's contract. Work methods receive explicit ids, coordinates and a
 * StandardCallback, while the Presenter's getDetailData takes no arguments. The Presenter
 * therefore has to hold the item, guide, customer and location values itself before calling Work.
 * Both View and Presenter extend ProductSkuContract, so the detail screen also requests SKU info
 * and receives itemSkuInfo.
 */
package app.zalletix.contract.productDetail;

import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;
import java.util.Map;

public class ProductDetailContract {

    public interface Work {
        /**
         * 获取商品基本信息
         */
        void getUpdateItemDetail(String itemId, String guiderId, double customerLng, double customerLat, String otherId
                , String customerId, String businessId, StandardCallback standardCallback);

        void getPackageItemInfo(String packageId);

        /**
         * 商品立即购买
         */
        void submitBuyItem(android.view.View view, ProDetailBean detailBean, int buyNum, Map<String, String> requestMap);

        /**
         * The item, customer and store ids are strings, while the evaluation and live lookups
         * below take an int item id.
         */
        void getItemCouponList(String itemId, String customerId, String storeId,StandardCallback standardCallback);

        void getItemEvaluationInfo( int itemId, String customerId,StandardCallback standardCallback);

        void getItemLiveInfo(int itemId,String customerId,StandardCallback standardCallback);

        void submitShopCart(android.view.View view, Map<String, String> requestMap);
    }

    public interface View extends ProductSkuContract.View {

        void onGetProductDetailBean(ProDetailBean proDetailBean);

        void onGetPackageItemInfo(ProDetailPackageInfoBean detailPackageInfoBean);

        void submitCollectionSuccess();

        void onGetDetailError(BaseAnalysis baseAnalysis);

        /**
         * 获取商品评价
         *
         * @param itemEvaluationInfoBean
         */
        void OnGetItemEvaluationInfo(ProEvaluationInfoBean itemEvaluationInfoBean);

        /**
         * Coupons arrive already split into usable and unusable lists, so the View does no
         * filtering itself.
         */
        void OnGetItemCouponList(List<CashCouponBean> availableCashCouponList,List<CashCouponBean> unusableCouponList);

        /**
         * 商品关联的直播
         */
        void  OnGetItemLiveInfo(List<LiveInfoBean> liveInfoList);
    }

    public interface Presenter extends ProductSkuContract.Presenter{

        /**
         * 获取商品基本信息
         */
        void getDetailData();

        void getPackageItemInfo(String packageId);

        /**
         * 商品立即购买
         */
        void submitBuyItem(android.view.View v, ProDetailBean detailBean, int buyNum, Map<String, String> requestMap);

        /**
         * 商品加入购物车
         *
         * @param requestMap   加购物车的集合
         */
        void submitShopCart(android.view.View view, Map<String, String> requestMap);

        /**
         * 新客推广商品分享记录
         */
        void submitNewCustomerFavor(int itemId, int shareType, String businessId, int customerId, String guiderId);

    }

}
