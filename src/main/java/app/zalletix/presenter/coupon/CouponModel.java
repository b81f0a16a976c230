/*
 * Wraps the callback-based coupon list request in an RxJava Observable for the presenter. Each
 * subscription sends one request. A successful reply emits one parsed NewCouponBean, or null when
 * the result text is empty, and then completes, while server errors become onError with the server
 * message.
 */
package app.zalletix.presenter.coupon;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class CouponModel implements CouponContract.Model {
    @Override
    public Observable<NewCouponBean> getCustomerCouponList(Context context, int type, int couponType, int pageIndex, int pageSize) {
        return Observable.create(new Observable.OnSubscribe<NewCouponBean>() {
            @Override
            public void call(Subscriber<? super NewCouponBean> subscriber) {

                RequestApi.getInstance().getCustomerCouponList(type, couponType, pageIndex, pageSize, new StandardCallback(context, false, false) {
                    @Override
                    public void onError(int errorType) {
                        // Only the network error type is turned into onError, carrying the
                        // callback's toast text; other types emit nothing here.
                        if (errorType == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis analysis) {
                        subscriber.onError(new Throwable(analysis.msg()));
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        NewCouponBean result = null;
                        if(analysis != null && !StringUtils.isEmpty(analysis.getResult())){
                             result = JsonAnalysis.getInstance().fromJson(analysis.getResult(),NewCouponBean.class);
                        }
                        // Null is emitted rather than an error when there is nothing to parse.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
