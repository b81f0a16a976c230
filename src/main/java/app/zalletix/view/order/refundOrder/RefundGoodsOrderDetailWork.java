/*
 * Wraps three RequestApi calls for the return-goods screen in RxJava 1 Observables built with
 * Observable.create, so each subscription sends its own request. Every call passes a
 * StandardCallback whose onResult turns the reply into at most one onNext followed by onCompleted.
 * Its onError(int) turns a network failure into a Throwable carrying getErrorToast(). Its
 * onError(BaseAnalysis) runs the base class handling and then forwards the server's msg as the
 * error. The class keeps no fields, so one instance can serve several requests at once.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.ExpressInfoBean;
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

public class RefundGoodsOrderDetailWork implements RefundGoodsOrderDetailContract.Work {
    @Override
    public Observable<OrderBean> getReturnGoodsInfoByGoodsId(final Context context, final String orderId, final String itemCode) {
        return Observable.create(new Observable.OnSubscribe<OrderBean>() {
            @Override
            public void call(final Subscriber<? super OrderBean> subscriber) {
                // The request is sent on subscribe, not when the Observable is built. A network
                // failure ends the stream through onError(int) with the network-failure text.
                RequestApi.getInstance().getReturnGoodsInfoByGoodsId(orderId, itemCode, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // An empty result string skips parsing, so the subscriber sees onCompleted
                        // alone.
                        if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                            // orderList is read from inside the result rather than being the
                            // result itself; a parse exception leaves onResult, which is declared
                            // throws Exception, before onCompleted is reached.
                            List<OrderBean> orderBeans = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("orderList"),OrderBean.class);

                            if (!ListUtils.isEmpty(orderBeans)) {
                                // Only index 0 is emitted: a list of three orders yields one
                                // onNext with the first order, and the other two are dropped.
                                subscriber.onNext(orderBeans.get(0));
                            }
                        }

                        // Reached whether or not an order was emitted, so the Presenter's
                        // subscriber finishes even when the list was empty.
                        subscriber.onCompleted();
                    }

                    // Network failures only; server errors go to onError(BaseAnalysis).
                    @Override
                    public void onError(int type) {
                        // Only TYPE_VOLLEY_ERROR ends the stream; any other type value sends no
                        // event to the subscriber.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);

                        // The base class handling has already run, and this same msg becomes the
                        // Throwable message that the Presenter shows as a toast.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ExpressInfoBean> getExpressInfoByOrderId(final Context context, final String orderId, final String expressType, final String expressNo) {
        return Observable.create(new Observable.OnSubscribe<ExpressInfoBean>() {
            @Override
            public void call(final Subscriber<? super ExpressInfoBean> subscriber) {
                RequestApi.getInstance().getExpressInfoByOrderId(orderId, expressType, expressNo, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        if (!StringUtils.isEmpty(baseAnalysis.getResult())) {
                            // Unlike the order lookup, the whole result string is parsed as one
                            // object instead of being read from a named key.
                            ExpressInfoBean expressInfoBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ExpressInfoBean.class);

                            subscriber.onNext(expressInfoBean);
                        }

                        // Completes after at most one item, whether or not the result was empty.
                        subscriber.onCompleted();
                    }

                    // Network failures only; server errors go to onError(BaseAnalysis).
                    @Override
                    public void onError(int type) {
                        // Same rule as the order lookup: only TYPE_VOLLEY_ERROR produces onError.
                        if (type == TYPE_VOLLEY_ERROR) {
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
     * Every argument goes to RequestApi unchanged, and the reply's result is never parsed.
     */
    @Override
    public Observable<String> submitApplyReturnGoods(final Context context,
                                                     final int returnGoodsCustomerId,
                                                     final String returnGoodsOrderId,
                                                     final String returnGoodsId,
                                                     final String explain,
                                                     final String returnTheItems,
                                                     final String urls,
                                                     final String returnGoodsType,
                                                     final String tradeId,
                                                     final String storeId,
                                                     final RefundAccountBean refundAccountBean) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().submitApplyReturnGoods(returnGoodsCustomerId,
                        returnGoodsOrderId,
                        returnGoodsId,
                        explain,
                        returnTheItems,
                        urls,
                        returnGoodsType,
                        tradeId,
                        storeId,
                        refundAccountBean,
                        new StandardCallback(context,false,false){
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                                // The server's msg on a successful reply becomes the single
                                // emitted value, which the Presenter passes to submitApplySuccess.
                                subscriber.onNext(baseAnalysis.msg());

                                subscriber.onCompleted();
                            }

                            // Network failures only; server errors go to onError(BaseAnalysis).
                            @Override
                            public void onError(int type) {
                                // Same rule as the other requests: only TYPE_VOLLEY_ERROR produces
                                // onError.
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {

                                // Same order as the other requests: the base class handling runs
                                // first, then the msg is forwarded as the stream error.
                                super.onError(baseAnalysis);

                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        });
    }
}
