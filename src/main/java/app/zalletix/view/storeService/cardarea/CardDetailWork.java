/*
 * Wraps two callback-based RequestApi calls, card details and a page of usable services, as RxJava
 * Observables for CardDetailPresenter. Each Observable sends its request when subscribed, parses
 * the result JSON into a bean and emits it once before completing, or ends with an error whose
 * message comes from the failure. Both streams pass through RxSchedulers.request bound to the
 * activity, so the context given must be an RxAppCompatActivity.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.CardContentListBean;
import app.zalletix.model.javabean.storeService.CardDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class CardDetailWork implements CardDetailContract.Model {
    /**
     * Used for the detail request's callback and for the activity cast; the service list call uses
     * the context passed to it instead.
     */
    private Context mContext;

    public CardDetailWork(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<CardDetailBean> getCardDetailData(final String cardId, final String longitude, final String latitude) {
        // The cast to RxAppCompatActivity runs when this method is called, so a context of another
        // type fails with ClassCastException before any request is made.
        return Observable.create(new Observable.OnSubscribe<CardDetailBean>() {
            @Override
            public void call(final Subscriber<? super CardDetailBean> subscriber) {
                RequestApi.getInstance().getCardDetail(cardId, longitude, latitude, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The result text is parsed into CardDetailBean on the callback and
                        // emitted followed by onCompleted, so the stream yields one bean.
                        CardDetailBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), CardDetailBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Only the TYPE_VOLLEY_ERROR code is turned into onError, carrying the
                        // callback's network-failure text; other codes emit nothing here.
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The error message carries the response JSON text. A network failure
                        // ends the stream in onError(int) with the plain network-failure text.
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }
                });
            }
        }).compose(RxSchedulers.<CardDetailBean>request((RxAppCompatActivity) mContext));
    }

    @Override
    public Observable<CardContentListBean> getCardCanUseServiceList(final Context context, final String cardId, final String PageIndex, final String PageSize) {
        return Observable.create(new Observable.OnSubscribe<CardContentListBean>() {
            @Override
            public void call(final Subscriber<? super CardContentListBean> subscriber) {
                RequestApi.getInstance().getCardCanUseServiceList(cardId, PageIndex, PageSize, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        CardContentListBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), CardContentListBean.class);
                        subscriber.onNext(model);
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
                        // Unlike the detail request, the error message here is the server's msg
                        // text rather than the whole response JSON.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<CardContentListBean>request((RxAppCompatActivity) context));
    }
}
