/*
 * Handles recharge-card top-ups with two server calls that take the same customer id, card number
 * and verify code. One looks up the card's information and the other credits it to the account
 * balance. Both wrap the request in an Observable created per subscription, parse the result field
 * into a RechargeBean and emit it once before completing.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.RechargeBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class RechargeCardModel implements RechargeCardContract.Model {
    @Override
    public Observable<RechargeBean> getRechargeableCardInfo(final Context context, final String customerId,final String cardNo,final String verifyCode) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                RequestApi.getInstance().getRechargeableCardInfo(customerId, cardNo, verifyCode, new StandardCallback(context,true,false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        RechargeBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), RechargeBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only the Volley error type is forwarded, with the callback's error text;
                        // other codes emit nothing.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        // The base onError runs before the server message is emitted as the error.
                        super.onError(result);
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<RechargeBean> submitRechargeableCardToAccountBalance(final Context context, final String customerId, final String cardNo, final String verifyCode) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                RequestApi.getInstance().submitRechargeableCardToAccountBalance(customerId, cardNo, verifyCode, new StandardCallback(context,true,false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        RechargeBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), RechargeBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis result) {
                        super.onError(result);
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }
}
