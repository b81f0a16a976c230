/*
 * Base activity that owns one reusable loading dialog for requests and closes it when the activity
 * is destroyed. It also adds a start-and-finish helper, and extending RxAppCompatActivity lets
 * RxSchedulers.request bind requests to its lifecycle.
 */
package com.sylarix.androidframe.framework.v1;

import android.content.Intent;

import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 框架的 Activity 基类：请求加载框与跳转
 */
public class BaseActivity extends RxAppCompatActivity {

    private LoadingDialog mLoadingDialog;

    public void showRequestLoading() {
        // No dialog once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Repeated calls while a request runs show the one dialog only once.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissRequestLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dialogDismiss();
        }
    }

    /**
     * Starts the page; with needFinish this page then finishes.
     */
    public void startActivity(Intent intent, boolean needFinish) {
        startActivity(intent);
        if (needFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        dismissRequestLoading();
        super.onDestroy();
    }
}
