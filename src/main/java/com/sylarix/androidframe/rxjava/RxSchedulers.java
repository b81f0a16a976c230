/*
 * Observable transformers that run a request's work on the io scheduler and deliver results on the
 * main thread. The request variants also bind the stream to an activity so it stops at DESTROY.
 * The view variants show the loading dialog on subscribe, and RxSubscriber closes it.
 */
package com.sylarix.androidframe.rxjava;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 请求的线程切换与生命周期绑定：在 io 线程执行，在主线程回调，页面销毁时取消
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn chooses where the source runs, observeOn where downstream callbacks
                // run.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * io_main, unsubscribed when the activity is destroyed.
     */
    public static <T> Observable.Transformer<T, T> request(final RxAppCompatActivity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // bindUntilEvent ends the stream when the activity reaches DESTROY, so callbacks
                // do not run on a destroyed page.
                return observable.compose(RxSchedulers.<T>io_main())
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * Like request(activity), showing the view's loading dialog while it runs.
     */
    public static <T> Observable.Transformer<T, T> request(RxAppCompatActivity activity, MvpView view) {
        return request(activity, view, true);
    }

    /**
     * Like request(activity); when showLoading, the view's loading dialog shows on subscribe.
     * {@link RxSubscriber} dismisses it when the request ends.
     */
    public static <T> Observable.Transformer<T, T> request(final RxAppCompatActivity activity, final MvpView view,
                                                           final boolean showLoading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Order matters: the lower subscribeOn(mainThread) makes doOnSubscribe, and so
                // showRequestLoading, run on the main thread, while the upper subscribeOn(io)
                // still moves the source itself to io.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // view may be null; then no dialog is shown, matching
                                // RxSubscriber, which also skips a null view.
                                if (showLoading && view != null) {
                                    view.showRequestLoading();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }
}
