/*
 * Loads the paged list of live-show trailers and switches the reminder push for one trailer. Each
 * call wraps a callback-based RequestApi request in an RxJava Observable, composes it with
 * RxSchedulers bound to the activity, and reports the result to the view. The page index is kept
 * in the base presenter: a refresh resets it first, and it only moves forward after a load
 * succeeds. Both methods cast mContext to RxAppCompatActivity, so the presenter must be built with
 * that kind of activity.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class NewLiveShowTrailerPresenter extends MvpBasePresenter<NewLiveShowTrailerContract.View> {

    public NewLiveShowTrailerPresenter(Context context) {
        super(context);
    }
    /**
     * isRefresh restarts paging at the first page, and the same flag is passed back to the view so
     * it can tell a refresh from a load-more.
     */
    public void getLiveAdvanceNoticeList(final boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }

        // The OnSubscribe sends the request each time the stream is subscribed and turns the
        // callback's outcome into onNext plus onCompleted, or into onError.
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveShowTrailerResponse>() {
            @Override
            public void call(final Subscriber<? super LiveShowTrailerResponse> subscriber) {
                RequestApi.getInstance().getLiveAdvanceNoticeList(Constants.getCustomerId(), getIndexPage(), getPageSize(), new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The result JSON is parsed into the response bean before it is emitted.
                        LiveShowTrailerResponse bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), LiveShowTrailerResponse.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    // A network failure ends the stream with the network-failure text; a server
                    // error is passed on by onError(BaseAnalysis) below.
                    @Override
                    public void onError(int rspCode) {
                        // Codes other than the network failure emit nothing from this override.
                        if (rspCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The server's message becomes the Throwable text, which _onError shows as
                        // a toast.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));

                    }
                });
            }
        }).compose(RxSchedulers.<LiveShowTrailerResponse>request(((RxAppCompatActivity) mContext)))
                .subscribe(new RxSubscriber<LiveShowTrailerResponse>(getView()) {
                    @Override
                    public void _onNext(LiveShowTrailerResponse bean) {
                        // The page moves on only when data arrives, so after a failure the next
                        // request asks for the same page again.
                        addPage();
                        getView().getLiveAdvanceNoticeListFinish(isRefresh, bean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // Shows the error text, then tells the view which kind of load failed so
                        // it can end the matching refresh or load-more state.
                        getView().showToast(error.getMessage());
                        getView().getLiveAdvanceNoticeListError(isRefresh);
                    }
                });
    }

    /**
     * type goes to the API unchanged: the sectioned adapter sends 1 when the reminder is off and 2
     * when it is on.
     */
    public void submitLiveAdvanceNoticePush(final LiveTrailerBean trailerBean, final int type) {
        Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitLiveAdvanceNoticePush(trailerBean.getLiveId(), type, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The raw result string is emitted, but _onNext ignores it and only
                        // reports which trailer changed.
                        subscriber.onNext(baseAnalysis.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int rspCode) {
                        if (rspCode == TYPE_VOLLEY_ERROR) {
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
        }).compose(RxSchedulers.<String>request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String bean) {
                        // The view gets the trailer that was submitted so it can update that row's
                        // reminder state.
                        getView().liveAdvanceNoticePushFinish(trailerBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // On either kind of error the message is shown, then
                        // liveAdvanceNoticePushError is called.
                        getView().showToast(error.getMessage());
                        getView().liveAdvanceNoticePushError();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
