/*
 * Turns two callback-based RequestApi calls into RxJava Observables. Each request is sent only
 * when the Observable is subscribed, and it is sent again on every subscription. A result is
 * parsed into a bean, emitted once and then completed, while failures become onError with a
 * message. Both methods cast the context to RxAppCompatActivity at call time for
 * RxSchedulers.request, so callers must pass such an activity.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class CardAreaModelWork implements CardAreaContract.Model {
    @Override
    public Observable<CardSeriesListBean> getCardCategoryList(final Context context) {
        return Observable.create(new Observable.OnSubscribe<CardSeriesListBean>() {
            @Override
            public void call(final Subscriber<? super CardSeriesListBean> subscriber) {
                // The request is made inside call, so nothing is sent until a subscriber arrives.
                RequestApi.getInstance().getCardCategoryList( new StandardCallback(context, true, false) {
                    @Override
                    public void onError(int msgCode) {
                        // Only TYPE_VOLLEY_ERROR is forwarded. Other int codes give the subscriber
                        // no event.
                        if (msgCode == TYPE_VOLLEY_ERROR) {
                            // getErrorToast from the callback supplies the error message.
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        CardSeriesListBean model = JsonAnalysis.getInstance().fromJson(result.getResult(),CardSeriesListBean.class);
                        // Exactly one item is emitted, followed by completion.
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        super.onError(result);
                        // The base handling runs first, and then the server's message ends the
                        // stream as an error.
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<CardSeriesListBean>request((RxAppCompatActivity)context));
    }

    @Override
    public Observable<CardAreaDefaultListBean> getDefaultCardZoneList(final Context context, final String categoryId,final String pageIndex,final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<CardAreaDefaultListBean>() {
            @Override
            public void call(final Subscriber<? super CardAreaDefaultListBean> subscriber) {
                // pageIndex and pageSize go to the API as the strings the caller gave.
                RequestApi.getInstance().getDefaultCardZoneList(categoryId, pageIndex, pageSize, new StandardCallback(context, true, false) {
                    @Override
                    public void onError(int msgCode) {
                        if (msgCode == TYPE_VOLLEY_ERROR) {
                            // Only a TYPE_VOLLEY_ERROR fails the stream, and the text comes from
                            // getErrorToast.
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        CardAreaDefaultListBean model = JsonAnalysis.getInstance().fromJson(result.getResult(),CardAreaDefaultListBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        super.onError(result);
                        // Server-side failures end the stream with result.msg() after the base
                        // handling.
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<CardAreaDefaultListBean>request((RxAppCompatActivity)context));
    }


}
