/*
 * Hosts a WebView page described by a WebPageBean from the launching intent, and ties it to a
 * title bar, several presenters and two JavaScript bridges. initView builds the title bar from the
 * bound header views. initData reads the bean, registers the bridges, configures the WebView and
 * loads the first URL by GET or POST. The inner WebViewClient then sends each navigation through
 * WebPageFilterPresenter. On page finish it requests the title, share data and item ids from the
 * page through the JS handler, and the answers come back through the WebSourceLoader callbacks.
 * The bean and isPageFinished are the state shared by clicks and callbacks.
 */
package app.zalletix.view.H5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebPageFilterPresenter;
import app.zalletix.presenter.H5.WebPagePresenter;
import app.zalletix.presenter.H5.WebPageSharePresenter;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.presenter.H5.WebSourceLoader;
import app.zalletix.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.webview.BaseWebViewActivity;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.WeakHandler;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.apache.http.util.EncodingUtils;

/**
 * Implements WebSourceLoader to receive values read from the page script, and OnGoBackListener so
 * the filter presenter can step back in history or ask for confirmations.
 */
public class U1CityWebViewActivity extends BaseWebViewActivity implements WebSourceLoader, WebPageFilterPresenter.OnGoBackListener {

    /**
     * Holds six header views in this id order. The generated binder fills the list in the same
     * order, and WebTitleBar receives the list in initView.
     */
    @Bind({R.id.tv_title, R.id.tv_close, R.id.iv_head_store, R.id.iv_head_share, R.id.activity_webview_title_layout, R.id.iv_scan})
    List<View> titleViews;

    private WebView webView;

    private WebTitleBar webTitleBar;

    private WebSourceJsHandler webSourceJsHandler;

    private WebPagePresenter webPagePresenter;
    private WebPageFilterPresenter webPageFilterPresenter;
    private WebPageSharePresenter webPageSharePresenter;

    private ConfirmDialog shouldGoBackDialog;

    /**
     * Describes the current page. It is loaded from the intent and changed by setWebPageUrl and
     * setTitle as pages load.
     */
    private WebPageBean webPageBean;

    /**
     * False from onPageStarted until onPageFinished. Share and scan clicks do nothing while it is
     * false.
     */
    private boolean isPageFinished = true;

    /**
     * URL of the first page loaded, kept as the target when a POST is re-sent from onPageStarted.
     */
    private String oldUrl;
    /**
     * Method of the latest intercepted request, written from shouldInterceptRequest.
     */
    private String requestMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_webview, 0);
        webPageSharePresenter = new WebPageSharePresenter(webSourceJsHandler);
    }

    @Override
    public void initView() {
        super.initView();
        setColorPrimaryDark(getResources().getColor(R.color.u1city_frame_toolbar_bg_color), true);
        ButterKnife.bind(this);
        Constants.getCustomer();
        webView = (WebView) findViewById(R.id.webview);
        webTitleBar = new WebTitleBar(titleViews);
        webTitleBar.initTitleBar(this);
        // Scan button support comes from the intent extra and defaults to false when the extra is
        // absent.
        webTitleBar.setCarteringItemSupportScanBuy(getIntent().getBooleanExtra("isCarteringItemSupportScanBuy", false));

        /* 通过标识位进行网页刷新 */
        PreferencesUtils.putBooleanPreferences(this, "REFRESH_WEB_VIEW", false);
    }

    public void updateLike(boolean like) {
        webTitleBar.updateLikeStatus(like);
    }


    @Override
    public void initData() {
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        // Every later step depends on the bean. If the extra is missing, nothing below runs and
        // the WebView stays empty.
        if (webPageBean != null) {
            setFirstLoading(webPageBean.isShowLoading());
            /* 设置标题 */
            if (!StringUtils.isEmpty(webPageBean.getTitle())) {
                webTitleBar.setTitle(webPageBean.getTitle());
            }
            /* 初始化H5和Android 通信的对象 */
            webSourceJsHandler = new WebSourceJsHandler(webView, this);
            webSourceJsHandler.setWebSourceLoader(this);
            // Page scripts reach the handler as the global object local_obj and the click bridge
            // as android. These names are part of the contract with the page.
            webView.addJavascriptInterface(webSourceJsHandler, "local_obj");
            webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
            /* 初始化基础的WebView 配置 */
            initBaseWebView("/LDY", webView);
            /* 初始化过滤网页的presenter */
            webPageFilterPresenter = new WebPageFilterPresenter(this);
            webPageFilterPresenter.setOnGoBackListener(this);
            /* 初始化动作presenter */
            webPagePresenter = new WebPagePresenter(this);
            /* 初始化百度JS统计 */
            StatService.bindJSInterface(this, webView, new MyWebViewClient());

            // POST pages send the bean's key-value string as the request body. oldUrl keeps this
            // first URL so onPageStarted can post to it again.
            if (webPageBean.isPost()) {
                webView.postUrl(webPageBean.getWebPageUrl(), EncodingUtils.getBytes(webPageBean.getPostKeyValue(), "BASE64"));
            } else {
                webView.loadUrl(webPageBean.getWebPageUrl());
                Debug.d("zzj", "url:" + webPageBean.getWebPageUrl());
            }
            oldUrl = webPageBean.getWebPageUrl();
            super.initData();
        }
    }

    @Override
    public void loadTitle(String title) {
        // Callback from the JS handler. An empty title is not stored in the bean, but it is still
        // passed to the title bar.
        if (!StringUtils.isEmpty(title)) {
            webPageBean.setTitle(title);
        }
        webTitleBar.setTitle(title);
    }

    @Override
    public void loadLike(boolean like) {

    }

    @Override
    public void loadShareTitle(String shareTitle) {
        // Share fields arrive one at a time from the page script. They are stored on the share
        // presenter, which uses them when shareData runs.
        webPageSharePresenter.setTitle(shareTitle);
    }

    @Override
    public void loadShareContent(String content) {
        webPageSharePresenter.setSummary(content);
    }

    @Override
    public void loadSharePic(String picUrl) {
        webPageSharePresenter.setImageUrl(picUrl);
    }

    /**
     * 设置App的标题
     */
    @Override
    public void loadAppTitle(String appTitle) {
        // Unlike loadTitle, an empty app title leaves the current title unchanged.
        if (!StringUtils.isEmpty(appTitle)) {
            webTitleBar.setTitle(appTitle);
        }
    }

    @Override
    public void businessItemId(String businessItemId) {
        // Only bargain item detail pages act on the id. The id is requested in onPageFinished, and
        // loadOldView runs only when the filter allows it.
        if (webPageBean.getWebPageType() == WebPageBean.WEB_BARGAIN_ITEM_DETAIL) {
            boolean canGo = webPageFilterPresenter.filterBargainProDeatilWebPage(webPageBean, businessItemId);
            if (canGo) {
                webPageFilterPresenter.loadOldView(webView);
            }
        }
    }

    /**
     * Navigation hooks for the WebView. Each reads and updates the shared webPageBean, so the
     * per-page order of override, start and finish matters.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This value is returned to the WebView; true stops it loading url itself. It stays
            // true for tel links and for the rewritten-URL branch. It is false for payment pages
            // and after a go-back.
            boolean reload = true;

            if (webPageBean.isPost()) {
                Debug.d("webview", "pageStart Override url :" + url + "?" + webPageBean.getPostKeyValue());
            }
            Debug.d("webview", "pageStart Override url :" + url);
            // Runs before filterWebPageToNative and the type check below, which both read the bean
            // after this call.
            webPageFilterPresenter.setWebPageParams(webPageBean, url);

            boolean canGoBack = webPageFilterPresenter.filterWebPageToNative(webPageBean);
            Debug.d("webview", "pageStart shouldOverrideUrlLoading webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());
            // Phone links open the system handler through ACTION_VIEW and return true, so the
            // WebView never tries to load them.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } else if (webPageBean.getWebPageType() == WebPageBean.WEB_ALI_PAY_PAGE || url.startsWith("alipays:") || url.startsWith("alipay")) {
                // 支付宝相关页面不拦截
                reload = false;
            } else {
                // When the filter reports a go-back, loading stops, the close button is
                // re-evaluated and loadOldView takes over.
                if (canGoBack) {
                    view.stopLoading();
                    stopLoading();
                    // 判断是否有滑动会退记录
                    getCanGoBack();
                    webPageFilterPresenter.loadOldView(webView);
                    reload = false;
                } else {
                    String webPageUrl = webPageBean.getWebPageUrl();
                    // App parameters are added once. For example, page?id=1 becomes
                    // page?id=1&appType=android&appVersion=<raw version>, and page becomes
                    // page?appType=android&appVersion=<raw version>. A URL that already contains
                    // either name is left as it is.
                    if (!webPageUrl.contains("appVersion") && !webPageUrl.contains("appType")) {
                        if (webPageUrl.contains("?")) {
                            webPageUrl += "&appType=android&appVersion=" + Constants.getRawAppVersion();
                        } else {
                            webPageUrl += "?appType=android&appVersion=" + Constants.getRawAppVersion();
                        }
                    }

                    // Only http and https URLs are stored and reloaded here. Other schemes fall
                    // through with reload true, so the WebView drops them.
                    if (webPageUrl.startsWith("http:") || webPageUrl.startsWith("https:")) {
                        Debug.d("webview", "pageStart Override webPageUrl :" + webPageUrl);
                        webPageBean.setWebPageUrl(webPageUrl);
                        view.loadUrl(webPageUrl);
                    }
                }
            }
            return reload;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Debug.d("webview", "pageStart url:" + url);
            // Marks a load in progress; onPageFinished sets it back to true.
            isPageFinished = false;

            // Asked before setWebPageParams runs for this url below.
            boolean isFirstLoading = webPageFilterPresenter.isVrShelfPageFirstLoading(webPageBean);
            // key is the url without its query string and is used to match one specific reload
            // endpoint.
            String key = url.split("\\?")[0];
            if(webPageBean.isPost() && key.equals("https://h5.store.example/reloadShopCartAddQuanntiy")) {
                String value = webPageBean.getPostKeyValue();
                if(value.contains("addQuantity")) {
                    // The new quantity is the single character after the first '=' in url, or "1"
                    // if there is none. The old quantity is the single character after
                    // "addQuantity=" in the POST body. For example, url ...?addQuantity=3 with
                    // body a=b&addQuantity=1 gives body a=b&addQuantity=3.
                    char[] chars = url.toCharArray();
                    String new_value = "1";
                    for(int i=0; i<chars.length; i++) {
                        if(chars[i] == '=') {
                            new_value = "" + chars[i + 1];
                            break;
                        }
                    }
                    String old_value = "";
                    old_value += value.split("addQuantity=")[1].toCharArray()[0];

                    value = value.replace("addQuantity=" + old_value, "addQuantity=" + new_value);
                }
                // The body, edited or not, is posted again to oldUrl on every page start at that
                // endpoint in POST mode, even when it has no addQuantity.
                webView.postUrl(oldUrl, EncodingUtils.getBytes(value, "BASE64"));
            }

            webPageFilterPresenter.setWebPageParams(webPageBean, url);

            Debug.d("webview", "pageStart webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());
            // Loads the bean's URL again when the presenter reports the first load of this page
            // kind.
            if (isFirstLoading) {
                webView.loadUrl(webPageBean.getWebPageUrl());
            }
            webPageFilterPresenter.setOrientation(webPageBean, webTitleBar);
            // The loading indicator follows the bean's showLoading flag for every page that
            // starts.
            if (webPageBean.isShowLoading()) {
                startLoading();
            } else {
                stopLoading();
            }
            /* 网页读取失败时没有状态返回，故用定时器关闭加载框 */
            WeakHandler unLeakHandler = new WeakHandler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    stopLoading();
                    return false;
                }
            });
            unLeakHandler.sendMessageDelayed(unLeakHandler.obtainMessage(1), 3000);
        }

        @Nullable
        @Override
        @RequiresApi(api = 21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // On API 21 and later, the WebView calls this off the UI thread for each resource
            // request, so requestMethod holds the method of whichever request came last.
            requestMethod = request.getMethod();
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stopLoading();
            if (webPageBean.isPost()) {
                Debug.i("webview", "pageFinish url:" + url + "?" + webPageBean.getPostKeyValue());
            } else {
                Debug.i("webview", "pageFinish url:" + url);
            }
            // Re-evaluates the close button now that the history includes the finished page.
            getCanGoBack();

            // Turns image auto-loading back on once a page finishes, if some setting had turned it
            // off.
            if (webView != null && webView.getSettings() != null && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // If the title bar cannot set a title from the page type, the page's own title is
            // requested and returns through loadTitle. The app title is requested on every finish
            // and returns through loadAppTitle.
            boolean setTitle = webTitleBar.setTitleBarByType(webPageBean);
            if (!setTitle) {
                webSourceJsHandler.getTitle();
            }
            webSourceJsHandler.getAppTitle();
            webPageSharePresenter.getHidShareParams(webPageBean);
            // Set only after the title and share requests are issued; share and scan clicks work
            // from here on.
            isPageFinished = true;
            if (webPageBean.getWebPageType() == WebPageBean.WEB_BARGAIN_ITEM_DETAIL) {
                webSourceJsHandler.getbusinessItemId();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request, so pages with certificate errors do not load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Debug.i("webview", "onReceivedError url:");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Debug.i("webview", "onReceivedHttpError url:");
        }
    }

    /**
     * 根据网页返回记录设置关闭按钮是否显示
     */
    public void getCanGoBack() {
        boolean canGoBack = webView.canGoBack();
        // The close button shows only when the WebView has history and the presenter's
        // shouldGoBack agrees for the current bean.
        webTitleBar.setShowClose(canGoBack && webPageFilterPresenter.shouldGoBack(webPageBean));
    }

    @Override
    public boolean onGoBack() {
        EventPostCenter.getInstance().refreshShopCartList();
        boolean canGoBack = webView.canGoBack();
        if (canGoBack) {
            webView.goBack();
        }
        return canGoBack;
    }

    @Override
    public void onShowCancelOrder() {
        showConfirmCancelOrder();
    }

    @Override
    public void onShowCancelPay() {
        showConfirmCancelPay();
    }

    @OnClick(R.id.iv_head_share)
    public void shareData(View view) {
        if (isPageFinished) {
            // The presenter shares using the fields collected earlier by loadShareTitle,
            // loadShareContent and loadSharePic.
            webPageSharePresenter.share(webPageBean, this);
        }
    }

    @OnClick(R.id.iv_scan)
    public void cateringSao(View view) {
        if (isPageFinished) {
            // Store details come from query parameters of the bean's filter URL, and absent ones
            // are passed as null. Any exception, such as from a null URL, is only printed and
            // leaves the activity open.
            String url = webPageBean.getFilterPageUrl();
            try {
                String storeId = Uri.parse(url).getQueryParameter("storeId");
                String storeName = Uri.parse(url).getQueryParameter("storeName");
                String storeNo = Uri.parse(url).getQueryParameter("storeNo");
                String isOpenTableManage = Uri.parse(url).getQueryParameter("isOpenTableManage");
                UIHelper.goScanEatActivity(this, storeId, storeName, storeNo, isOpenTableManage);
                // The activity closes only after the scan screen has been started.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void showConfirmCancelOrder() {
        // Both confirm dialogs share this field and are built lazily. Their texts and listeners
        // are set only when the dialog is first created, and it is then reused as it is.
        if (shouldGoBackDialog == null) {
            // The dialog width is five sixths of the display; for example, a 1080 px display gives
            // 900.
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定放弃该订单？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });

            shouldGoBackDialog.getRightButton().setText("是");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // Confirming abandons the order by closing the activity with its exit
                    // animation.
                    finishAnimation();
                }
            });
        }
        shouldGoBackDialog.show();
    }

    private void showConfirmCancelPay() {
        if (shouldGoBackDialog == null) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定取消支付？");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });

            shouldGoBackDialog.getRightButton().setText("确定");
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // Confirming hands the cancel to the presenter and posts a shop cart refresh;
                    // the activity itself stays open here.
                    webPageFilterPresenter.cancelPay(webPageBean);
                    EventPostCenter.getInstance().refreshShopCartList();
                }
            });
        }
        shouldGoBackDialog.show();
    }

    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_close)
    public void onCloseClick(View view) {
        Intent intent = new Intent();
        // Closing returns result code 5 with an empty intent, so the caller can tell a close from
        // other exits.
        setResult(5, intent);
        finishAnimation();
    }

    @OnClick(R.id.iv_head_store)
    public void onStoreClick(View view) {
        // Submits the favourite request for the current page, then sends the found-refresh
        // broadcast without waiting for the request's result.
        webPagePresenter.submitFavorBusiness(webPageBean);
        BroadCastManager.refreshFound(this);
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never finishes the activity directly. The presenter
        // decides what happens, and it holds this activity as its OnGoBackListener.
        webPageFilterPresenter.onFinish(webPageBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-time analytics need a matching onResume and onPause call for each visible period.
        MobclickAgent.onResume(this);
        boolean isWebViewRefresh = PreferencesUtils.getBooleanPreferences(this, "REFRESH_WEB_VIEW");
        // Reloads once for each time the flag is raised. The flag must be true and the presenter
        // must allow a refresh for this page, and it is cleared right after the reload.
        if (isWebViewRefresh && webPageFilterPresenter.isRefreshWeb(webPageBean)) {
            webView.reload();
            PreferencesUtils.putBooleanPreferences(this, "REFRESH_WEB_VIEW", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending API requests tagged with this activity, then clears the bound view list
        // through the generated binder's unbind.
        RequestApi.getInstance().cancleAll(U1CityWebViewActivity.this);
        ButterKnife.unbind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Forwards activity results to the share SDK so share flows started from shareData can
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, responseCode, data);
    }
}
