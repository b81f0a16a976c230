/*
 * Adapts callback-based RequestApi requests into RxJava Observables for the refund goods selection
 * screen. Each Observable sends its request only when subscribed, and a success callback emits at
 * most one parsed bean and then completes. A server failure becomes onError with the server
 * message. A transport failure of type TYPE_VOLLEY_ERROR becomes onError with the callback's error
 * toast text. Every StandardCallback is built with the caller's context and both flags false, and
 * the presenter supplies that context.
 */
package app.zalletix.view.order.refundAction;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RefundGoodsSelectWork implements RefundGoodsSelectConstract.Work {

    @Override
    public Observable<OrderBean> getOrderDetailByOrderId(final Context context, final String customerId, final String orderId) {
        // Observable.create defers the call: nothing is sent until subscribe, and each new
        // subscription sends its own request.
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                RequestApi.getInstance().getOrderDetailByOrderId(customerId, orderId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // An empty result skips parsing, so the subscriber gets only onCompleted
                        // and the view's success callback is never reached.
                        if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                            // Parses the "orderList" array from the result and emits only its
                            // first element; for example, a list of three orders yields just the
                            // first, and an empty or unparsable list emits nothing.
                            List<OrderBean> beanList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("orderList"), OrderBean.class);
                            if (!ListUtils.isEmpty(beanList)) {
                                subscriber.onNext(beanList.get(0));
                            }
                        }
                        // Completion is signalled whether or not a bean was emitted.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorType) {
                        // Only TYPE_VOLLEY_ERROR is converted to onError, using getErrorToast() as
                        // the message; other error types are passed over by this method.
                        if (errorType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base handling runs first, then the server message from msg() is
                        // wrapped in a Throwable, which the presenter shows as a toast.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RefundGoodsSelectionBean> getReturnGoodsListByOrderId(final Context context, final int customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<RefundGoodsSelectionBean>() {
            @Override
            public void call(final Subscriber<? super RefundGoodsSelectionBean> subscriber) {
                RequestApi.getInstance().getReturnGoodsListByOrderId(customerId, orderId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                            // Unlike the order detail, the whole result string is parsed as a
                            // single bean, and a null parse result is dropped rather than emitted.
                            RefundGoodsSelectionBean refundGoodsSelectionBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), RefundGoodsSelectionBean.class);
                            if (refundGoodsSelectionBean != null) {
                                subscriber.onNext(refundGoodsSelectionBean);
                            }
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorType) {
                        if (errorType == TYPE_VOLLEY_ERROR) {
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

    @Override
    public Observable<RefundGiftListBean> getGiftListByReturnGoods(final Context context, final String orderId, final String jsonItemInfo) {
        return Observable.create(new Observable.OnSubscribe<RefundGiftListBean>() {
            @Override
            public void call(final Subscriber<? super RefundGiftListBean> subscriber) {
                RequestApi.getInstance().getGiftListByReturnGoods(orderId, jsonItemInfo, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // This variant also checks baseAnalysis itself for null before reading its
                        // result.
                        if (null != baseAnalysis && !StringUtils.isEmpty(baseAnalysis.getResult())) {
                            RefundGiftListBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), RefundGiftListBean.class);
                            subscriber.onNext(bean);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorType) {
                        if (errorType == TYPE_VOLLEY_ERROR) {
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

}
