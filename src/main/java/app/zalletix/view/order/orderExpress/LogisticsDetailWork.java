/*
 * Wraps the callback-based RequestApi express-info call in an Observable that parses the JSON
 * result into a LogisticInfoBean.
 */
package app.zalletix.view.order.orderExpress;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.order.LogisticInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class LogisticsDetailWork implements LogisticsDetailContract.Work {

    @Override
    public Observable<LogisticInfoBean> getExpressInfoList(final Context context, final String orderId, final String packageId) {
        return Observable.create(new Observable.OnSubscribe<LogisticInfoBean>() {
            @Override
            public void call(final Subscriber<? super LogisticInfoBean> subscriber) {
                // A new request is sent for each subscriber, because the call sits inside
                // OnSubscribe.
                RequestApi.getInstance().getExpressInfoList(orderId,packageId, new StandardCallback(context,false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // A null analysis or an empty result emits nothing but still completes, so
                        // a subscriber can see completion without any onNext.
                        if(analysis!=null && !StringUtils.isEmpty(analysis.getResult())){
                            LogisticInfoBean logisticInfoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),LogisticInfoBean.class);
                            subscriber.onNext(logisticInfoBean);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorType) {
                        // Only TYPE_VOLLEY_ERROR reaches the subscriber, with the callback's error
                        // toast text as the message. Other error types emit no terminal event from
                        // this method.
                        if (errorType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base handler runs first; then the server message becomes the error
                        // passed to the subscriber.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
