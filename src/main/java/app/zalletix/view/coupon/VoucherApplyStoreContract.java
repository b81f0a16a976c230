package app.zalletix.view.coupon;

import app.zalletix.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 代金券适用门店: the stores where a coupon can be used.
 */
public interface VoucherApplyStoreContract {
    interface View extends MvpView {
        void getStoreListByCouponSuccess(CardApplyStoreBean applyStoreBean);

        void getStoreListByCouponFail();
    }
}
