/*
 * Hides a view after a delay, using an RxJava timer whose emission is delivered on the Android
 * main thread.
 */
package app.zalletix.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 动画公共类
 *
 */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    /**
     * 延迟消失
     */
    public static void delayDismiss(final Context pContext, @NonNull final View pView, long pDelayTime) {
        // The context must be an RxAppCompatActivity or the cast throws. Binding to its lifecycle
        // unsubscribes at the matching end event, so the pending hide is dropped and the view is
        // not touched after the activity goes away.
        Observable.just("")
                .delay(pDelayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) pContext).bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        pView.setVisibility(View.GONE);
                    }
                });

    }
}
