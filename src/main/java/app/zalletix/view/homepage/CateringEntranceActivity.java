/*
 * Entry screen that gets the user's location and passes it to ScanShopUtils, then moves on to a
 * store screen. onCreate registers for EventBus and creates mScanShopUtils. If the App context
 * already holds coordinates and a city code, it calls getZipData at once; otherwise it sets
 * mLocationMiss so the location callback makes that call. ScanShopUtils reports back through the
 * IScanShopView methods: changeStoreId leads to skipToNextActivity, which opens the scan-eat
 * screen or asks for an auth token whose arrival opens the area screen. onDestroy releases
 * everything and sets mActivityDestroy, which the asynchronous location callback checks.
 */
package app.zalletix.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.event.ScanEatEvent;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.scanbuy.ScanShopUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateringEntranceActivity extends LdyBaseActivity implements MvpView, ScanShopUtils.IScanShopView {

    @Bind(R.id.toolbar)
    Toolbar          toolbar;
    @Bind(R.id.unopen_tv)
    TextView         unopenTv;

    /**
     * Created in onCreate and nulled in onDestroy; the location callback relies on
     * mActivityDestroy rather than a null check before using it.
     */
    private ScanShopUtils  mScanShopUtils;
    /**
     * Becomes true in onDestroy so a location fix that arrives late does not call into the
     * released mScanShopUtils.
     */
    private boolean        mActivityDestroy;
    /**
     * True when onCreate found no usable cached location, so the first getZipData call moves to
     * the location callback.
     */
    private boolean        mLocationMiss;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityDestroy = true;
        if (mScanShopUtils != null) {
            mScanShopUtils.onDestroy();
            mScanShopUtils = null;
        }

        // Unbinding nulls toolbar and unopenTv, and unregistering stops onEvent deliveries to this
        // destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_catering_entrance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEatEvent event) {
        // Only event type 1 is handled; it forwards the chosen city name and phone code. Any other
        // type is ignored.
        switch (event.getEventType()) {
            case 1:
                if(mScanShopUtils!=null){
                    mScanShopUtils.chooseCity(event.getCityName(), event.getCityPhoneCode());
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "点餐");
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        mScanShopUtils = new ScanShopUtils(this, this);

        // A latitude or longitude of exactly 0, or an empty city code, counts as missing. For
        // example, lat 31.2 with lng 0 sets mLocationMiss and skips the immediate request.
        if (App.getContext().customerLat == 0
                || App.getContext().customerLng == 0
                || StringUtils.isEmpty(App.getContext().customerCityPhoneCode)) {
            mLocationMiss = true;
        } else {
            mScanShopUtils.getZipData("");
        }

        // Location is requested in both cases. With cached data the new fix only refreshes App
        // context and the cache, so getZipData runs once from one path or the other.
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        LdyLBSHelper.resetLastLocationTime();
        LdyLBSHelper.getLocation(CateringEntranceActivity.this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                //处理定位信息
                App.getContext().customerLat = baseMapLocation.getLatitude();
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerCity = baseMapLocation.getCity();
                App.getContext().customerCityPhoneCode = baseMapLocation.getCityCode();

                double longitude = baseMapLocation.getLongitude();
                double latitude = baseMapLocation.getLatitude();

                SysHelper.cacheLocationData(latitude, longitude);
                SysHelper.cacheLocationCityPhoneCode(baseMapLocation.getCityCode());

                // Fires only when onCreate deferred the request. mActivityDestroy keeps a late fix
                // from calling the nulled mScanShopUtils.
                if (mLocationMiss && !mActivityDestroy) {
                    mScanShopUtils.getZipData(""); //启动时缺少定位信息,定位完成后进行触发
                }
            }
        });
    }

    /**
     * 跳转到店内店外
     */
    private void skipToNextActivity(ShopItem shopItem) {
        // A null store shows a toast and leaves the user on this screen.
        if (shopItem == null) {
            showToast("门店数据错误");
            return;
        }

        // With table management on, the scan-eat screen opens directly. Otherwise an auth token is
        // requested, and its arrival in getAuthTokenInfo opens the area screen.
        if (shopItem.isOpenTableManage()) {
            UIHelper.goScanEatActivity(mContext, shopItem.getStoreId(),
                    shopItem.getStoreName(), shopItem.getStoreNo(), shopItem.getIsOpenTableManage());
            finishAnimation();
        } else {
            mScanShopUtils.getAuthTokenInfo(shopItem);
            finishAnimation();
        }
    }

    @Override
    public void unOpenCatering(String msg) {
        // The message argument is not shown; only the existing unopenTv text is made visible.
        unopenTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeStoreName(String storeName) {

    }


    @Override
    public void changeStoreId(ShopItem shopItem) {
        skipToNextActivity(shopItem);
    }

    @Override
    public void getAuthTokenInfo(ShopItem shopItem, String authToken) {
        // Sends the store fields along with the App context city code and coordinates as strings.
        // For example, latitude 31.23 becomes "31.23".
        UIHelper.goParishArea(this,
                shopItem.getStoreId()
                , shopItem.getStoreName()
                , shopItem.getStoreNo()
                , shopItem.getIsOpenTableManage()
                , ""
                , App.getContext().customerCityPhoneCode
                , String.valueOf(App.getContext().customerLat)
                , String.valueOf(App.getContext().customerLng)
                , "", authToken, false);
        finishAnimation();
    }
}
