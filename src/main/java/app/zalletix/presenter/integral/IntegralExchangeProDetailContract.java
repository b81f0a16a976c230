/*
 * View and model roles for a points-exchange coupon. The model loads a coupon's details and
 * submits its exchange, both keyed by customer and coupon id, and each result type has its own
 * view method.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 积分兑换券详情与兑换
 */
public interface IntegralExchangeProDetailContract {

    interface View extends MvpView {
        void showIntegralExcnangeDetailData(CouponDetailBean bean);

        void showExchangeResultData(IntegralExchangeResultBean bean);
    }

    interface Model {
        Observable<CouponDetailBean> getCouponInfo(Context context, String customerId, String couponId);

        Observable<IntegralExchangeResultBean> submitPointExchange(Context context, String customerId, String couponId);
    }
}
