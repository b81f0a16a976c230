package app.zalletix.view.coupon;

import app.zalletix.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 福利券领取明细: the paged list of customers who received a welfare coupon.
 */
public interface FuVoucherReceiveDetailContract {
    interface View extends MvpView {
        /**
         * isRefresh tells the view whether to replace the list or append to it.
         */
        void showDataSuccess(boolean isRefresh, FuVoucherReceiveDetailBean bean);

        void showDataFail();
    }

    interface Presenter {
        void getReceiveWalfCouponCustomerList(boolean isRefresh, int couponId);
    }
}
