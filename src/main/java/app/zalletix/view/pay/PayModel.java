/*
 * Implements the pay model by adapting RequestApi's callback-style calls into rx Observables. Each
 * method returns an Observable.create whose subscribe action fires the request with a
 * StandardCallback. onResult pushes one value and completes, and the error overrides turn a
 * failure into onError. No request is sent until something subscribes, and each subscription sends
 * it again. The error message format differs per method: some carry the server's msg text, others
 * the whole reply JSON as a string. PayPresenter parses that JSON back into a BaseAnalysis, so the
 * two classes must change together.
 */
package app.zalletix.view.pay;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class PayModel implements PayContract.Model {

    @Override
    public Observable<BusinessPayMethodBean> getBusinessPayMethod(final Context context, final String orderId) {
        // Observable.create defers the request: RequestApi is called inside call, once per
        // subscriber, and the callback captures the subscriber, so results arrive asynchronously.
        return Observable.create(new Observable.OnSubscribe<BusinessPayMethodBean>() {
            @Override
            public void call(final Subscriber<? super BusinessPayMethodBean> subscriber) {
                RequestApi.getInstance().getBusinessPayMethod(orderId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // If parsing throws, onResult exits before onNext. No value is emitted
                        // from here, and what follows depends on StandardCallback.
                        BusinessPayMethodBean payMethodbean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), BusinessPayMethodBean.class);
                        subscriber.onNext(payMethodbean);
                        subscriber.onCompleted();
                    }

                    // This overload ends the stream only on a network failure. The BaseAnalysis
                    // overload below turns a server error into onError.
                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super.onError keeps StandardCallback's default handling of the server
                        // error. The stream then fails with the server's msg text, which the
                        // presenter shows as a toast.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });

    }

    @Override
    public Observable<WaitPayInfoBean> getWaitPayOrderInfoByOrderId(final Context context, final String orderNo) {
        return Observable.create(new Observable.OnSubscribe<WaitPayInfoBean>() {
            @Override
            public void call(final Subscriber<? super WaitPayInfoBean> subscriber) {

                RequestApi.getInstance().getWaitPayOrderInfoByOrderId(orderNo, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The result string is mapped into WaitPayInfoBean with JsonAnalysis, and
                        // the presenter forwards it unchanged to getWaitPayOrderInfoSuccess.
                        WaitPayInfoBean waitPayInfoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), WaitPayInfoBean.class);
                        subscriber.onNext(waitPayInfoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // Unlike getBusinessPayMethod, this error message is the entire reply
                        // JSON, because the presenter rebuilds a BaseAnalysis from it for
                        // getWaitPayOrderInfoError.
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }

                });
            }
        });

    }

    @Override
    public Observable<String> submitCancleOrder(final Context context, final int customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitCancleOrder(customerId, orderId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The raw result string is emitted, but the presenter ignores it and only
                        // calls cancelOrderReturn.
                        subscriber.onNext(baseAnalysis.getResult());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Any error type ends the stream here with an empty Throwable. That is
                        // enough because the presenter calls cancelOrderReturn on failure too.
                        // onError(BaseAnalysis) is not overridden in this callback.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> getAccountVerifyCode(final Context context, final String orderId, final String phoneAreaCode) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().getAccountVerifyCode(orderId, phoneAreaCode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Only success matters here, so the result is not read and the emitted
                        // value is always an empty string.
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The reply JSON travels as the message so that the presenter can hand a
                        // BaseAnalysis to getAccountVerifyCodeError.
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }
                });
            }
        });

    }

    @Override
    public Observable<Integer> getOrderStatusByOrderId(final Context context, final int customerId, final int orderId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                // This callback uses the one-argument StandardCallback constructor, unlike the
                // other requests here, which pass two false flags.
                RequestApi.getInstance().GetOrderStatusByOrderId(customerId, orderId, new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // Only the orderStatus field of the result is read. It is emitted as the
                        // Integer that the view receives in getOrderStatusSuccess.
                        Integer orderStatus = analysis.getIntFromResult("orderStatus");
                        subscriber.onNext(orderStatus);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // A server error ends the stream with the msg text, but the presenter's
                        // _onError for this request ignores it.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });

    }

    @Override
    public Observable<String> batchAddShoppingCart(final Context context, final int customerId, final String JsonItemIds) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().batchAddShoppingCart(customerId, JsonItemIds,
                        new StandardCallback(context, false, false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // The result string is emitted, but the presenter only uses the
                                // fact that it arrived.
                                subscriber.onNext(analysis.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // The msg text becomes the toast the presenter shows when adding
                                // to the cart fails.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        });


    }

    @Override
    public Observable<String> submitNewPayOrderByOrderId(final Context context, final int customerId, final String orderId,
                                                         final int paymentMethod, final int confirmPayOnlineType, final String verifyCode,
                                                         final String balancePwd) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitNewPayOrderByOrderId(customerId, orderId, paymentMethod, confirmPayOnlineType,
                        verifyCode, balancePwd, new StandardCallback(context, false, false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // The whole reply JSON is emitted as text rather than as a bean,
                                // so the presenter can rebuild a BaseAnalysis for
                                // submitPaySuccess.
                                subscriber.onNext(analysis.getJson().toString());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // Server errors also travel as the full reply JSON, which the
                                // presenter parses for submitPayError.
                                subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                            }
                        });

            }
        });


    }
}
