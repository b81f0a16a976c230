/*
 * Package-private pass-through layer for product detail requests. Each method forwards its
 * arguments unchanged to the matching RequestApi method along with the caller's StandardCallback,
 * and the class holds no state. Results and failures reach the caller only through that callback.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.api.RequestApi;

import com.sylarix.module.common.StandardCallback;

/**
 * 商品详情总请求数据的work层
 */

class ProductDetailDataWork {

    ProductDetailDataWork() {}


    /**
     * 网络请求--商品标签列表信息
     */
    void getItemLabelListInfo(String localItemId,StandardCallback standardCallback) {

        RequestApi.getInstance().getItemLabelListInfo(localItemId,standardCallback);
    }

    /**
     * 网络请求--商品优惠活动列表信息
     */
    void getItemPromotionTagInfo(String localItemId,StandardCallback standardCallback) {

        RequestApi.getInstance().getItemPromotionTagInfo(localItemId,standardCallback);
    }

    /**
     * 网络请求--商品拼团列表信息
     */
    void getItemGroupListInfo(String localItemId,StandardCallback standardCallback) {

        RequestApi.getInstance().getItemGroupListInfo(localItemId,standardCallback);
    }


    /**
     * 网络请求--商品推荐列表信息
     */
    void getItemRecommListInfo(String localItemId,StandardCallback standardCallback) {

        RequestApi.getInstance().getItemRecommListInfo(localItemId,standardCallback);
    }

    /**
     * 网络请求--商品详情信息
     */
    void getUpdateItemDetail(String customerId, String localItemId, double longitude, double latitude,String StockType,String RegionCode, String bargainActivityId,String PackageRecruitActivityId,String PackageRecruitId,StandardCallback standardCallback) {

        // This overload also sends the two PackageRecruit ids, while the shorter overload below
        // omits them.
        RequestApi.getInstance().getUpdateItemDetail( customerId,  localItemId,  longitude, latitude,StockType,RegionCode,bargainActivityId,PackageRecruitActivityId,PackageRecruitId,standardCallback);

    }

    /**
     * 网络请求--商品详情信息
     */
    void getUpdateItemDetail(String customerId, String localItemId, double longitude, double latitude,String StockType,String RegionCode, String bargainActivityId,StandardCallback standardCallback) {

        // Use this overload when no package-recruit ids apply.
        RequestApi.getInstance().getUpdateItemDetail( customerId,  localItemId,  longitude, latitude,StockType,RegionCode,bargainActivityId,standardCallback);

    }

    /**
     * 网络请求--商品直播信息列表信息
     */
    void getItemLiveInfo(int cusomterId, String localItemId,StandardCallback standardCallback) {

        // The customer id is an int here, while getItemCouponList takes it as a String.
        RequestApi.getInstance().getItemLiveInfo(cusomterId, localItemId,standardCallback);

    }

    /**
     * 网络请求--商品优惠券列表信息
     */
    void getItemCouponList(String cusomterId, String localItemId, StandardCallback standardCallback) {

        RequestApi.getInstance().getItemCouponList(cusomterId, localItemId, standardCallback);
    }

    /**
     * 网络请求--商品服务提示的列表信息
     */
    void getItemTipsListInfo(String localItemId,StandardCallback standardCallback) {

        // The request goes to RequestApi's getItemServiceTipsListInfo, whose name differs from
        // this method's.
        RequestApi.getInstance().getItemServiceTipsListInfo(localItemId,standardCallback);
    }


    /**
     * 网络请求--商品评价信息
     */
    void getItemEvaluationInfo(int cusomterId, String localItemId,StandardCallback standardCallback) {

        // As with getItemLiveInfo, the customer id is passed as an int.
        RequestApi.getInstance().getItemEvaluationInfo(cusomterId, localItemId,standardCallback);

    }

}
