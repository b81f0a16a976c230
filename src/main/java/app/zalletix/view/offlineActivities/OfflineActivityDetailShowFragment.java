package app.zalletix.view.offlineActivities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.R;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

/**
 * 活动展示: the activity's show page (photos and notes after the event), a hosted H5 page.
 */
public class OfflineActivityDetailShowFragment extends LdyBaseFragment {

    private WebView mWebView;
    private OffLineActivityBean data;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_offline_activity_detail_show;
    }

    @Override
    protected void onViewCreated() {
        mWebView = (WebView) findViewById(R.id.activity_show_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links of the show page open inside this page.
        mWebView.setWebViewClient(new WebViewClient());
        loadShowPage();
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * May come before the view exists; the page then loads when the view is created.
     */
    public void setData(OffLineActivityBean data) {
        this.data = data;
        loadShowPage();
    }

    private void loadShowPage() {
        if (mWebView != null && data != null) {
            mWebView.loadUrl(data.getActivityShowDetailUrl());
        }
    }
}
