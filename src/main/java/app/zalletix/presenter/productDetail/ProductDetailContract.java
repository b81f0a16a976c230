/*
 * Callbacks through which a product detail presenter delivers parsed detail, coupon lists, live
 * info, evaluations and promotion tags to the screen, along with a generic error report and a
 * group-join action carrying a type and ContentValues.
 */
package app.zalletix.presenter.productDetail;

import android.content.ContentValues;

import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

/**
 * 商品详情P层接口
 *
 */

public interface ProductDetailContract {

    void error(BaseAnalysis analysis);

    void getProductDetailBean(ProDetailBean analysis);

    /**
     * Coupons arrive already split into two lists rather than as one combined list.
     */
    void itemCouponList(List<CashCouponBean> evaluatedCouponList, List<CashCouponBean> unEvaluatedCouponList);

    void itemLiveInfo(List<LiveInfoBean> liveInfoBean);

    void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfo);

    void itemPromotionTagInfo(PromotionTagListBean analysis);

    void joinGroupImmediately(int type, ContentValues values);
}
