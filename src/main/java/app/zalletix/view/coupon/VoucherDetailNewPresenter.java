/*
 * Loads a coupon's detail by wrapping a callback-based request in an Observable. The callback
 * feeds the subscriber: a parsed bean plus completion on success, or an error carrying a message.
 * The stream is composed with RxSchedulers.request on the hosting activity, and the subscriber
 * forwards the bean to the view or shows the message and reports failure.
 */
package app.zalletix.view.coupon;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.coupon.CouponDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class VoucherDetailNewPresenter extends MvpBasePresenter<VoucherDetailNewContract.View> implements VoucherDetailNewContract.Presenter {

    public VoucherDetailNewPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getCouponDetail(int recordId, double longitude, double latitude) {
        Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
            @Override
            public void call(Subscriber<? super CouponDetailBean> subscriber) {
                // The request is issued only when the observable is subscribed, and each callback
                // below drives that one subscriber.
                RequestApi.getInstance().getCouponDetail(recordId, longitude, latitude, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        CouponDetailBean couponDetailBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), CouponDetailBean.class);
                        subscriber.onNext(couponDetailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        // Only TYPE_VOLLEY_ERROR is forwarded, with the callback's error toast
                        // text as the message; other error numbers emit nothing here.
                        if (errorNo == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<CouponDetailBean>(getView()) {
                    @Override
                    public void _onNext(CouponDetailBean couponDetailBean) {
                        getView().getCouponDetailSuccess(couponDetailBean);
                    }

                    @Override
                    public void _onError(Throwable msg) {
                        // The message is either the toast text or the server's msg set in the
                        // callback above, shown before the fail callback.
                        getView().showToast(msg.getMessage());
                        getView().getCouponDetailFail();
                    }
                });
    }
}
