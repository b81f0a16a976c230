/*
 * Sends a user's feedback text and device details to the server and tells the settings view
 * whether it worked. The callback-style RequestApi call is wrapped in an RxJava Observable, so
 * callback results become onNext/onCompleted or onError. The Observable then passes through a
 * request transformer bound to the activity. The presenter's Context must be an
 * RxAppCompatActivity, because the compose step casts mContext to that type. Success ends in
 * submitCustomerAdviseSuccess; a forwarded error shows its message as a toast and then calls
 * submitCustomerAdviseFail.
 */
package app.zalletix.view.settings;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class OpinionPresenter extends MvpBasePresenter<OpinionContract.View> {


    public OpinionPresenter(Context context) {
        super(context);
    }


    @Override
    public void destroy() {

    }


    /**
     * 反馈意见
     */
    public void submitCustomerAdvise(final int customerId, final String opinionContent,
                                     final String deviceModel, final String deviceSysName,
                                     final String deviceSysVersion, final String appVersion) {
        // The request starts only when this Observable is subscribed, and that happens right away
        // through the chained subscribe below.
        Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                // The mobile number is read from the shared Constants.cust when the request
                // starts, not taken from the method's arguments.
                RequestApi.getInstance().submitCustomerAdvise(customerId, opinionContent,
                        Constants.cust.getMobile(), "",
                        deviceModel, deviceSysName, deviceSysVersion, appVersion,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis result) throws Exception {
                                // onNext is always followed by onCompleted, so at most one result
                                // reaches _onNext.
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base handling runs first; the server's msg() then becomes
                                // the Throwable message that _onError shows as a toast.
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }

                            @Override
                            public void onError(int type) {
                                // Only the TYPE_VOLLEY_ERROR type is forwarded, using the
                                // callback's getErrorToast() text; any other type value is not
                                // passed to the subscriber.
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }
                        });
            }
        }).compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis bean) {
                        getView().submitCustomerAdviseSuccess();
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // The toast is shown before the fail callback, so the view gets the
                        // failure after the message is visible.
                        getView().showToast(error.getMessage());
                        getView().submitCustomerAdviseFail();
                    }
                });
    }


}
