/*
 * Wraps three refund requests, namely fetching a refund's order, fetching the refund account and
 * submitting a refund application, as RxJava Observables built on RequestApi callbacks. Each
 * Observable sends its request again on every subscription, because the call is made inside
 * Observable.create. Each one turns the StandardCallback outcome into onNext/onCompleted on
 * success, or onError carrying a message on failure. The three methods share no state, so they can
 * be called in any order.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RefundOrderDetailWork implements RefundOrderDetailContract.Work {

    @Override
    public Observable<OrderBean> getRefundInfoByMoneyId(final Context context, final String customerId,final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                RequestApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        if (!StringUtils.isEmpty(analysis.getResult())) {
                            List<OrderBean> orderBeanList = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("orderList"), OrderBean.class);
                            if (!ListUtils.isEmpty(orderBeanList)) {
                                subscriber.onNext(orderBeanList.get(0));
                            }
                        }
                        // Runs on both branches, so subscribers waiting for an item must also
                        // handle completion with no item.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Only the TYPE_VOLLEY_ERROR code is forwarded, with the callback's error
                        // toast text as the message. Other codes are not passed to the subscriber
                        // here.
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // Calls the base handling first, then passes the server's message to the
                        // subscriber as the error text.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RefundAccountBean> getNewCustomerRefundAccount(final Context context, final String customerId, final int orderType, final String typeId, final String jsonItemInfo) {
        return Observable.create(new Observable.OnSubscribe<RefundAccountBean>() {
            @Override
            public void call(final Subscriber<? super RefundAccountBean> subscriber) {
                RequestApi.getInstance().getNewCustomerRefundAccount(customerId, orderType, typeId, jsonItemInfo, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        RefundAccountBean accountBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), RefundAccountBean.class);
                        subscriber.onNext(accountBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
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

    @Override
    public Observable<String> submitApplyRefund(final Context context, final String customerId, final String orderId, final String reasonId, final String reasonRemark, final String refundType, final String moneyId, final RefundAccountBean refundAccountBean) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitApplyRefund(customerId, orderId, reasonId, reasonRemark, refundType, moneyId, refundAccountBean, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis.msg());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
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
}
