/*
 * Fetches one page of point-exchange entries for a customer as an Observable of
 * IntegralExchangePageBean. Subscribing sends the request with the given page index and size. The
 * whole result is parsed into the page bean, emitted once, and the stream completes. A
 * network-level failure becomes the callback's error toast and a server error becomes its message,
 * each carried as the Throwable's message.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class IntegralParadiseModel implements IntegralParadiseContract.Model {

    @Override
    public Observable<IntegralExchangePageBean> getNewPointExchaneList(Context context, String customerId, int pageIndex, int pageSize) {

        return Observable.create(new Observable.OnSubscribe<IntegralExchangePageBean>() {
            @Override
            public void call(final Subscriber<? super IntegralExchangePageBean> subscriber) {
                // The page index and size pass through unchanged as ints; the presenter supplies
                // them from its paging state.
                RequestApi.getInstance().getNewPointExchaneList(customerId,pageIndex,pageSize, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        IntegralExchangePageBean pageBean = JsonAnalysis.getInstance().fromJson(result.getResult(), IntegralExchangePageBean.class);
                        subscriber.onNext(pageBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // A server error goes on through onError(BaseAnalysis) with its message.
                        if (statusCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base handler runs before the error is forwarded, so the failure
                        // reaches both it and the presenter's _onError.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });

    }
}
