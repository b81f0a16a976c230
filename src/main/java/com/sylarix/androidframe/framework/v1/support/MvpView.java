/*
 * Calls a presenter makes on its page: the request loading dialog, request errors and toasts.
 */
package com.sylarix.androidframe.framework.v1.support;

/**
 * MVP 中的 View
 */
public interface MvpView {

    void showRequestLoading();

    void dismissRequestLoading();

    void onRequestError(String msg);

    void showToast(String msg);

    void showToast(int resId);
}
