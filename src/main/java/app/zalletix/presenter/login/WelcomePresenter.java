/*
 * Drives the splash screen. onCreate starts a version check and, for a logged-in user, a launch-ad
 * request, preceded by a token refresh under NEW_API, plus a background fetch of home-page data.
 * The ad path and the version path each raise a volatile ready flag; the ad flag is set here, the
 * version flag only through setVersionReady. skipToNextActivity and skipToAppIndexing each start a
 * thread that polls both flags every 50 ms and then navigates. If an ad was shown or a version
 * update is pending, the thread returns without navigating.
 */
package app.zalletix.presenter.login;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.login.WelcomeAdBean;
import app.zalletix.model.modelWork.custompage.CustomPageModelWork;
import app.zalletix.model.modelWork.login.WelcomeModelWork;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuideActivity;
import app.zalletix.view.login.LoginActivity;

import com.google.gson.Gson;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WelcomePresenter {
    private Activity activity;
    private VersionUpgradePresenter versionUpgradePresenter;
    private WelcomeModelWork welcomeModelWork = new WelcomeModelWork();
    private CustomPageModelWork customPageModelWork = new CustomPageModelWork();
    /**
     * Written by request callbacks and read by the polling threads, hence volatile. It is set on
     * an ad result, on most errors, or at once when nobody is logged in.
     */
    private volatile boolean isAdReady = false;
    /**
     * Until this is set, both skip threads keep waiting.
     */
    private volatile boolean isVersionReady = false;
    /**
     * Becomes true once an ad with a picture URL has been handed to adShownListener.
     */
    private boolean hasAd = false;

    private WelcomeAdBean welcomeAdBean;

    public boolean isShowVersionUpdate() {
        return showVersionUpdate;
    }

    public void setShowVersionUpdate(boolean showVersionUpdate) {
        this.showVersionUpdate = showVersionUpdate;
    }

    /**
     * When true, the skip threads return without navigating once both flags are ready.
     */
    private boolean showVersionUpdate = false;


    private AdShownListener adShownListener;
    private HomeStoreListener homeStoreListener;

    /**
     * The update listener goes to VersionUpgradePresenter, which owns the version check and the
     * APK download.
     */
    public WelcomePresenter(Activity baseActivity, VersionUpgradePresenter.VersionUpdateListener versionUpdateListener) {
        this.activity = baseActivity;
        versionUpgradePresenter = new VersionUpgradePresenter(activity, versionUpdateListener);
    }


    /**
     * Both requests start at once; their order does not matter, because readiness is tracked by
     * separate flags.
     */
    public void onCreate() {
        versionUpgradePresenter.getVersionInfo(true);
        getAppAdvertisementInfo();
    }

    public boolean isHasAd() {
        // Needs both the flag and a parsed bean; setHasAd(true) alone is not enough.
        return hasAd && welcomeAdBean != null;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public void setVersionReady(boolean versionReady) {
        isVersionReady = versionReady;
    }

    public void setAdShownListener(AdShownListener adShownListener) {
        this.adShownListener = adShownListener;
    }

    public void setHomeStoreListener(HomeStoreListener homeStoreListener) {
        this.homeStoreListener = homeStoreListener;
    }

    /*获取启动页广告*/
    private void getAppAdvertisementInfo() {
        StandardCallback standardCallback = new StandardCallback(activity, false, false) {
            @Override
            public void onError(int type) {
                isAdReady = true;
            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                welcomeAdBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), WelcomeAdBean.class);
                // An ad counts only when a listener is registered and the bean has a non-empty
                // picture URL. Otherwise hasAd stays false and the skip threads will navigate, so
                // the listener must be set before the response arrives.
                if (adShownListener != null &&
                        welcomeAdBean != null && !StringUtils.isEmpty(welcomeAdBean.getAdvertisementPicUrl())) {
                    hasAd = true;
                    adShownListener.onAdShown(welcomeAdBean);
                }
                // Marked ready after the listener call, so a polling thread already sees hasAd
                // when it wakes.
                isAdReady = true;
            }

        };
        // Not logged in: no ad request is made, and the ad side counts as ready immediately.
        if (Constants.hasLogined()) {
            if (Constants.NEW_API) {
                getUserTokenInfo(standardCallback);
            } else {
                // Without NEW_API, home data and the ad are requested directly, with no token
                // refresh first.
                getHomePageData();
                welcomeModelWork.getAppAdvertisementInfo(standardCallback);
            }
        } else {
            isAdReady = true;
        }
    }

    //获取token
    private void getUserTokenInfo(final StandardCallback standardCallback) {
        // The RequestApi flag stays true while this token request runs and is cleared on error or
        // after the new tokens are saved.
        RequestApi.getInstance().setIsHasGetNewToken(true);
        RequestApi.getInstance().getUserTokenInfo(new StandardCallback(activity, false, false) {
            @Override
            public void onError(int type) {
                RequestApi.getInstance().setIsHasGetNewToken(false);
                // A server error settles the ad in onError(BaseAnalysis), which runs next.
                if (type == TYPE_VOLLEY_ERROR) {
                    isAdReady = true;
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // Status "009" with a logged-in customer logs the user out and leaves isAdReady
                // false, so a waiting skip thread does not navigate. Any other server error lets
                // startup continue without an ad.
                if (Constants.cust != null && "009".equals(baseAnalysis.getStatus())) {
                    Constants.logout(activity, "您的账号在其他设备上登录过,请重新登录！");
                } else {
                    isAdReady = true;
                }
            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                String userToken = analysis.getStringFromResult("userToken");
                String userSecret = analysis.getStringFromResult("userSecret");
                String refreshToken = analysis.getStringFromResult("refreshToken");
                UserBean userBean = new UserBean();
                userBean.setUserToken(userToken);
                userBean.setUserSecret(userSecret);
                userBean.setRefreshToken(refreshToken);
                // The tokens are saved before home data and the ad are requested; the ad result
                // then flows into the callback built in getAppAdvertisementInfo.
                Constants.saveUserBean(userBean);
                RequestApi.getInstance().setIsHasGetNewToken(false);
                getHomePageData();
                welcomeModelWork.getAppAdvertisementInfo(standardCallback);
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void getHomePageData() {
        // Two chained requests on an IO thread: the customer's layout type gives a home template
        // id, and only a non-empty id leads to the template tab list. That list's JSON is then
        // saved through SysHelper. Failures are swallowed and never touch the ready flags, so
        // splash navigation does not wait for this data.
        customPageModelWork.getCustomerLayoutType(activity, Constants.getCustomerId(), 0)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        if (!StringUtils.isEmpty(customerLayoutTypeBean.getHomeTemplateId())) {
                            return customPageModelWork.getTemplateTabList(activity, String.valueOf(Constants.getCustomerId()), customerLayoutTypeBean.getHomeTemplateId(), 0);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {
                        Gson gson = new Gson();
                        SysHelper.saveHomePageData(activity, gson.toJson(templateTabListBean));
                    }
                });
    }

    /**
     * 非阻塞等待
     */
    public void skipToNextActivity() {
        // Runs on a new thread, so the 50 ms polling does not block the caller.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    if (!isAdReady || !isVersionReady) {
                        SystemClock.sleep(50);
                    } else {
                        // An ad or an update prompt keeps the user on this screen, and the thread
                        // ends without navigating.
                        if (hasAd || showVersionUpdate) {
                            return;
                        }

                        // On first launch the guide flag is cleared before leaving, so later
                        // starts skip this branch. A guide_image_num of "0" goes to LoginActivity;
                        // any other number, such as "3", goes to GuideActivity.
                        if (SysHelper.isGuide()) {

                            //设置引导页已读
                            SysHelper.setIsGuide(false);
                            //广告就绪了就直接跳走吧
                            if (BaseParser.parseInt(-1, activity.getResources().getString(R.string.guide_image_num))==0){
                                activity.startActivity(new Intent(activity, LoginActivity.class));

                            }else {
                                activity.startActivity(new Intent(activity, GuideActivity.class));

                            }
                            activity.finish();
                        } else {
                            // Returning user: visitors go to login, everyone else to MainActivity.
                            if (Constants.isVisitor()) {

                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                activity.finish();
                            } else {
                                activity.startActivity(new Intent(activity, MainActivity.class));
                                activity.finish();
                            }
                        }

                        return;
                    }
                }

            }
        }.start();
    }

    public void skipToAppIndexing(final Intent intent) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    if (!isAdReady || !isVersionReady) {
                        SystemClock.sleep(50);
                    } else {
                        if (hasAd || showVersionUpdate) {
                            return;
                        }

                        // The three intents go to the app-indexing manager, whose go() picks the
                        // destination. go() and finish() run on the UI thread.
                        App.getContext().getAppIndexingManager().setWelcomeIntent(intent);


                        App.getContext().getAppIndexingManager().setMainIntent(new Intent(activity, MainActivity.class));


                        App.getContext().getAppIndexingManager().setLoginIntent(new Intent(activity, LoginActivity.class));
                        //广告就绪了就直接跳走吧
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                App.getContext().getAppIndexingManager().go(activity);
                                activity.finish();
                            }
                        });
                        return;
                    }
                }
            }
        }.start();


    }

    private void startMainActivity() {
        Intent it = new Intent(activity, MainActivity.class);
        activity.startActivity(it);
    }

    public void skipToAd() {
        // Does nothing when no ad bean was received. MainActivity is started first, so the ad
        // detail opens on top of it.
        if (welcomeAdBean != null) {
            startMainActivity();
            UIHelper.startADDetail(activity, welcomeAdBean.transfer2BaseModel());

        }
    }

    /*启动时 获取指定门店*/
    public void getDesignationHomeStore() {
        RequestApi.getInstance().getDesignationHomeStore(new StandardCallback(activity) {
            @Override
            public void onError(int type) {

            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                String storeId = analysis.getStringFromResult("storeId");
                if (!StringUtils.isEmpty(storeId)) {
                    // Only a non-empty store id that differs from the current customer's store is
                    // reported; a matching id is ignored.
                    if (!storeId.equals(Constants.cust.getStoreId())) {
                        //启动时指定首页门店
                        if (homeStoreListener != null) {
                            homeStoreListener.onPostSwitchStoreEvent(storeId);
                        }
                    }
                }
            }
        });
    }


    /**
     * Delegates to the VersionUpgradePresenter created in the constructor.
     */
    public void downLoadApk(UpdataInfoModel updataInfoModel) {
        versionUpgradePresenter.downLoadApk(updataInfoModel);
    }

    /**
     * Called from the ad callback, at most once per ad response.
     */
    public interface AdShownListener {
        void onAdShown(WelcomeAdBean welcomeAdBean);
    }


    /**
     * Receives the store id the server designates at startup, but only when it differs from the
     * current one.
     */
    public interface HomeStoreListener {
        void onPostSwitchStoreEvent(String storeId);
    }
}
