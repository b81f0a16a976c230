/*
 * Turns two callback-based RequestApi calls, loading a service order's detail and cancelling that
 * order, into cold Observables. Nothing is requested until someone subscribes, and each
 * subscription sends a fresh request. On a result each stream emits one value and completes. On
 * failure it ends with a Throwable whose message is either the network-error toast or the server
 * message. ServiceOrderDetailPresenter chains the two, cancelling first and then reloading the
 * detail.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderDetailModel implements ServiceOrderDetailContract.Model {
    @Override
    public Observable<ServiceOrderDetailBean> getServiceOrderDetailByOrderId(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderDetailBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderDetailBean> subscriber) {
                RequestApi.getInstance().getServiceOrderDetailByOrderId(customerId, orderId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The result is parsed without a success() check, so every onResult call
                        // is treated as a detail payload.
                        ServiceOrderDetailBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServiceOrderDetailBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Only TYPE_VOLLEY_ERROR is turned into a stream error, carrying the
                        // callback's error toast text; other numeric codes emit nothing here.
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The inherited handling runs before the server message becomes the stream
                        // error, so a business failure triggers both.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> submitCancleServiceOrder(final Context context, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitCancleServiceOrder(customerId, orderId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Same filtering as the detail request: only a network error code is
                        // forwarded.
                        if (i == TYPE_VOLLEY_ERROR) {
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
        });
    }

    /**
     * The model holds no fields, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
