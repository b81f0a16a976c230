/*
 * Submits the sign-up form to the server and routes the outcome back to the view.
 * submitBusinessActivitySignUp wraps RequestApi's callback in an Observable. A successful reply
 * emits the new activityDetailId, which the subscriber passes to toResultPage. An error becomes a
 * Throwable whose message is shown as a toast.
 */
package app.zalletix.view.offlineActivities;

import android.content.Context;

import app.zalletix.api.RequestApi;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ActivitySignUpPresenter extends MvpBasePresenter<ActivitySignUpContract.View> {
    public ActivitySignUpPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 提交活动报名
     */
    public void submitBusinessActivitySignUp(final String activityId, final String customername, final String mobile) {
        // The view is cast to RxAppCompatActivity for the scheduler transform, so the view must be
        // such an activity.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitBusinessActivitySignUp(activityId, customername, mobile ,
                        new StandardCallback(ActivitySignUpPresenter.this.mContext, true, false) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                // The id is read from the result by key and passed unchanged to
                                // the result page.
                                String activityDetailId = baseAnalysis.getStringFromResult("activityDetailId");
                                subscriber.onNext(activityDetailId);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorType) {
                                // Only TYPE_VOLLEY_ERROR is turned into an error carrying
                                // getErrorToast's text; for other error types nothing is emitted.
                                if (errorType == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // super runs first, then the server's message becomes the toast
                                // text through _onError.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        }).compose(RxSchedulers.request((RxAppCompatActivity) getView(), getView())).subscribe(new RxSubscriber<String>(getView()) {
            @Override
            public void _onNext(String activityDetailId) {
                getView().toResultPage(activityDetailId);
            }

            @Override
            public void _onError(Throwable e) {
                getView().showToast(e.getMessage());
            }
        });

    }

}
