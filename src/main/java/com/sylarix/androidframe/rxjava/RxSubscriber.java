/*
 * Subscriber base that closes the view's loading dialog when a request completes or fails, and
 * hands items and errors to the subclass.
 */
package com.sylarix.androidframe.rxjava;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Subscriber;

/**
 * 请求结果的订阅者：结束时关闭 view 的加载框，结果交给 _onNext / _onError
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final MvpView view;

    public RxSubscriber(MvpView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog open; only onCompleted or onError close it.
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.dismissRequestLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            // Closed before _onError runs, so the subclass handles the error with the dialog gone.
            view.dismissRequestLoading();
        }
        _onError(e);
    }

    public abstract void _onNext(T t);

    public abstract void _onError(Throwable e);
}
