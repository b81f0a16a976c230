/*
 * Sends two sign-in requests for the current customer: one loads the list of sign-in points and
 * one submits a push-reminder setting. Each method builds its Observable inline. On subscription
 * it calls RequestApi with Constants.getCustomerId(), emits the parsed or raw result once and
 * completes, and the stream runs through RxSchedulers.request bound to the activity. Success calls
 * the matching finish method on the view. A network-level failure or a server error becomes a
 * stream error, but both error actions are empty, so the view hears nothing on failure. The
 * presenter holds no state, so destroy has nothing to clear.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.CustomerSignPointList;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SignInPresenter extends MvpBasePresenter<SignInContract.View> {

    public SignInPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    //获取自定义签到积分列表
    public void getCustomerSignPointList() {
        // The Observable is created and subscribed in the same call, so each call of this method
        // sends one request.
        Observable.create(new Observable.OnSubscribe<CustomerSignPointList>() {
            @Override
            public void call(final Subscriber<? super CustomerSignPointList> observer) {

                // The customer id is passed as Constants returns it, whereas IntegralTaskPresenter
                // turns it into a string first.
                RequestApi.getInstance().getCustomerSignPointList(Constants.getCustomerId(), new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        // The whole result is parsed into CustomerSignPointList, and the view
                        // receives it unchanged.
                        CustomerSignPointList customerSignPointList = JsonAnalysis.getInstance().fromJson(result.getResult(), CustomerSignPointList.class);
                        observer.onNext(customerSignPointList);
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only TYPE_VOLLEY_ERROR is forwarded; other status codes emit nothing
                        // from this handler.
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            observer.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The base handler runs first, then the server message is wrapped; the
                        // error action below discards it.
                        observer.onError(new Throwable(baseAnalysis.msg()));
                    }
                });

            }
        })
                .compose(RxSchedulers.<CustomerSignPointList>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<CustomerSignPointList>() {
                    @Override
                    public void call(CustomerSignPointList customerSignPointList) {
                        getView().getCustomerSignPointListFinish(customerSignPointList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The base handler has already reported the error.
                    }
                });

    }

    /**
     * pushType is final so the anonymous callback can read it. It is sent unchanged, and the
     * caller and the server define its meaning.
     */
    public void submitSignPushTips(final int pushType) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> observer) {

                // The push type is sent together with the customer id, and StandardCallback uses
                // the same two-argument form as getCustomerSignPointList.
                RequestApi.getInstance().submitSignPushTips(Constants.getCustomerId(), pushType, new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        // The raw result string is emitted without parsing, since the view is only
                        // told that the call succeeded.
                        observer.onNext(result.getResult());
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            // As with the sign-point list, only a network-level failure becomes an
                            // error here.
                            observer.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        observer.onError(new Throwable(baseAnalysis.msg()));
                    }
                });

            }
        })
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String signPointList) {
                        // The emitted string is ignored; the view only learns that the submission
                        // succeeded.
                        getView().submitSignPushTipsFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The base handler has already reported the error.
                    }
                });

    }
}
