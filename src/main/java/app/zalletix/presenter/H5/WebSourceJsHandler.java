/*
 * Bridges a WebView page and native code: each get method injects a script that reads one element
 * of the page and calls back showSource with a numeric type and the text it found. The scripts
 * call window.local_obj.showSource, so an instance must be exposed to the page under that name for
 * any value to come back. showSource moves to the activity's UI thread and routes the value by
 * type to the WebSourceLoader set through setWebSourceLoader, which must be set before the first
 * callback runs.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class WebSourceJsHandler {

    /**
     * These type codes are the protocol between the injected scripts and the switch in showSource;
     * a code with no case is ignored.
     */
    private static final int SOURCE_TYPE_TITLE = 1;

    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;

    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;

    private static final int SOURCE_TYPE_LIKE = 4;

    private static final int SOURCE_TYPE_SHARE_TITLE = 5;

    private static final int SOURCE_TYPE_APP_TITLE = 6;

    private static final int SOURCE_TYPE_BUSINESS_ITEM_ID = 7;

    private static final String TAG = WebSourceJsHandler.class.getName();

    private Activity activity;

    private WebView webView;

    /**
     * Receives every value; it is set separately from the constructor.
     */
    private WebSourceLoader sourceLoader;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    /**
     * Called by page JavaScript, which runs on a WebView thread rather than the UI thread, hence
     * the runOnUiThread below. Empty or null content is dropped before anything is posted.
     */
    @JavascriptInterface
    public void showSource(final int sourceType, final String content) {
        if (!StringUtils.isEmpty(content)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (sourceType) {
                        case WebSourceJsHandler.SOURCE_TYPE_TITLE:
                            sourceLoader.loadTitle(content);
                            Debug.d(TAG, "showSource title:" + content);

                            break;

                        // Because of the fall-through, when both a share title and share content
                        // arrive, loadShareContent is called twice and whichever callback runs
                        // last decides its value.
                        case WebSourceJsHandler.SOURCE_TYPE_SHARE_TITLE:
                            sourceLoader.loadShareTitle(content);
                            Debug.d(TAG, "showSource shareTitle:" + content);
                            // falls through: the share title is also loaded as share content

                        case WebSourceJsHandler.SOURCE_TYPE_SHARE_CONTENT:
                            sourceLoader.loadShareContent(content);
                            Debug.d(TAG, "showSource shareContent:" + content);

                            break;

                        case WebSourceJsHandler.SOURCE_TYPE_SHARE_PIC_URL:
                            sourceLoader.loadSharePic(content);
                            Debug.d(TAG, "showSource picUrl:" + content);

                            break;

                        case WebSourceJsHandler.SOURCE_TYPE_LIKE:
                            // Only the text true in any letter case, with surrounding spaces
                            // allowed, counts: " TRUE " gives true, while "yes" or "1" gives
                            // false.
                            boolean like = content.trim().equalsIgnoreCase("true") ? true : false;
                            sourceLoader.loadLike(like);
                            Debug.d(TAG, "showSource like:" + content);

                            break;
                        case WebSourceJsHandler.SOURCE_TYPE_APP_TITLE:
                            sourceLoader.loadAppTitle(content);
                            Debug.d(TAG, "showSource appTitle:" + content);

                            break;
                        case WebSourceJsHandler.SOURCE_TYPE_BUSINESS_ITEM_ID:
                            sourceLoader.businessItemId(content);
                            Debug.d(TAG, "showSource itemId:" + content);

                            break;
                    }
                }
            });
        }
    }

    /**
     * Reads the inner HTML of the first title element, so any markup inside it is passed on as is.
     */
    public void getTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_TITLE + ", document.getElementsByTagName('title')[0].innerHTML);");
    }

    public void getShareTitle() {
        // Reads the value of a hidden input; if the element is missing the script fails before
        // showSource is called, so nothing arrives.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidAppShareTitle').value);");
    }

    /**
     * Uses the same type code as getShareTitle, so the native side cannot tell member titles from
     * regular ones; the same holds for the member content and picture reads below.
     */
    public void getMemberShareTitle(){
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + ", document.getElementById('hidPaidShareTitle').value);");
    }

    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidAppShareContent').value);");
    }

    public void getMemberShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_CONTENT + ", document.getElementById('hidPaidShareContent').value);");
    }

    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getMemberSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_PIC_URL + ", document.getElementById('hidPaidShareLogo').value);");
    }

    public void getLike() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_LIKE + ", document.getElementById('hidAppLike').value);");
    }

    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_APP_TITLE + ", document.getElementById('hidAppTitle').value);");
    }

    public void getbusinessItemId() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_BUSINESS_ITEM_ID + ", document.getElementById('hidBusinessItemId').value);");
    }
}
