/*
 * Runs the launch welcome screen. After stats start and an IM account check, all four permissions
 * must be granted, or the activity finishes. Once granted, init caches the device location and
 * starts a WelcomePresenter, which this activity listens to for version-check and ad results. A
 * loaded ad shows a countdown, and every route forward is a call to skipToAppIndexing: a skip tap,
 * the countdown, a missing or failed ad, no update, or a cancelled optional update. skipToAd and
 * the presenter's hasAd flag keep the countdown from moving on a second time.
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
import app.zalletix.core.App;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.presenter.login.WelcomePresenter;
import app.zalletix.sdk.IM.IsExistIMAccount;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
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

public class AppIndexingWelcomeActivity extends LdyBaseActivity implements VersionUpgradePresenter.VersionUpdateListener
        , WelcomePresenter.AdShownListener {

    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;

    private WelcomePresenter welcomePresenter;
    private VersionUpdateDialog versionUpdateDialog;
    private UpdataInfoModel updataInfoModel;
    /**
     * Set once the user taps the ad, so later timer ticks and onFinish no longer redirect to the
     * indexing screen.
     */
    private boolean skipToAd = false;

    @Override
    protected void onCreate() {
        setImmersion();
        StatService.start(this);
        IsExistIMAccount existIMAccount = new IsExistIMAccount(this);
        existIMAccount.isExistIMAccount();

        // The permission callback passed below must report all of these as granted before init
        // runs any location or presenter work.
        String[] permissionG = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                init();
            }

            @Override
            public void onPermissionFailure() {
                finish();
            }
        }, permissionG);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page label is used in onPause, so the stats start and end events pair up.
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "欢迎页");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which could otherwise call skipToAppIndexing after the
        // activity is gone.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionTransparent();
    }

    private void init() {
        // 获取经纬度

        LdyLBSHelper.getLocation(mContext, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                // Fills the app-wide customer location fields each time a fix arrives, then
                // persists latitude and longitude through SysHelper.
                App.getContext().customerLat = baseMapLocation.getLatitude();
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerCity = baseMapLocation.getCity();
                App.getContext().customerCityPhoneCode = baseMapLocation.getCityCode();

                double lng = baseMapLocation.getLongitude();
                double lat = baseMapLocation.getLatitude();

                // cacheLocationData takes latitude first, then longitude.
                SysHelper.cacheLocationData(lat, lng);
                SysHelper.cacheLocationCityPhoneCode(baseMapLocation.getCityCode());
            }
        });

        welcomePresenter = new WelcomePresenter(this, this);
        // The ad listener is registered before presenter.onCreate, so this activity is in place
        // before the presenter starts.
        welcomePresenter.setAdShownListener(this);
        welcomePresenter.onCreate();
        // 重置展示标识
        resetCfigFlag();
    }

    /**
     * 重置要展示标识
     */
    private void resetCfigFlag() {
        // Each launch turns off video playback on non-Wi-Fi networks, whatever it was set to
        // before.
        SysHelper.allowVideoPlayInNoWifi(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 999 the dialog's init runs again, but only while the update info
        // reports isUnInstall. versionUpdateDialog is non-null here because onUpgrade assigns it
        // together with updataInfoModel.
        if (requestCode == 999) {
            if (updataInfoModel != null && updataInfoModel.isUnInstall()) {
                versionUpdateDialog.init();
            }
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_welcome;
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // The tap only counts when the presenter holds an ad. skipToAd is set before navigating,
        // so the countdown will not redirect as well.
        if (welcomePresenter.isHasAd()) {
            skipToAd = true;
            welcomePresenter.skipToAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        // The timer is cancelled and hasAd cleared first, so neither a tick nor onFinish moves on
        // a second time after this skip.
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
        welcomePresenter.setHasAd(false);
        welcomePresenter.skipToAppIndexing(getIntent());
    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoModel) {
        // Marks the version step done with an update dialog pending, and keeps the model for
        // onActivityResult.
        welcomePresenter.setVersionReady(true);
        welcomePresenter.setShowVersionUpdate(true);
        this.updataInfoModel = updataInfoModel;
        versionUpdateDialog = new VersionUpdateDialog(this, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updateInfoBean) {
                // Downloads using the model stored by onUpgrade rather than the callback's
                // argument.
                welcomePresenter.downLoadApk(updataInfoModel);
            }

            @Override
            public void onCancel() {
                // With a forced update, cancelling does nothing here, so the app does not proceed
                // past the welcome screen.
                if (!updataInfoModel.isForceUpdate()) {
                    welcomePresenter.setShowVersionUpdate(false);
                    welcomePresenter.skipToAppIndexing(getIntent());
                }
            }
        });
        // Show only when not already visible, so a repeat onUpgrade does not show it twice.
        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }
    }

    @Override
    public void onNormal(boolean netError) {
        // With no update, the app moves on whether or not netError is set.
        welcomePresenter.setVersionReady(true);
        welcomePresenter.setShowVersionUpdate(false);
        welcomePresenter.skipToAppIndexing(getIntent());
    }

    private SimpleTextTimer simpleTextTimer;

    @Override
    public void onAdShown(final WelcomeAdBean bean) {
        // A null bean or an empty picture URL is treated as having no ad, and the screen moves
        // straight on.
        if (bean == null || StringUtils.isEmpty(bean.getAdvertisementPicUrl())) {
            welcomePresenter.setHasAd(false);
            welcomePresenter.skipToAppIndexing(getIntent());
        } else {
            WelreVioImageLoader.getInstance().loadImage(bean.getAdvertisementPicUrl(), welcomeAdIv
                    , new ImageLoadingListener() {
                        @Override
                        public void onSuccess(ImageView view, String imageUrl) {
                            welcomeAdIv.setVisibility(View.VISIBLE);
                            adCountDownTv.setVisibility(View.VISIBLE);
                            // With zero or fewer seconds the ad stays visible but no timer is
                            // created, so nothing in the timer path leaves this screen.
                            if (bean.getSeconds() > 0) {

                                // One extra second is added, and the tick interval is one second.
                                // For example, 5 seconds gives 6000 ms, so a tick with about 5400
                                // ms left shows 5s.
                                simpleTextTimer = new SimpleTextTimer((bean.getSeconds() + 1) * 1000, 1000);
                                simpleTextTimer.setTextView(adCountDownTv);
                                // Shows the whole-second count followed by a line break and the
                                // skip label.
                                simpleTextTimer.setFormat("%ds" + "\n\r" + "跳过");
                                simpleTextTimer.start();
                            }
                        }

                        @Override
                        public void onError(ImageView view, String failReason) {
                            // A failed image load is handled like a missing ad.
                            welcomePresenter.setHasAd(false);
                            welcomePresenter.skipToAppIndexing(getIntent());
                        }
                    });
        }
    }

    /**
     * A non-static inner class, so ticks read the activity's skipToAd and welcomePresenter. The
     * text view and format must be set before start for any text to appear.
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

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SimpleTextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 1999 ms left shows 1 and 999 ms left shows 0.
            long seconds = millisUntilFinished / 1000;
            if (textView != null && format != null) {
                if (seconds >= 0) {
                    textView.setText(String.format(format, seconds));
                }
            }
            // Moves on as soon as 1 second is displayed, ahead of onFinish. For example, with 3
            // seconds the timer runs 4000 ms and this fires once between 1999 and 1000 ms left.
            // Clearing hasAd here makes the check in onFinish fail, so navigation is not repeated.
            if (seconds == 1 && !skipToAd) {
                welcomePresenter.setHasAd(false);
                welcomePresenter.skipToAppIndexing(getIntent());
            }
        }

        @Override
        public void onFinish() {
            // This is the fallback when no tick showed 1 and nothing else has cleared hasAd or set
            // skipToAd.
            if (welcomePresenter.isHasAd() && !skipToAd) {
                welcomePresenter.setHasAd(false);
                welcomePresenter.skipToAppIndexing(getIntent());
            }
        }
    }
}
