/*
 * Wraps each order-related RequestApi call in an RxJava 1 Observable that the presenter can
 * compose and subscribe to. Every method uses Observable.create, so the network request is sent
 * only when the returned Observable is subscribed, and again on each new subscription. A
 * StandardCallback bridges the reply. Its onResult parses or forwards the body, then emits one
 * onNext followed by onCompleted. The error overrides turn a server message or a transport failure
 * text into onError. Parsed beans may be null, so subscribers must accept a null item.
 */
package app.zalletix.presenter.order;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.model.javabean.order.OrderOffLineListBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class OrdersListModel implements OrdersListContract.Model {
    @Override
    public Observable<OrderListBean> getCustomerAllOrderList(final Context context,final int customerId,final int pageIndex,final int pageSize,final int dataType,final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(final Subscriber<? super OrderListBean> subscriber) {
                RequestApi.getInstance().getNewCustomerAllOrderList(customerId,
                        pageIndex, pageSize,dataType, orderId, new StandardCallback(context,false,false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // Stays null when the response or its result string is absent or
                                // empty, so an empty reply still reaches onNext as a null item
                                // instead of becoming an error.
                                OrderListBean orderListBean = null;
                                if (analysis != null && !StringUtils.isEmpty(analysis.getResult()))
                                    orderListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), OrderListBean.class);
                                subscriber.onNext(orderListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base handler runs first, then the server's message becomes
                                // the Throwable text that the presenter shows as a toast.
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }

                            @Override
                            public void onError(int type) {
                                // Only a transport failure of type TYPE_VOLLEY_ERROR is forwarded,
                                // carrying the callback's own error text; for any other type this
                                // method sends the subscriber no event.
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public Observable<String> submitOrderConfirmReceipt(final Context context,final String customerId,final String orderId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // This callback overrides no onError(BaseAnalysis), so a server error reply is
                // left to StandardCallback's own handling.
                RequestApi.getInstance().submitOrderConfirmReceipt(customerId,orderId,new StandardCallback(context, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext("确认收货成功");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<OrderOffLineListBean> getCustomerStoreOrderList(final Context context,final int customerId,final int pageIndex,final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<OrderOffLineListBean>() {
            @Override
            public void call(final Subscriber<? super OrderOffLineListBean> subscriber) {
                RequestApi.getInstance().getCustomerStoreOrderList(customerId, pageIndex,
                        pageSize, new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        OrderOffLineListBean listBean = null;
                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult()))
                            listBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),OrderOffLineListBean.class);
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    //订单压单检测
    @Override
    public Observable<OrderPayImmediateBean> submitOrderPayCheck(final Context context,final String orderId) {
        // Emits the parsed pay-check bean, or null when the response is missing, its result is
        // empty, or it parses to null; each path ends with onCompleted.
        return Observable.create(new Observable.OnSubscribe<OrderPayImmediateBean>() {
            @Override
            public void call(final Subscriber<? super OrderPayImmediateBean> subscriber) {
                RequestApi.getInstance().submitOrderPayCheck(orderId,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult())){
                            OrderPayImmediateBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),OrderPayImmediateBean.class);
                            if (bean != null){
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                                // Returning here stops the fallback null emission below from also
                                // firing, which would send a second item after onCompleted.
                                return;
                            }
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }


    //继续支付
    @Override
    public Observable<BaseAnalysis> submitOrderPayContinue(final Context context,final String orderId, final String jsonItemOrderId) {
        // Forwards the whole BaseAnalysis without parsing, leaving the view to read what it needs;
        // both ids are passed to RequestApi unchanged.
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitOrderPayContinue(orderId,jsonItemOrderId,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }
}
