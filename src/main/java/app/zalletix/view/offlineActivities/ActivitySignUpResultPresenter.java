/*
 * Loads the detail of the customer's sign-up record and hands it to the result page.
 * getCustomerActivityDetail parses the coordinate strings back into doubles, calls RequestApi, and
 * wraps the callback in an Observable. A successful reply is parsed by JsonAnalysis into an
 * OffLineActivityBean and passed to showResultData. A failure becomes a Throwable whose message is
 * shown as a toast.
 */
package app.zalletix.view.offlineActivities;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ActivitySignUpResultPresenter extends MvpBasePresenter<ActivitySignUpResultContract.View> {
    public ActivitySignUpResultPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取报名结果
     */
    public void getCustomerActivityDetail(final String activityDetailId, final String customerLongitude, final String customerLatitude) {
        // The view is cast to RxAppCompatActivity for the scheduler transform, so the view must be
        // such an activity.
        Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(final Subscriber<? super OffLineActivityBean> subscriber) {
                // The coordinates arrive as text and are parsed back here, so "121.5" becomes
                // 121.5. Text that is not a number makes parseDouble throw NumberFormatException.
                RequestApi.getInstance().getCustomerActivityDetail(activityDetailId,
                        Double.parseDouble(customerLongitude),  Double.parseDouble(customerLatitude),
                        new StandardCallback(ActivitySignUpResultPresenter.this.mContext, true, false) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                OffLineActivityBean resultBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), OffLineActivityBean.class);
                                subscriber.onNext(resultBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorType) {
                                // Only TYPE_VOLLEY_ERROR produces an error carrying
                                // getErrorToast's text; other error types emit nothing.
                                if (errorType == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // After super's handling, the server message becomes the toast
                                // text shown by _onError.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        }).compose(RxSchedulers.request((RxAppCompatActivity) getView(), getView())).subscribe(new RxSubscriber<OffLineActivityBean>(getView()) {
            @Override
            public void _onNext(OffLineActivityBean offLineActivityBean) {
                getView().showResultData(offLineActivityBean);
            }

            @Override
            public void _onError(Throwable e) {
                getView().showToast(e.getMessage());
            }
        });


    }


}
