/*
 * Turns each callback-based RequestApi call of the service-order payment flow into an RxJava
 * Observable. A request starts only when the Observable is subscribed, and each subscription sends
 * a new request. The StandardCallback then either emits one value followed by completion, or
 * signals an error carrying a text message. Loading and submitting put the raw error JSON into
 * that message, while the other two put a readable message there. The presenter depends on that
 * difference to decide whether to parse or toast. The Context passed in is handed to each
 * callback.
 */
package app.zalletix.view.pay;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ServicePayModel implements ServicePayContract.Model {



    @Override
    public Observable<WaitPayServiceOrderInfoBean> getWaitPayServiceOrderInfoByOrderId(final Context context, final String orderId, final String payMode) {
        // Observable.create runs call only on subscribe, so building the Observable alone sends
        // nothing.
        return Observable.create(new Observable.OnSubscribe<WaitPayServiceOrderInfoBean>() {
            @Override
            public void call(final Subscriber<? super WaitPayServiceOrderInfoBean> subscriber) {
                RequestApi.getInstance().getWaitPayServiceOrderInfoByOrderId(orderId, payMode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // A missing result, an empty one, or JSON that parses to null all end in
                        // onNext(null), so subscribers must accept a null bean.
                        if(analysis != null && !StringUtils.isEmpty(analysis.getResult())){
                            WaitPayServiceOrderInfoBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), WaitPayServiceOrderInfoBean.class);
                            if(bean != null){
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                                // The return keeps the fallback null emission below from following
                                // a real bean.
                                return;
                            }
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The whole error JSON is serialized into the message so the presenter can
                        // rebuild a BaseAnalysis from it.
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }

                    @Override
                    public void onError(int type) {
                        // Only the TYPE_VOLLEY_ERROR type becomes an Rx error, carrying the
                        // getErrorToast text.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<BaseAnalysis> getServiceAccountVerifyCode(final Context context, final int customerId, final String orderId, final String phoneAreaCode) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getServiceAccountVerifyCode(customerId, orderId, phoneAreaCode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The analysis is passed through as is, without checks, for the view to
                        // read.
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // Only the readable message is kept, which the presenter shows as a toast
                        // without parsing.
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


    @Override
    public Observable<BaseAnalysis> submitPayServiceOrderByOrderId(final Context context, final String orderId, final String payType, final String accountBalancePwd, final String verifyCode, final String payMode) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitPayServiceOrderByOrderId(orderId, payType, accountBalancePwd, verifyCode, payMode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // Raw error JSON again, which the presenter parses for
                        // submitPayOrderError.
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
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
    public Observable<Integer> getServiceOrderStatusByOrderId(final Context context, final int customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                RequestApi.getInstance().getServiceOrderStatusByOrderId(customerId, orderId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // Defaults to 0 when analysis is null; otherwise the "orderStatus" value
                        // is read from the result through getIntFromResult.
                        int status = 0;
                       if(analysis != null){
                            status =  analysis.getIntFromResult("orderStatus");
                       }
                       subscriber.onNext(status);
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
