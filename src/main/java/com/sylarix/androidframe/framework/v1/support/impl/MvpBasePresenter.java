/*
 * Base presenter that keeps the page's Context and reaches its view through a weak reference, so a
 * page it outlives can still be collected. getView returns null after detachView.
 */
package com.sylarix.androidframe.framework.v1.support.impl;

import android.content.Context;

import com.sylarix.androidframe.framework.PagePresenter;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：持有 Context、弱引用的 View 与分页状态
 */
public abstract class MvpBasePresenter<V extends MvpView> extends PagePresenter implements MvpPresenter<V> {

    protected Context mContext;
    private WeakReference<V> viewRef;

    public MvpBasePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(V view) {
        // Each attach replaces the earlier reference.
        viewRef = new WeakReference<>(view);
    }

    /**
     * null when no view is attached or it has been collected.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            // Cleared as well as dropped, so getView returns null from then on.
            viewRef.clear();
            viewRef = null;
        }
    }
}
