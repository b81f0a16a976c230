/*
 * Holds global configuration and the current user. Its static initializer picks server, live and
 * H5 base URLs from the API_SETTING and H5_SETTING resources through App.getContext(). It must
 * therefore not load before App.onCreate sets that instance, and the same applies to the sharing
 * and IM keys read from resources at class load. The user is cached in the static cust, loaded
 * from the first UserBean row in LitePal and reloaded on demand. logout chains the clearing
 * helpers and broadcasts to App's receiver.
 */
package app.zalletix.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import app.zalletix.R;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import welrevio.umengcenter.push.PushCenter;

import org.litepal.crud.DataSupport;

/**
 * <p/>
 * App的配置
 *
 */
public class Constants {

    public static final String LDY_H5_URL = "LDY_H5_URL";

    public static boolean mainPageAddressShow;

    public static String DEFAULT_CUSTOMER_LOGO = "http://media.example/ldy/2016/fa910f65-df93-4934-a05a-6bc0ff8c9fd5.png";

    public static String DEFAULT_GUIDER_LOGO = "http://media.example/ldy/2016/66722fd9-d6ef-4da3-ad25-ab05e5aea2f4.png";

    public static String SERVER_URL;

    public static String LIVE_SHOW_SERVER_URL;// 直播服务器

    private static String DEFAULT_LDY_H5_URL;
    private static final String TAG = Constants.class.getName();

    // 临时目录
    public final static String TEMP_DIR = "/LDY";
    public static boolean NEW_API = true;

    static {
        // API_SETTING values "1", "2" and "3" each select a fixed server and live server pair; any
        // other value falls to the last branch.
        if ("1".equals(App.getContext().getString(R.string.API_SETTING))) {
            SERVER_URL = "http://shopapi.client-a.example/ldyServer";
            LIVE_SHOW_SERVER_URL = "http://live.client-a.example/live/";
        } else if ("2".equals(App.getContext().getString(R.string.API_SETTING))) {
            SERVER_URL = "http://easysupport-1.vendor.example/ldyServer";
            LIVE_SHOW_SERVER_URL = "http://liveserver-1.vendor.example/live/";
        } else if ("3".equals(App.getContext().getString(R.string.API_SETTING))) {
            SERVER_URL = "http://teshopapi.client-a.example/ldyServer";
            LIVE_SHOW_SERVER_URL = "http://telive.client-a.example/live/";
        } else {
            SERVER_URL = "http://192.168.30.120:3001/ldyServer";
            LIVE_SHOW_SERVER_URL = "http://liveserver-test.vendor.example/live/";
        }


        // H5_SETTING "3" and the default branch give the same URL.
        if ("1".equals(App.getContext().getString(R.string.H5_SETTING))) {
            DEFAULT_LDY_H5_URL = "http://h5.client-a.example";
        } else if ("2".equals(App.getContext().getString(R.string.H5_SETTING))) {
            DEFAULT_LDY_H5_URL = "http://m-1.vendor.example";
        } else if ("3".equals(App.getContext().getString(R.string.H5_SETTING))) {
            DEFAULT_LDY_H5_URL = "http://teh5.client-a.example";
        } else {
            DEFAULT_LDY_H5_URL = "http://teh5.client-a.example";
        }
    }

    public static String getLdyH5Url() {

        // A value saved under the LDY_H5_URL preference overrides the default chosen at class
        // load.
        return PreferencesUtils.getStringValue(App.getContext(), LDY_H5_URL, DEFAULT_LDY_H5_URL);
    }

    public static String getDefaultLogoUrl() {
        return App.getContext().getResources().getString(R.string.DEFAULT_SHARE_LOGO);
    }

    public static String getRawAppVersion() {
        return App.getContext().getResources().getString(R.string.APP_VERSION);


    }

    public static String getBusinessId() {
        String businessId = App.getContext().getString(R.string.BUSINESS_ID);
        // The id "000" is normalised to "0"; any other id is returned unchanged.
        if ("000".equals(businessId)) {
            businessId = "0";
        }
        return businessId;
    }

    public static boolean isBusinessPack() {
        String bussinessId = App.getContext().getString(R.string.BUSINESS_ID);
        // "000" marks the general build; any other business id counts as a business package.
        if ("000".equals(bussinessId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否自渠道打包
     * *
     */
    public static boolean isSelfPack() {
        return isBusinessPack();
    }

    //友盟微信分享的appId
    public static final String APP_ID = App.getContext().getString(R.string.APP_ID);

    //友盟微信分享的微信密钥
    public static final String WEICHAT_SECRET = App.getContext().getString(R.string.WEICHAT_SECRET);

    //友盟QQ分享的QQApp_Key
    public static final String QQ_APP_KEY = App.getContext().getString(R.string.QQ_APP_KEY);

    //友盟QQ分享的QQApp_Id
    public static final String QZ_APP_ID = App.getContext().getString(R.string.QZ_APP_ID);

    //友盟新浪微博分享的key
    public static final String XL_APPKEY = App.getContext().getString(R.string.XL_APPKEY);
    //友盟新浪微博分享的secret
    public static final String XL_SECRET = App.getContext().getString(R.string.XL_SECRET);


    /*
     * 登录状态管理
     *
     * */
    public static UserBean cust = null;

    public static boolean getCustomer() {
        // Always re-reads the first row and overwrites cust, even with null. Returns true only
        // when both the customer and guide ids are positive.
        cust = DataSupport.findFirst(UserBean.class);
        return cust != null && cust.getCustomerId() > 0 && cust.getGuiderId() > 0;
    }

    /**
     * 返回当前用户，本地没有用户信息时返回新的UserBean
     * *
     */
    public static UserBean getCust() {
        if (cust == null) {
            getCustomer();
        }
        // The empty fallback is stored in cust, so getCustomerId and hasLogined will not reload
        // from the database until getCustomer runs again.
        if (cust == null) {
            cust = new UserBean();
        }
        return cust;
    }


    public static void saveUserBean(UserBean userBean) {
        UserBean dataBean = DataSupport.findFirst(UserBean.class);
        // Updates the first stored row in place using its id, or inserts when the table is empty,
        // then refreshes cust from the database.
        if (dataBean != null) {
            userBean.update(dataBean.getId());
        } else {
            userBean.saveThrows();
        }
        getCustomer();
    }

    public static void delUserBean() {
        DataSupport.deleteAll(UserBean.class);
        // Clears the cache too, so the next accessor reloads from the now-empty table.
        cust = null;
    }

    public static String getDefaultImageUrl() {
        // May refresh cust as a side effect, but the result is always the share logo resource.
        if (!hasLogined()) {
            getCustomer();

        }
        return getDefaultLogoUrl();
    }

    public static int getCustomerId() {
        if (null == cust) {
            getCustomer();
        }
        // Returns -1 when no user row exists, and 0 or less for a stored user without an id.
        return cust != null ? cust.getCustomerId() : -1;
    }

    /**
     * 用户信息不存在或用户id、导购id无效时视为游客
     *
     * @return 是否为游客
     */
    public static boolean isVisitor() {
        // getCustomer is true only when both ids are positive, so the inner check never sets
        // isVisitor; the result equals !getCustomer().
        boolean hasCustomer = getCustomer();
        Debug.d(TAG, "hasCustomer:" + hasCustomer);
        boolean isVisitor = false;
        if (hasCustomer) {
            int customerId = 0;
            int guideId = 0;
            Debug.d(TAG, "cust is not null:" + (cust != null));
            if (cust != null) {
                customerId = cust.getCustomerId();
                guideId = cust.getGuiderId();
                Debug.d(TAG, "customerId:" + customerId + " -- guideId:" + guideId);
            }

            if (customerId <= 0 || guideId <= 0) {
                isVisitor = true;
            }
        } else {
            isVisitor = true;
        }

        return isVisitor;
    }

    public static boolean hasLogined() {
        if (cust == null) {
            getCustomer();
        }
        // Uses a different test from getCustomer: a non-zero customer id and a non-empty business
        // id, with the guide id not checked.
        return cust != null && cust.getCustomerId() != 0 && !StringUtils.isEmpty(cust.getBusinessId());
    }

    public static void setUserToken(String businessId, String userToken) {
        // Changes only the in-memory user and nothing is saved to the database; it does nothing
        // when cust is null.
        if (cust != null) {
            cust.setUserToken(userToken);
            cust.setBusinessId(businessId);
        }
    }

    public static final String OPEN_IM_APPKEY = App.getContext().getString(R.string.OPEN_IM_APPKEY);
    public static final String OPEN_IM_TARGET_APPKEY = App.getContext().getString(R.string.OPEN_IM_TARGET_APPKEY);

    public static final String ALIAS_TYPE = App.getContext().getString(R.string.ALIAS_TYPE);

    public static void removeAlias(Context currentContext) {
        PushCenter pushCenter = new PushCenter(currentContext);
        // Push is disabled first, and the alias is then unbound as "Ldy" followed by the customer
        // id.
        pushCenter.disablePush();

        //解绑
        pushCenter.removeAlias("Ldy" + getCustomerId(), ALIAS_TYPE);

    }

    //退出登录清除本地缓存的相关数据
    public static void delLocalSpData(Context currentContext) {
        // Resets the cached member level, home page data, registered phone and first-click flag,
        // and removes all WebView cookies.
        PreferencesUtils.putIntPreferences(currentContext, "currentMemberLevel", 0);
        PreferencesUtils.putStringPreferences(currentContext, "CACHE_NEW_HOME", null);

        SysHelper.setRegisterPhone("");
        SysHelper.saveHomePageData(currentContext, "");
        SysHelper.setIsFirstClickMe(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

    }

    public static void delUserBean(Context currentContext) {
        // The alias removal reads the customer id, so it runs before delUserBean() clears cust;
        // the stored user row is deleted last.
        removeAlias(currentContext);
        delLocalSpData(currentContext);
        SqliteUtils.getInstance().clearData(true);

        delUserBean();
    }

    public static void logout(final Context currentContext, String msg) {
        // After the local data is cleared, an exit broadcast is sent, then the logout action that
        // App's receiver turns into a LoginActivity start carrying msg; the calling activity is
        // finished if the context is one.
        Constants.delUserBean(currentContext);
        Intent intent = new Intent();
        intent.setAction("com.android.u1city.shop.exit.notification");
        currentContext.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("msg", msg);
        intent2.setAction(App.sLoginOutAction);
        currentContext.sendBroadcast(intent2);

        if (currentContext instanceof Activity) {
            Activity currentActivity = (Activity) currentContext;
            currentActivity.finish();
        }

    }
}
