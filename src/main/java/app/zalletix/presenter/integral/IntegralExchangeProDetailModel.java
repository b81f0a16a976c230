/*
 * Sends two requests for a point-exchange item: one fetches a coupon's details and one submits the
 * exchange of that coupon. Each method returns an Observable that, on subscription, calls
 * RequestApi with the customer and coupon ids, parses the whole result into a bean and emits it
 * once before completing. Both methods map failures the same way: a network-level failure becomes
 * the callback's error toast, and a server error becomes its message. Unlike the other models in
 * this package, the server-error handlers here do not call the base onError first.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class IntegralExchangeProDetailModel implements IntegralExchangeProDetailContract.Model {

    @Override
    public Observable<CouponDetailBean> getCouponInfo(Context context, String customerId, String couponId) {
        return Observable.create(new Observable.OnSubscribe<CouponDetailBean>() {
            @Override
            public void call(final Subscriber<? super CouponDetailBean> observer) {
                RequestApi.getInstance().getCouponInfo(customerId, couponId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        // The whole result string is parsed, not a named field as in the detail
                        // list model.
                        CouponDetailBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), CouponDetailBean.class);
                        observer.onNext(data);
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only TYPE_VOLLEY_ERROR is forwarded; other status codes produce no event
                        // from this handler.
                        if (statusCode == TYPE_VOLLEY_ERROR) observer.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super.onError is not called, so the base callback's server-error
                        // handling does not run; the message goes straight to the subscriber.
                        observer.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<IntegralExchangeResultBean> submitPointExchange(Context context, String customerId, String couponId) {
        return Observable.create(new Observable.OnSubscribe<IntegralExchangeResultBean>() {
            @Override
            public void call(final Subscriber<? super IntegralExchangeResultBean> subscriber) {
                // The request is sent on every subscription, so subscribing twice submits the
                // exchange twice.
                RequestApi.getInstance().submitPointExchane(customerId, couponId, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        IntegralExchangeResultBean data = JsonAnalysis.getInstance().fromJson(result.getResult(), IntegralExchangeResultBean.class);
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Same mapping as in getCouponInfo: only a network-level failure becomes
                        // an error here.
                        if (statusCode == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
