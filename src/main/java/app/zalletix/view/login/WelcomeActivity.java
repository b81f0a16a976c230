/*
 * Runs the splash screen. It sets up analytics, the version check and the IM account check, then
 * asks for location, storage and phone-state permissions and calls init whether they are granted
 * or refused. init stores the device location, starts WelcomePresenter for the ad and home store,
 * and loads the phone area code setting. Moving on to the next screen is always left to
 * welcomePresenter.skipToNextActivity. That call is made from the version callbacks, the ad image
 * callbacks, the skip button and the countdown timer, and each path first sets the presenter flags
 * it depends on.
 */
package app.zalletix.view.login;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.contract.phoneArea.PhoneAreaCodeTypeContract;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.CloseProcressEvent;
import app.zalletix.model.event.HomeStoreSwitchEvent;
import app.zalletix.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.presenter.login.WelcomePresenter;
import app.zalletix.presenter.phoneArea.PhoneAreaCodeTypePresenter;
import app.zalletix.sdk.IM.IsExistIMAccount;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.VersionControlUtils;
import app.zalletix.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 欢迎页
 */
public class WelcomeActivity extends LdyBaseActivity implements VersionUpgradePresenter.VersionUpdateListener, WelcomePresenter.AdShownListener, PhoneAreaCodeTypeContract.View,WelcomePresenter.HomeStoreListener {

    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;

    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;

    /**
     * Created in init, which only runs after the permission request returns.
     */
    private PhoneAreaCodeTypePresenter phoneAreaCodeTypePresenter;
    /**
     * Kept so onActivityResult can check isUnInstall on the update that was offered.
     */
    private UpdataInfoModel updataInfoModel;
    private VersionUpdateDialog versionUpdateDialog;

    /**
     * Stays null when no ad image loads or the ad's seconds are zero or less, which is why each
     * use checks for null.
     */
    private SimpleTextTimer simpleTextTimer;

    private WelcomePresenter welcomePresenter;
    /**
     * Set once the user taps a loaded ad; the countdown's onTick and onFinish then stop navigating
     * on their own.
     */
    private boolean skipToAd = false;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionTransparent();
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // Registered before anything can post; a sticky CloseProcressEvent that is already posted
        // is delivered here and finishes the screen at once.
        EventBus.getDefault().register(this);
        //首先判断版本控制信息进入欢迎界面。
        VersionControlUtils.versionControl(this);
        StatService.start(this);


        IsExistIMAccount imAccount = new IsExistIMAccount(this);
        imAccount.isExistIMAccount();

        String permissionG[] = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        // Both outcomes call init, so the screen moves on even when permissions are refused.
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                init();
            }

            @Override
            public void onPermissionFailure() {
                init();
            }
        }, new String[][]{permissionG});
    }

    private void init(){
        // Location arrives asynchronously; the callback writes it both to the App singleton fields
        // and to the SysHelper cache.
        LdyLBSHelper.getLocation(mContext, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                App.getContext().customerLat = baseMapLocation.getLatitude();
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerCity = baseMapLocation.getCity();
                App.getContext().customerCityPhoneCode = baseMapLocation.getCityCode();
                double longitude = baseMapLocation.getLongitude();
                double latitude = baseMapLocation.getLatitude();
                SysHelper.cacheLocationData(latitude, longitude);
                SysHelper.cacheLocationCityPhoneCode(baseMapLocation.getCityCode());
            }
        });

        // The presenter is created after the permission result. Click handlers that use it assume
        // init has already run.
        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.setAdShownListener(this);
        welcomePresenter.setHomeStoreListener(this);
        welcomePresenter.onCreate();
        welcomePresenter.getDesignationHomeStore();

        phoneAreaCodeTypePresenter = new PhoneAreaCodeTypePresenter(this, this);
        phoneAreaCodeTypePresenter.getPhoneAreaCodeType(Constants.getBusinessId());

        // Video playback on non-Wi-Fi networks is switched off again on every launch.
        resetCfigFlag();
    }

    private void resetCfigFlag(){
        SysHelper.allowVideoPlayInNoWifi(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "欢迎页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from calling the presenter after the activity is gone.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a close request posted before this screen registered still finishes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProcressEvent event) {
        finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_welcome;
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Taps are ignored until the presenter reports an ad.
        if (welcomePresenter.isHasAd()) {
            skipToAd = true;
            welcomePresenter.skipToAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // Cancelled first so no later tick or onFinish navigates a second time.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        welcomePresenter.setHasAd(false);
        welcomePresenter.skipToNextActivity();
    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoModel) {
        // Both flags are set before the dialog opens, so the presenter knows a version result
        // exists and that an update prompt is showing.
        welcomePresenter.setVersionReady(true);
        welcomePresenter.setShowVersionUpdate(true);
        this.updataInfoModel = updataInfoModel;
        //显示版本更新dialog
        versionUpdateDialog = new VersionUpdateDialog(WelcomeActivity.this, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updateInfoBean) {
                welcomePresenter.downLoadApk(updataInfoModel);

            }

            @Override
            public void onCancel() {
                // For a forced update, cancelling does nothing, so the user stays on the dialog.
                // Otherwise the prompt flag is cleared and the app moves on.
                if (!updataInfoModel.isForceUpdate()) {
                    welcomePresenter.setShowVersionUpdate(false);
                    welcomePresenter.skipToNextActivity();
                }
            }
        });
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean netError) {
        // No update is needed, or the check hit a network error. Either way the screen proceeds
        // without a prompt.
        welcomePresenter.setVersionReady(true);
        welcomePresenter.setShowVersionUpdate(false);
        welcomePresenter.skipToNextActivity();
    }

    @Override
    public void onAdShown(WelcomeAdBean bean) {
        // A null bean or an empty picture URL counts as no ad, and the app moves on straight away.
        if (bean == null || (StringUtils.isEmpty(bean.getAdvertisementPicUrl()))) {
            welcomePresenter.setHasAd(false);
            welcomePresenter.skipToNextActivity();
            return;
        }
        WelreVioImageLoader.getInstance().loadImage(bean.getAdvertisementPicUrl(), welcomeAdIv, new ImageLoadingListener() {
            @Override
            public void onSuccess(ImageView imageView, String uri) {
                welcomeAdIv.setVisibility(View.VISIBLE);
                adCountDownTv.setVisibility(View.VISIBLE);
                // The views are shown only after the image has loaded. With zero or negative
                // seconds, no countdown starts here.
                if (bean.getSeconds() > 0) {
                    // 实例化SimpleTextTimer
                    simpleTextTimer = new SimpleTextTimer(1000 * (bean.getSeconds() + 1), 1000);
                    // 设置要倒计时的TextView
                    simpleTextTimer.setTextView(adCountDownTv);
                    // 设置时间格式，%d表示倒计时的数字
                    simpleTextTimer.setFormat("%ds\n\r跳过");
                    simpleTextTimer.start();
                }

            }

            @Override
            public void onError(ImageView imageView, String s) {
                // A failed image load is treated the same as having no ad.
                welcomePresenter.setHasAd(false);
                welcomePresenter.skipToNextActivity();
            }
        });

    }

    @Override
    public void getPhoneAreaCodeTypeSuccess(PhoneAreaCodeTypeBean phoneAreaCodeTypeBean) {
        SysHelper.setPhoneAreaCodeType(phoneAreaCodeTypeBean.getIsEnableOverseasSMS());
    }

    @Override
    public void getPhoneAreaCodeTypeFail() {
        // On failure the stored setting falls back to "0".
        SysHelper.setPhoneAreaCodeType("0");
    }

    @Override
    public void onPostSwitchStoreEvent(String storeId) {
        HomeStoreSwitchEvent homeStoreSwitchEvent = new HomeStoreSwitchEvent();
        homeStoreSwitchEvent.setStoreId(storeId);
        // Posted sticky, so a subscriber that registers later, such as a screen opened after this
        // one, still receives the store id.
        EventBus.getDefault().postSticky(homeStoreSwitchEvent);
    }

    /**
     * A countdown that writes the remaining whole seconds into textView using format. It also
     * moves on once the count reaches 1.
     */
    private class SimpleTextTimer extends CountDownTimer {
        private TextView textView;
        private String format;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public SimpleTextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the part second. For example, 2999 ms shows as 2.
            long seconds = millisUntilFinished / 1000;
            if (textView != null && format != null && seconds >=0) {
                textView.setText(String.format(format,seconds));
            }

            // Navigation happens on the tick that shows 1; onFinish covers the case where that
            // tick is skipped. A user who already tapped the ad is not moved on.
            if (seconds == 1 && !skipToAd) {
                // Clearing hasAd here makes onFinish's isHasAd check fail, so the move is not
                // repeated.
                welcomePresenter.setHasAd(false);
                welcomePresenter.skipToNextActivity();
            }
        }

        @Override
        public void onFinish() {
            // A backup for when the tick showing 1 never fires. It still respects an earlier skip
            // or ad tap.
            if (welcomePresenter.isHasAd() && !skipToAd) {
                welcomePresenter.setHasAd(false);
                welcomePresenter.skipToNextActivity();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-initialises the update dialog when request code 999 returns, an update is pending and
        // isUnInstall reports true.
        if (requestCode == 999 && updataInfoModel != null) {
            if (updataInfoModel.isUnInstall()) {
                versionUpdateDialog.init();
            }
        }
    }
}
