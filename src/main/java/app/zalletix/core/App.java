/*
 * Application class that builds process-wide state at start-up. It stores a static instance for
 * getContext, registers a receiver that opens LoginActivity when the logout broadcast arrives,
 * builds a device identifier, and wires push and foreground handling. It then initialises the Tae
 * SDK, IM, sharing platforms, and the live show and app indexing managers. onCreate returns early
 * in the TCMS service process and again in any non-main process, so the later steps, including
 * restoring the cached location, run only in the main process.
 */
package app.zalletix.core;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;

import app.zalletix.R;
import app.zalletix.center.AppIndexingCenter;
import app.zalletix.sdk.IM.InitHelper;
import app.zalletix.sdk.umeng.push.UNotificationClickHandler;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.login.LoginActivity;

import com.alibaba.wxlib.util.SysUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.ForegroundObserver;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.U1CityApplication;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import welrevio.umengcenter.push.PushCenter;

public class App extends U1CityApplication {

    private static final String TAG = App.class.getName();

    /**
     * Stays 0 until onCreate reads a cached location; if nothing is cached, both coordinates
     * remain 0.
     */
    public double customerLng = 0;

    public double customerLat = 0;

    public String customerCity = "";

    public String customerCityPhoneCode;

    /**
     * Starts true and changes only through setIsActive; the foreground observer in onCreate does
     * not touch it.
     */
    public boolean isActive =true;

    public String distance;
    /**
     * 设备唯一标识符
     */
    public String deviceUniqueIndentify = "";

    /**
     * Set in onCreate; getContext returns null before that, and Constants' static initializer
     * reads it.
     */
    public static App context;

    //广告是否显示
    private boolean isAppStart = false;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
             MaterialHeader refreshHeader =    new MaterialHeader(context);
                refreshHeader.setColorSchemeColors(U1CityOutdateUtils.getColor(R.color.main_color));
                refreshHeader.setShowBezierWave(false);
             return refreshHeader;
            }
        });
    }

    /**
     * Only an initial value: onCreate appends BUSINESS_ID, so each build's receiver listens to its
     * own action. Constants.logout sends to this field, so it must run after onCreate.
     */
    public static String sLoginOutAction = "com.zalletix.action_lgoin_out000";

    /**
     * 直播相关
     */
    private LiveShowManager liveShowManager;
    /**
     * 搜索索引相关
     */
    private AppIndexingManager appIndexingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the steps below, and Constants' static initializer triggered by
        // checkPatch, call getContext.
        context = this;
        sLoginOutAction = "com.zalletix.action_lgoin_out" + context.getString(R.string.BUSINESS_ID);
        // Both the preference store and the logger tag are prefixed, and logging is enabled only
        // when isRelease is false.
        initUtilCodeSpUtils("LDY_" + context.getString(R.string.BUSINESS_ID));
        initLogger("LDY", !isRelease());
        if (loginOutReceiver == null) {
            loginOutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A second logout broadcast within the 1000 ms window of fastClickAvoider is
                    // dropped, so one login screen opens per burst.
                    if (fastClickAvoider.isFastClick()) {
                        return;
                    }
                    if (intent.getAction().equals(sLoginOutAction)) {
                        String msg = intent.getStringExtra("msg");
                        Intent it = new Intent(context, LoginActivity.class);
                        it.putExtra("flag", 1);
                        it.putExtra("msg", msg);
                        // NEW_TASK is required to start an activity from an Application context;
                        // CLEAR_TOP removes activities above an existing LoginActivity.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(sLoginOutAction);
        registerReceiver(loginOutReceiver, filter);

        // Joins ANDROID_ID with Build.FINGERPRINT into one string, which is logged.
        deviceUniqueIndentify = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + Build.FINGERPRINT;
        Debug.d("deviceUniqueIndentify =" + deviceUniqueIndentify);

        PushCenter pushCenter = new PushCenter(this);
        // Push registration and the foreground observer run before the process checks below, so
        // they are set up in every process.
        pushCenter.register(new UNotificationClickHandler(this), true, getContext().getString(R.string.PACKAGE_NAME));
        ForegroundObserver.init(this);
        ForegroundObserver.addObserver(new ForegroundObserver.Observer() {
            @Override
            public void onForeground(Activity activity) {
                // Whenever an activity comes to the foreground, all of the app's notifications are
                // cleared and the badge count is reset.
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                pushCenter.resetBadgeNum();
            }
            @Override
            public void onBackground(Activity activity) {

            }
        });
        SysUtil.setApplication(this);
        SysUtil.setShareChannelDomain(3);
        // The TCMS service process stops here, before Tae SDK and all later set-up.
        if (SysUtil.isTCMSServiceProcess(App.this)) {
            return;
        }
        TaeSDK.setEnvIndex(1);
        TaeSDK.asyncInit(this, new InitResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Debug.d("init fail", errorCode + "");
            }
        });
        // Non-main processes stop after Tae SDK init, so the sharing set-up, managers and location
        // restore happen only in the main process.
        if(!SysUtil.isMainProcess()){
            return;
        }

        // checkPatch only calls Constants.getCustomer, which loads the stored user and forces
        // Constants' static initialisation.
        checkPatch();

        MobclickAgent.setDebugMode(!isRelease());

        InitHelper.initYWSDK(getContext());
        setFooterBgColor(R.color.background_color);

        //----------------Umeng 社会化分享----------------
        UMShareAPI.get(this);
        Config.isUmengSina = true;
        PlatformConfig.setWeixin(Constants.APP_ID, Constants.WEICHAT_SECRET);
        PlatformConfig.setQQZone(Constants.QZ_APP_ID, Constants.QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(Constants.XL_APPKEY, Constants.XL_SECRET, "http://www.share.example");
        //----------------直播相关初始化----------------
        liveShowManager = new LiveShowManager();
        //--------------搜索索引--------------
        appIndexingManager = new AppIndexingManager(new AppIndexingCenter());
        //--------------搜索索引--------------

        String cacheLocation = SysHelper.getCacheLocation();
        if (!StringUtils.isEmpty(cacheLocation)) {
            // The cache string is read as "latitude,longitude", so it needs at least one comma.
            // For example, "30.5,114.3" gives customerLat 30.5 and customerLng 114.3.
            customerLng = BaseParser.parseDouble(cacheLocation.split(",")[1]);
            customerLat = BaseParser.parseDouble(cacheLocation.split(",")[0]);
            Debug.d("customerLng =" + customerLng + ",customerLat = " + customerLat);
        }
        String cityCityPhoneCode = SysHelper.getCacheLocationCityPhoneCode();
        // The city phone code is replaced only when a non-empty value is cached; otherwise it
        // stays null.
        if(!StringUtils.isEmpty(cityCityPhoneCode)){
            customerCityPhoneCode = cityCityPhoneCode;
            Debug.d("cityCityPhoneCode =" + cityCityPhoneCode);
        }

    }

    public AppIndexingManager getAppIndexingManager() {
        return appIndexingManager;
    }

    /**
     * 检测应用程序是否处于发布状态
     *
     * @return true 当应用被处于发布状态下返回true，否则返回false.
     */
    public boolean isRelease() {
        // Only the exact resource text "true" counts as release; any other value, including
        // "True", enables debug logging.
        if ("true".equals(getString(R.string.DEBUG_RELEASE))) {
            return true;
        }
        return false;
    }

    private void checkPatch() {
        Constants.getCustomer();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, after super.attachBaseContext and before onCreate, so
        // classes in secondary dex files can be loaded.
        super.attachBaseContext(base);
        //解决64K问题
        MultiDex.install(this);
    }

    private BroadcastReceiver loginOutReceiver;

    public static App getContext() {
        return context;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters and clears the receiver so it is not unregistered twice.
        if (loginOutReceiver != null) {
            unregisterReceiver(loginOutReceiver);
            loginOutReceiver = null;
        }
    }

    // 是否快速点击的标记
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000);


    /**
     * 直播SDK管理
     *
     * @return
     */
    public LiveShowManager getLiveShowManager() {
        return liveShowManager;
    }

    /**
     *  获取前台与后台状态
     */
    public boolean getIsActive(){
        return isActive ;
    }

    public void setIsActive(boolean isActive){
        this.isActive = isActive;
    }

    /**
     *  广告页是否显示
     * @return
     */
    public boolean isAppStart(){
        // False until setIsAppStart is called.
        return isAppStart;
    }

    public void setIsAppStart(boolean isAppStart1){
        isAppStart = isAppStart1;
    }



}
