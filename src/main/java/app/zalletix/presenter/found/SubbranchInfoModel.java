/*
 * Wraps the callback-based request for a store's sale info in an RxJava Observable. Each
 * subscription starts a new request, so the work is deferred until someone subscribes. A
 * successful response is parsed into NewSubbranchInfoBean and emitted once, followed by
 * completion. Errors reach the subscriber as Throwables that carry a message.
 */
package app.zalletix.presenter.found;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class SubbranchInfoModel implements SubbranchInfoContract.Model {

    @Override
    public Observable<NewSubbranchInfoBean> getStoreSaleInfoList(
            final BaseActivity activity,
            final String customerId,//会员ID
            final String storeId,   //门店ID
            final String pageIndex,   //页码
            final String pageSize,   //每页记录数
            final String longitude, //经度
            final String latitude,   //纬度
            final String currentCity) {
        return Observable.create(new Observable.OnSubscribe<NewSubbranchInfoBean>() {
            @Override
            public void call(final Subscriber<? super NewSubbranchInfoBean> subscriber) {
                // Longitude and latitude arrive as strings and are parsed to doubles with
                // BaseParser before the call.
                RequestApi.getInstance().getStoreSaleInfoList(customerId, storeId, pageIndex, pageSize, BaseParser.parseDouble(longitude), BaseParser.parseDouble(latitude), currentCity, new StandardCallback(activity, true,  false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                NewSubbranchInfoBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), NewSubbranchInfoBean.class);
                                subscriber.onNext(model);
                                // Completion right after the single item makes this a one-shot
                                // stream.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Only TYPE_VOLLEY_ERROR is forwarded, with the callback's error
                                // text. For any other code the subscriber gets neither an item nor
                                // an error.
                                if (errorCode == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // The standard handling runs first, and then the server's message
                                // becomes the Throwable's message.
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        }
                );
            }
        });
    }


}
