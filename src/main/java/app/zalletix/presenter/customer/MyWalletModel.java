/*
 * Loads the customer's wallet data from the server and emits it as a MyWalletBean on an
 * Observable. The request's result field is parsed with JsonAnalysis. Server rejections become
 * errors carrying the server message, and only the Volley network error code produces an error
 * carrying the callback's error text.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.MyWalletBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class MyWalletModel implements MyWalletContract.Model {
    @Override
    public Observable<MyWalletBean> getCustomerWallet(final Context context, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<MyWalletBean>() {
            @Override
            public void call(final Subscriber<? super MyWalletBean> subscriber) {
                RequestApi.getInstance().getCustomerWallet(customerId, new StandardCallback(context,true,false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        MyWalletBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), MyWalletBean.class);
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
                        subscriber.onError(new Throwable(result.msg()));
                    }
                });
            }
        });
    }
}
