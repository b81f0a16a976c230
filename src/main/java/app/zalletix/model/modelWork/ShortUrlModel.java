/*
 * Exposes one lazily created instance that turns a long URL into a short one as an RxJava
 * Observable. getShortUrl wraps the short-URL request so that a result emits the shortUrl field
 * and completes. Server errors and network-type errors end the stream with onError carrying the
 * message.
 */
package app.zalletix.model.modelWork;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * description:Rxjava封装短链接
 */

public class ShortUrlModel {

    private static final String TAG = "ShortUrlModel";

    /**
     * The holder class is initialised on the first getInstance call, so the JVM's
     * class-initialisation rules create the singleton lazily and only once.
     */
    static class ShortUrlModelHolder {
        private static ShortUrlModel singleton = new ShortUrlModel();
    }

    private ShortUrlModel() {

    }

    public static ShortUrlModel getInstance(){
        return ShortUrlModelHolder.singleton;
    }

    /**
     * context must be an RxAppCompatActivity, or the cast in the compose step throws
     * ClassCastException; the stream is then passed through RxSchedulers.request for that
     * activity.
     */
    public Observable<String> getShortUrl(Context context,String originalUrl){
        return RxRequest.rxRequest(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestApi.getInstance().getShortUrl(originalUrl, new StandardCallback(context, true) {
                    @Override
                    public void onError(int errorNo) {
                        // Other numeric error codes are not forwarded to the subscriber.
                        if (errorNo == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis.getStringFromResult("shortUrl"));
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxSchedulers.request((RxAppCompatActivity)context));
    }
}
