/*
 * Wraps the paged point-detail request in an Observable. Each subscription sends one request
 * through RequestApi, parses the "pointDetailList" field of the reply into a list of
 * IntegralDetailBean, and emits that list once before completing. Failures reach the subscriber as
 * a Throwable whose message is text to show: the callback's error toast for a network-level
 * failure, or the server's own message.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class IntegralDetailModel implements IntegralDetailContract.Model {

    @Override
    public Observable<List<IntegralDetailBean>> getPointDetailList(Context context, String customerId, String pointType, int pageNum, String pageSize) {

        return Observable.create(new Observable.OnSubscribe<List<IntegralDetailBean>>() {
            @Override
            public void call(final Subscriber<? super List<IntegralDetailBean>> observer) {
                // Nothing is sent until something subscribes, and each subscription sends its own
                // request.
                RequestApi.getInstance().getPointDetailList(customerId, pointType, pageNum, pageSize, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis result) throws Exception {
                        // Only the "pointDetailList" entry of the result is parsed, so other
                        // fields of the reply never reach the presenter.
                        List<IntegralDetailBean> data = JsonAnalysis.getInstance().listFromJson(result.getStringFromResult("pointDetailList"),IntegralDetailBean.class);
                        observer.onNext(data);
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only a status equal to TYPE_VOLLEY_ERROR becomes an error event; any
                        // other status code emits nothing from this handler.
                        if (statusCode == TYPE_VOLLEY_ERROR) observer.onError(new Throwable(getErrorToast()));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base handling runs first, and then the server message becomes the
                        // Throwable's message.
                        super.onError(baseAnalysis);
                        observer.onError(new Throwable(baseAnalysis.msg()));
                    }
                });

            }
        });
    }
}
