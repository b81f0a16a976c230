/*
 * Wraps the `getDeliveryDetailByOrderId` call of `RequestApi` in an RxJava Observable that emits
 * one `DeliveryInfoBean` per subscription. The request only starts when something subscribes. A
 * successful callback parses the JSON result into the bean and completes the stream. Error
 * callbacks turn into `onError` with a Throwable whose message is meant for a toast.
 */
package app.zalletix.view.order.orderDetail;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * 订单模型层
 */

public class CourierDetailWork implements CourierDetailContract.Work {
    @Override
    public Observable<DeliveryInfoBean> getDeliveryDetailByOrderId(final Context context, final String orderId) {
        // `Observable.create` defers the request until subscribe, and each subscription sends its
        // own request.
        return Observable.create(new Observable.OnSubscribe<DeliveryInfoBean>() {
            @Override
            public void call(final Subscriber<? super DeliveryInfoBean> subscriber) {
                RequestApi.getInstance()
                        .getDeliveryDetailByOrderId(orderId, new StandardCallback(context, false, false) {
                            @Override
                            public void onResult(BaseAnalysis jsonResult) throws Exception {
                                DeliveryInfoBean deliveryInfoBean = null;
                                // A null analysis or an empty result string gives a null bean
                                // instead of a parse attempt, so subscribers must accept null in
                                // `onNext`.
                                if (jsonResult != null && !StringUtils.isEmpty(jsonResult.getResult())) {
                                    deliveryInfoBean = JsonAnalysis.getInstance().fromJson(jsonResult.getResult(), DeliveryInfoBean.class);
                                }
                                subscriber.onNext(deliveryInfoBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Only the `TYPE_VOLLEY_ERROR` code is turned into an `onError`,
                                // carrying the text from `getErrorToast()`. For other codes this
                                // override sends nothing to the subscriber.
                                if (errorCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis jsonResult) {
                                // The base handling runs first, then the server's message becomes
                                // the Throwable's message, which the presenter shows as a toast.
                                super.onError(jsonResult);
                                subscriber.onError(new Throwable(jsonResult.msg()));
                            }
                        });
            }
        });
    }
}
