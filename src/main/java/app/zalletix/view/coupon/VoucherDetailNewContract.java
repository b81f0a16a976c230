package app.zalletix.view.coupon;

import app.zalletix.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 代金券详情: loads one coupon record, with the distance to its stores from the given position.
 */
public interface VoucherDetailNewContract {
    interface View extends MvpView {
        void getCouponDetailSuccess(CouponDetailBean result);

        void getCouponDetailFail();
    }

    interface Presenter {
        void getCouponDetail(int recordId, double longitude, double latitude);
    }
}
