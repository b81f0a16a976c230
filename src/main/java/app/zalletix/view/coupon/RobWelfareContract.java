/*
 * Pairs the view and presenter of the welfare coupon grab page: the presenter loads or refreshes
 * the coupon list and grabs one by record id, and the view hears each success or failure.
 */
package app.zalletix.view.coupon;

import app.zalletix.model.javabean.coupon.CouponBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 抢福利券: the paged welfare coupon list and grabbing one of them.
 */
public interface RobWelfareContract {
    interface View extends MvpView {
        void showDataSuccess(boolean isRefresh, CouponBean couponBean);

        void showDataFail();

        void robCouponSuccess();

        void robCouponFail(BaseAnalysis analysis);
    }

    interface Presenter {
        void getConponaWelfareList(boolean isRefresh);

        void robCoupon(String recordId);
    }
}
