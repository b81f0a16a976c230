/*
 * Shows the about page for the app in a WebView, under a toolbar titled with the app name. The
 * page URL is built from the H5 base URL, the app version name and the customer's business id. The
 * page is only loaded when customer data is available.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;

import butterknife.Bind;

import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.utils.log.U1CityLog;

/**
 * 关于我们
 */
public class AboutActivity extends LdyBaseActivity{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wv_about_me)
    WebView mWvAboutMe;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        String title = "关于" + getString(R.string.app_name);
        setU1cityBaseToolBar(mToolbar, title);
        // When no login is recorded, Constants.getCustomer() is called before Constants.cust is
        // read below.
        if (!Constants.hasLogined()) {
            Constants.getCustomer();
        }
        // Without customer data the WebView is left empty, because the URL needs the business id.
        if((Constants.cust != null && Constants.cust != null)){
            try {
                String url=Constants.getLdyH5Url()+"/aboutUs?version=" + getVersionName() + "&tmallShopId="+Constants.cust.getBusinessId();
                U1CityLog.d("url:"+url);
                // setMixedContentMode exists only from API 21. MIXED_CONTENT_ALWAYS_ALLOW lets a secure
                // page load insecure content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mWvAboutMe.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                mWvAboutMe.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getVersionName() {
        return SystemUtil.getVersionName(mContext);
    }
}
