// Stand-in for Baidu mobstat mtj-sdk 4.0.7.6 (its class files have no stack-map frames, so a JVM cannot load them); Baidu's servers are out of reach, so nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {

    public static void start(Context context) {
    }

    public static synchronized void onPageStart(Context context, String pageName) {
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
    }

    /**
     * Installs the caller's client on the page; the page statistics it would add go nowhere.
     */
    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
