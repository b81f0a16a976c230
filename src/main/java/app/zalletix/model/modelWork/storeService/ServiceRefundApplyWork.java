/*
 * Turns four refund calls on RequestApi into RxJava 1 Observables, so callers can chain them
 * instead of handling callbacks. Two methods read an existing refund's info and parse the result
 * JSON into a ServiceRefundInfoBean: one looks it up by order id plus service codes, the other by
 * refund money id. The other two submit a new refund application or a change to an existing one,
 * and they emit the raw BaseAnalysis. Each Observable is built with Observable.create, so no
 * request is sent until something subscribes, and each subscription sends its own request. A
 * success emits one value and then completes, and a server or network error ends the stream with
 * onError.
 */
package app.zalletix.model.modelWork.storeService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.contract.storeService.ServiceRefundApplyContract;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ServiceRefundApplyWork implements ServiceRefundApplyContract.Work {
    /**
     * Looks up refund info for one order; jsonServiceCodeId is passed through as an
     * already-encoded string.
     */
    @Override
    public Observable<ServiceRefundInfoBean> getServiceRefundInfoByOrderId(final Context context, final String orderId, final String jsonServiceCodeId) {

        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceRefundInfoBean> subscriber) {
                // The callback adapts RequestApi's callback style to the subscriber it captures,
                // so results go only to this subscription.
                RequestApi.getInstance().getServiceRefundInfoByOrderId(orderId, jsonServiceCodeId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        ServiceRefundInfoBean infoBean = null;
                        // A null analysis or an empty result string is not treated as an error;
                        // the subscriber then gets null as its single item before completion.
                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                            infoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServiceRefundInfoBean.class);
                        }
                        // onNext must come before onCompleted, because a completed subscriber
                        // ignores any later items.
                        subscriber.onNext(infoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base class first runs its own handling of the failed response, and
                        // then the server's message becomes the Throwable text.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onError(int type) {
                        // Only TYPE_VOLLEY_ERROR is forwarded, with getErrorToast() as the
                        // message; for any other type this override sends nothing to the
                        // subscriber.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        });

    }

    /**
     * Follows the same flow as the order lookup, but is keyed by moneyId alone.
     */
    @Override
    public Observable<ServiceRefundInfoBean> getServiceRefundInfoByMoneyId(final Context context, final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<ServiceRefundInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceRefundInfoBean> subscriber) {
                RequestApi.getInstance().getServiceRefundInfoByMoneyId(moneyId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        ServiceRefundInfoBean infoBean = null;
                        if (analysis != null && !StringUtils.isEmpty(analysis.getResult())) {
                            infoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServiceRefundInfoBean.class);
                        }
                        subscriber.onNext(infoBean);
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

    /**
     * Sends a new refund application with the account fields as given; the emitted item is the
     * whole BaseAnalysis, so callers read its result and message themselves.
     */
    @Override
    public Observable<BaseAnalysis> submitApplyServiceRefund(final Context context, final String orderId, final String jsonServiceCodeId, final String reasonId, final String remark, final String refundMethod, final String accountType, final String realName, final String Account, final String accountName) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitApplyServiceRefund(orderId, jsonServiceCodeId, reasonId, remark, refundMethod, accountType, realName, Account, accountName, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The response is emitted as received, with no null or empty check and no
                        // parsing.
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

    /**
     * Changes an existing refund identified by moneyId; it takes no order id or service codes, and
     * otherwise mirrors submitApplyServiceRefund.
     */
    @Override
    public Observable<BaseAnalysis> submitModifyServiceRefund(final Context context, final String moneyId, final String reasonId, final String remark, final String refundMethod, final String accountType, final String realName, final String Account, final String accountName) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitModifyServiceRefund(moneyId, reasonId, remark, refundMethod, accountType, realName, Account, accountName, new StandardCallback(context, false, false) {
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
