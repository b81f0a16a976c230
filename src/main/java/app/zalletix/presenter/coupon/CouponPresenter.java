/*
 * Loads pages of a customer's coupons through CouponModel and hands each result to the view. Page
 * state from the base presenter is reset on refresh and advanced only after a successful load, and
 * destroy stops further requests.
 */
package app.zalletix.presenter.coupon;

import android.content.Context;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class CouponPresenter extends MvpBasePresenter<CouponContract.View> implements CouponContract.Presenter {


    private CouponModel mModel;

    public CouponPresenter(Context context) {
        super(context);
        mModel =  new CouponModel();
    }

    @Override
    public void getCustomerCouponList(final boolean isRefresh, int type, int couponType) {
        // destroy sets the model to null, after which calls do nothing.
        if (mModel == null)
            return;

        if (isRefresh)
            resetPage();

        mModel.getCustomerCouponList(mContext, type, couponType, getIndexPage(), getPageSize())
                .compose(RxSchedulers.<NewCouponBean>request((RxAppCompatActivity) mContext, getView(),!isRefresh))
                .subscribe(new RxSubscriber<NewCouponBean>(getView()) {
                    @Override
                    public void _onNext(NewCouponBean newCouponBean) {
                        // The page moves on only here, so a failed load leaves the index unchanged
                        // and the next call asks for the same page again.
                        addPage();
                        getView().showCouponList(isRefresh,newCouponBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                        // A failure is shown as a toast and then reported to the view as a null
                        // list, with the same refresh flag.
                        getView().showCouponList(isRefresh, null);
                    }
                });
    }

    @Override
    public void destroy() {
        mModel = null;
    }
}
