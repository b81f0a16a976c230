package com.sylarix.androidframe.framework.v1.support;

/**
 * MVP 中的 Presenter
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();

    /**
     * Releases what the presenter holds; called when its view is destroyed.
     */
    void destroy();
}
