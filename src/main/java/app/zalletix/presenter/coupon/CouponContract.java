/*
 * MVP roles for the paged coupon list: the presenter call carries a refresh flag and two filters,
 * and the view gets each page back with that flag.
 */
package app.zalletix.presenter.coupon;

import android.content.Context;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 我的优惠券列表，按状态与券类型分页
 */
public interface CouponContract {

    interface View extends MvpView {
        void showCouponList(boolean isRefresh, NewCouponBean bean);
    }

    interface Presenter {
        void getCustomerCouponList(boolean isRefresh, int type, int couponType);
    }

    interface Model {
        /**
         * Only this call takes pageIndex and pageSize, so the caller must supply the paging
         * position.
         */
        Observable<NewCouponBean> getCustomerCouponList(Context context, int type, int couponType, int pageIndex, int pageSize);
    }
}
