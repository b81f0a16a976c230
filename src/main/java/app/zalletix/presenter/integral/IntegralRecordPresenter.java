/*
 * Loads the customer's point exchange records and hands them to the view. The request is built
 * inline rather than through a model class: an Observable that, on subscription, calls RequestApi
 * with the customer id and the current page index, parses the result into ExchangeRecordList and
 * emits it. Every failure, whether a status code or a server error, ends in the view's finish
 * callback with a null list. isRefresh is only passed through to the view; this class never resets
 * or advances the page counter.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.ExchangeRecordList;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IntegralRecordPresenter extends MvpBasePresenter<IntegralRecordContract.View> {

    public IntegralRecordPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing to release, since this presenter holds no model or other state.
     */
    @Override
    public void destroy() {

    }
    public void getExchangeRecordList(final boolean isRefresh){
        // The Observable is created and subscribed in the same call, so each call of this method
        // sends exactly one request.
        Observable.create(new Observable.OnSubscribe<ExchangeRecordList>(){

            @Override
            public void call(final Subscriber<? super ExchangeRecordList> observer) {
                // No page size is sent with this request, and StandardCallback is built with the
                // context alone, unlike the other presenters in this package.
                RequestApi.getInstance().getPointExchangeList(Constants.getCustomerId(), getIndexPage(), new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        ExchangeRecordList exchangeRecordList = JsonAnalysis.getInstance().fromJson(result.getResult(), ExchangeRecordList.class);
                        observer.onNext(exchangeRecordList);
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Unlike the other handlers in this package, every status code becomes an
                        // error, with the code as its message; for example, a status of 500 gives
                        // the message "500". The error action below ignores the message.
                        observer.onError(new Throwable(String.valueOf(statusCode)));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The base handler runs first, then the server message is wrapped in a
                        // Throwable.
                        observer.onError(new Throwable(baseAnalysis.msg()));
                    }
                });

            }
        })
                .compose(RxSchedulers.<ExchangeRecordList>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<ExchangeRecordList>() {
                    @Override
                    public void call(ExchangeRecordList exchangeRecordList) {
                        // isRefresh is passed through unchanged; the view decides what it means
                        // for the list.
                        getView().getPointExchangeListFinish(isRefresh,exchangeRecordList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The view ends its loading with a null list, as for an empty answer.
                        getView().getPointExchangeListFinish(isRefresh, null);
                    }
                });
    }
}
