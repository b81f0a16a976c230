/*
 * Base activity that ties one WebView to the activity lifecycle. A subclass passes its WebView to
 * initBaseWebView, which stores it in mWebView and sets it up. onResume, onPause and onDestroy
 * then pass each lifecycle step on to that WebView. setColorPrimaryDark does not use the WebView
 * and only changes the window's status bar.
 */
package com.sylarix.androidframe.Component.webview;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylarix.module.base.BaseActivity;

import java.io.File;

/**
 * 网页页面基类：配置 WebView，跟随页面暂停、恢复与销毁 WebView，设置状态栏颜色
 */
public class BaseWebViewActivity extends BaseActivity {

    /**
     * Null until initBaseWebView runs and again after onDestroy, so the lifecycle methods do
     * nothing for a subclass that never registers a WebView.
     */
    private WebView mWebView;

    /**
     * Enables JavaScript, DOM storage and geolocation for H5 pages; a page gets the location only
     * when the user allows it. Web databases go to the folder dirName under the app's files.
     */
    protected void initBaseWebView(String dirName, WebView webView) {
        mWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // One folder holds both the web database and the saved geolocation permissions.
        String path = new File(getFilesDir(), dirName).getAbsolutePath();
        settings.setDatabasePath(path);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(path);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog cannot be cancelled, so the callback is always answered by one of the
                // two buttons and the page never waits forever.
                new AlertDialog.Builder(BaseWebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The last argument false means the answer is not remembered, so
                                // the page asks again the next time it requests the location.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Colours the status bar; darkFont asks for dark icons (from API 23).
     */
    protected void setColorPrimaryDark(int color, boolean darkFont) {
        getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes and the other system UI flags are kept; that
            // bit is what makes the icons dark.
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // The WebView resumes after the activity and pauses before it, mirroring the order of
            // the activity's own steps.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy, so the view tree no longer
            // holds a destroyed view.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            // Clearing the field makes any later lifecycle call skip the destroyed WebView.
            mWebView = null;
        }
        super.onDestroy();
    }
}
