/*
 * Loads one page of voucher receivers and reports the result to the view. On a refresh the page
 * index is reset first. The callback-based request is wrapped in an Observable: a parsed result is
 * emitted and the stream completes, while errors become a Throwable carrying the message to show.
 * The page index moves forward only after a successful result reaches the view, so a failed
 * load-more retries the same page.
 */
package app.zalletix.view.coupon;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class FuVoucherReceiveDetailPresenter extends MvpBasePresenter<FuVoucherReceiveDetailContract.View> implements FuVoucherReceiveDetailContract.Presenter {
    public FuVoucherReceiveDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getReceiveWalfCouponCustomerList(boolean isRefresh, int couponId) {
        // A refresh starts again from the first page, so getIndexPage() below asks for page one.
        if (isRefresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<FuVoucherReceiveDetailBean>() {
            @Override
            public void call(Subscriber<? super FuVoucherReceiveDetailBean> subscriber) {
                RequestApi.getInstance()
                        .getReceiveWalfCouponCustomerList(couponId, getIndexPage(), getPageSize(), new StandardCallback(mContext, true, false) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                // Parses the result JSON into the bean, then emits it and
                                // completes the stream.
                                FuVoucherReceiveDetailBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), FuVoucherReceiveDetailBean.class);
                                subscriber.onNext(model);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int rCode) {
                                // Only the TYPE_VOLLEY_ERROR code is passed on, with the standard
                                // error toast text. Other codes emit nothing to the subscriber.
                                if (rCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // Runs the base error handling first, then emits the server
                                // message as the error.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        })
                .compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<FuVoucherReceiveDetailBean>(getView()) {

                    @Override
                    public void _onNext(FuVoucherReceiveDetailBean bean) {
                        // The view gets the data before the page advances, so showDataSuccess
                        // still sees the page that was just loaded.
                        getView().showDataSuccess(isRefresh, bean);
                        addPage();
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                        // Shows the message first, then lets the view restore its refresh and
                        // load-more state.
                        getView().showDataFail();
                    }
                });
    }
}
