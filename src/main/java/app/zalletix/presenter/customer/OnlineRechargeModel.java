/*
 * Backs the online top-up flow with three server requests, each wrapped in an Observable that
 * parses the reply's result field into its own bean type. getOnlineRechargeInfo sends a customer
 * and amount. submitPayOnlineRecharge sends the amount with a pay channel type.
 * getRechargeSuccessInfo looks up an order id. All three share the same error mapping: server
 * rejections carry the server's message, and transport errors are forwarded only for the Volley
 * error code.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class OnlineRechargeModel implements OnlineRechargeContract.Model {
    @Override
    public Observable<OnlineRechargeBean> getOnlineRechargeInfo(final Context context, final String customerId,final String rechargeAmount) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeBean> subscriber) {
                RequestApi.getInstance().getOnlineRechargeInfo(customerId, rechargeAmount, new StandardCallback(context,true,false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        OnlineRechargeBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), OnlineRechargeBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // getErrorToast supplies the text; the error code itself is not passed on.
                        if (errorCode == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        // The base class onError is not called here before the error is emitted.
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(final Context context, final String customerId,final String rechargeAmount,final String payChanelType) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeDataBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeDataBean> subscriber) {
                RequestApi.getInstance().submitPayOnlineRecharge(customerId, rechargeAmount, payChanelType, new StandardCallback(context,true,false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        OnlineRechargeDataBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), OnlineRechargeDataBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeSuccessBean> getRechargeSuccessInfo(final Context context, final String customerId,final String rechargeOrderId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeSuccessBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeSuccessBean> subscriber) {
                RequestApi.getInstance().getRechargeSuccessInfo(customerId, rechargeOrderId, new StandardCallback(context,true,false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        OnlineRechargeSuccessBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), OnlineRechargeSuccessBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }
}
