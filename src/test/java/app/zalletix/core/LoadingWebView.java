package app.zalletix.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web view as the host runs it: a page the app loads or posts to (http or https) loads, and
 * the app's client hears it start and finish, as Android reports a loaded page. The page's own
 * script is the test's part (it calls the app's JavaScript interfaces).
 */
@Implements(WebView.class)
public class LoadingWebView extends ShadowWebView {

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        loads(url);
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loads(url);
    }

    private void loads(String url) {
        if (url == null || !url.startsWith("http")) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageStarted(webView, url, null);
                client.onPageFinished(webView, url);
            }
        });
    }
}
