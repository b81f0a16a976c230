/*
 * Fetches area lists for a city picker from the server and turns each reply into an AreaBean
 * emitted on an Observable. Both methods wrap a RequestApi call in RxRequest.rxRequest with the
 * caller's context and bridge the StandardCallback results into the subscriber. They differ only
 * in which endpoint is called and whether a customer id is sent.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ChooseCityModel implements MvpModel{
    /**
     * Requests the area list for the given customer and parses the reply's result field into an
     * AreaBean with JsonAnalysis. The parsed bean is emitted once, then the stream completes.
     */
    public Observable<AreaBean> getScanPurchaseAreaList(final Context context, final int customerId) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<AreaBean>() {
            @Override
            public void call(final Subscriber<? super AreaBean> subscriber) {
                RequestApi.getInstance().getScanPurchaseAreaList(customerId, new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        AreaBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), AreaBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only the Volley error type is forwarded, using the callback's own error
                        // text; other codes emit no event on this stream.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        // The base handling runs first, then the server's message is passed down
                        // as the error.
                        super.onError(result);
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }

    /**
     * Same flow as the customer-scoped request, but the endpoint takes no parameters.
     */
    public Observable<AreaBean> getCatefingAreaList(final Context context) {
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<AreaBean>() {
            @Override
            public void call(final Subscriber<? super AreaBean> subscriber) {
                RequestApi.getInstance().getCatefingAreaList(new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        AreaBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), AreaBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        super.onError(result);
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
