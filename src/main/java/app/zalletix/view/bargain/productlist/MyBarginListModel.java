/*
 * Wraps the callback-based bargain-list request in an Observable. On subscribe it calls RequestApi
 * with the customer id, the list type as a string and the paging strings, then parses a success
 * into MyBarginListBean. Failures become Throwables that carry a message. The stream is composed
 * with the request scheduler bound to the caller's activity, so the Context passed in must be an
 * RxAppCompatActivity or the cast fails.
 */
package app.zalletix.view.bargain.productlist;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.bargain.MyBarginListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class MyBarginListModel implements MyBarginListContract.Model{
    @Override
    public Observable<MyBarginListBean> getMyBarginList(final Context context, final int pListType, final int pCustomerId, final String pPageIndex, final String pPageSize) {
        return Observable.create(new Observable.OnSubscribe<MyBarginListBean>() {
                    @Override
                    public void call(final Subscriber<? super MyBarginListBean> subscriber) {
                        // The request only starts when something subscribes, and each subscription
                        // issues its own call.
                        RequestApi.getInstance().getMyBarginList(pCustomerId, String.valueOf(pListType), pPageIndex, pPageSize, new StandardCallback(context, true, false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // The result field is parsed into the bean, which is emitted once
                                // before completion.
                                MyBarginListBean myBarginListData = JsonAnalysis.getInstance().fromJson(analysis.getResult(), MyBarginListBean.class);
                                subscriber.onNext(myBarginListData);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Only TYPE_VOLLEY_ERROR is passed on, with the callback's error
                                // toast text as the message; other types emit nothing here.
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base handler runs first, then the server message becomes the
                                // error text seen downstream.
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
                    }
                })
                .compose(RxSchedulers.request((RxAppCompatActivity) context));
    }
}
