/*
 * Wraps each order-detail call of RequestApi in an RxJava 1 Observable, so a request is sent only
 * when something subscribes and again for every new subscription. Each method builds a
 * StandardCallback whose onResult turns the response into the emitted item and then completes,
 * while its two onError overrides turn failures into subscriber.onError. Some responses are parsed
 * into beans with JsonAnalysis; others are handed on as the raw BaseAnalysis for the caller to
 * read. No state is kept between calls, and the Context given to each method goes only to that
 * call's callback.
 */
package app.zalletix.model.modelWork.order;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.contract.order.orderDetail.OrderDetailNewContract;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class OrderDetailNewWork implements OrderDetailNewContract.Work{


    /**
     * Reads the orderList array from the result and emits only its first order; when that list is
     * empty the Observable completes with no item, so subscribers must not count on onNext being
     * called.
     */
    @Override
    public Observable<OrderBean> getOrderDetailByOrderId(Context context, String customerId, String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                RequestApi.getInstance().getOrderDetailByOrderId(customerId,orderId,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {
                        List<OrderBean> orderBeanList = JsonAnalysis.getInstance().listFromJson(json.getStringFromResult("orderList"), OrderBean.class);
                        if(!ListUtils.isEmpty(orderBeanList)){
                            // get(0) is reached only after the emptiness check, so an empty list
                            // never indexes past its end.
                            subscriber.onNext(orderBeanList.get(0));
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        // Only TYPE_VOLLEY_ERROR becomes subscriber.onError here, with the
                        // callback's getErrorToast() text as the message; any other error number
                        // sends nothing to the subscriber.
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super.onError runs the callback's own handling first; the subscriber
                        // then gets the whole response JSON as text for its message, not just
                        // msg() as some other methods in this class use.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }

                });

            }
        });

    }

    /**
     * Hands back the raw BaseAnalysis with no parsing, so the caller reads whatever fields it
     * needs from the response.
     */
    @Override
    public Observable<BaseAnalysis> getScanPurchaseCodeByOrderId(Context context, String orderId) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getScanPurchaseCodeByOrderId(orderId,new StandardCallback(context,false,false) {

                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {
                        // One response gives one item followed by completion.
                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }


                });
            }
        });
    }

    /**
     * Longitude and Latitude go to the request unchanged as strings, and the whole result is read
     * as one GuideBean.
     */
    @Override
    public Observable<GuideBean> getGuiderInfoByGuiderId(Context context, String customerId, String guiderId, String Longitude, String Latitude) {
        return Observable.create(new Observable.OnSubscribe<GuideBean>() {
            @Override
            public void call(final Subscriber<? super GuideBean> subscriber) {
                RequestApi.getInstance().GetGuiderInfoByGuiderId(customerId, guiderId, Longitude, Latitude,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {
                        // Whatever fromJson returns for the result, null included, is emitted
                        // before completing.
                        GuideBean guideBean = JsonAnalysis.getInstance().fromJson(json.getResult(), GuideBean.class);
                        subscriber.onNext(guideBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // Unlike the order-detail, scan-code and cancel calls, the error message
                        // here is the response's msg(), not its full JSON.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                });
            }
        });
    }

    /**
     * orderType, typeId and jsonItemInfo are forwarded as given, and the result is parsed into one
     * RefundAccountBean.
     */
    @Override
    public Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String customerId, int orderType, String typeId, String jsonItemInfo) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(final Subscriber<? super RefundAccountBean> subscriber) {
                RequestApi.getInstance().getNewCustomerRefundAccount(customerId, orderType, typeId, jsonItemInfo,new StandardCallback(context,false,false) {

                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {

                        RefundAccountBean refundAccountBean = JsonAnalysis.getInstance().fromJson(json.getResult(), RefundAccountBean.class);
                        subscriber.onNext(refundAccountBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
     * customerId is an int here while the other methods take it as a String; the raw response is
     * emitted, and a server error carries the full JSON text.
     */
    @Override
    public Observable<BaseAnalysis> submitCancleOrder(Context context, int customerId, String orderId) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitCancleOrder(customerId, orderId,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {
                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }

                });
            }
        });


    }

    /**
     * Emits the raw confirm-receipt response; server errors carry msg() as the Throwable message.
     */
    @Override
    public Observable<BaseAnalysis> submitOrderConfirmReceipt(Context context, String customerId, String orderId) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitOrderConfirmReceipt(customerId, orderId,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {

                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
     * Emits a parsed OrderPayImmediateBean, or null when the response is null, has an empty
     * result, or parses to null; RxJava 1 lets onNext take null, so subscribers must check for it.
     */
    @Override
    public Observable<OrderPayImmediateBean> submitOrderPayCheck(Context context, String orderId) {
        return Observable.create(new Observable.OnSubscribe<OrderPayImmediateBean>() {
            @Override
            public void call(final Subscriber<? super OrderPayImmediateBean> subscriber) {
                RequestApi.getInstance().submitOrderPayCheck(orderId,new StandardCallback(context,false,false) {

                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {

                        // The null and empty checks keep JsonAnalysis from being given an empty
                        // result, and the early return stops the fallback below from emitting a
                        // second item and completing twice.
                        if (json != null && !StringUtils.isEmpty(json.getResult())) {
                            OrderPayImmediateBean orderPayImmediateBean = JsonAnalysis.getInstance().fromJson(json.getResult(), OrderPayImmediateBean.class);
                            if (orderPayImmediateBean != null) {
                                subscriber.onNext(orderPayImmediateBean);
                                subscriber.onCompleted();
                                return;
                            }
                        }

                        subscriber.onNext(null);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
     * Emits the raw response for continuing payment of orderId; jsonItemOrderId is forwarded
     * unchanged.
     */
    @Override
    public Observable<BaseAnalysis> submitOrderPayContinue(Context context, String orderId, String jsonItemOrderId) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitOrderPayContinue(orderId, jsonItemOrderId,new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis json) throws Exception {

                        subscriber.onNext(json);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorNo) {
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
