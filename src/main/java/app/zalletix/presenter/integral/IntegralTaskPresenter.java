/*
 * Loads the customer's point task list in a single request and gives it to the view. The request
 * is built inline: an Observable that, on subscription, calls RequestApi with the customer id as a
 * string, parses the whole result into IntegralTaskListBean and emits it once. Network-level
 * failures and server errors both become stream errors, but the error action does nothing, so on
 * failure the view receives no callback from this class.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IntegralTaskPresenter extends MvpBasePresenter<IntegralTaskContract.View> {

    public IntegralTaskPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing to clear, since this presenter holds no model or other state.
     */
    @Override
    public void destroy() {

    }
    public void getPointNumTaskList(){
        Observable.create(new Observable.OnSubscribe<IntegralTaskListBean>() {
            @Override
            public void call(final Subscriber<? super IntegralTaskListBean> observer) {

                // The id is turned into a string by concatenation with an empty string.
                // StandardCallback is built here with the context and true, not the three-argument
                // form the model classes use.
                RequestApi.getInstance().getPointNumTaskList(Constants.getCustomerId()+"", new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        // The whole result is parsed, and the bean goes to the view unchanged.
                        IntegralTaskListBean taskListModel = JsonAnalysis.getInstance().fromJson(result.getResult(), IntegralTaskListBean.class);
                        observer.onNext(taskListModel);
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only TYPE_VOLLEY_ERROR becomes an error here; server errors arrive
                        // through the other onError.
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            observer.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The server message is wrapped in a Throwable, but the subscriber below
                        // ignores it.
                        observer.onError(new Throwable(baseAnalysis.msg()));
                    }
                });

            }
        })
                .compose(RxSchedulers.<IntegralTaskListBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<IntegralTaskListBean>() {
                    @Override
                    public void call(IntegralTaskListBean taskListModel) {
                        // There is no paging or refresh flag for this list; each call replaces
                        // what the view gets with one full bean.
                        getView().getPointNumTaskListFinish(taskListModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The callback's base handler has already handled the error.
                    }
                });
    }
}
