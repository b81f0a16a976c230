/*
 * Shows a home tab page whose pager tabs come from a template list, taken from cached JSON or
 * requested through the presenter, under a header that shows the current store and a
 * delivery-address hint. lazyLoadData starts both the store-list request and the tab data load,
 * and the presenter's callbacks (getDataSuccess, getEnableSwitchStoreListSuccess,
 * switchStoreSuccess) fill in the views. EventBus events for store switches, address changes,
 * scrolling and customer info drive refreshes between loads; the bus is registered in
 * onViewCreatedMvp and unregistered in onDestroyView. The city code, longitude and latitude fields
 * are shared state: a location lookup or refresh writes them, and the store switch and the store
 * popup read them.
 */
package app.zalletix.view.homepage.custompage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.event.CustomerInfoEvent;
import app.zalletix.model.event.HomeStoreSwitchEvent;
import app.zalletix.model.event.MainPageScrollEvent;
import app.zalletix.model.event.SwitchAddressEvent;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.VideoHelper;
import app.zalletix.utils.ViewHelper;
import app.zalletix.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.IOSDisplayTransfer;
import com.sylarix.androidframe.common.safe.WeakHandler;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 首页tab嵌套首页fragment以外fragment
 */
public class CustomPageFragment extends LdyBaseMvpFragment<CustomFragmentContract.View, CustomFragmentPresenter> implements CustomFragmentContract.View {

    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;

    @Bind(R.id.title_arrow_iv)
    ImageView titleArrowIv;

    @Bind(R.id.headlayout)
    View mHeadlayout;

    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;

    @Bind(R.id.location_iv)
    ImageView locationIv;

    @Bind(R.id.scan_iv)
    ImageView scanIv;

    @Bind(R.id.search_iv)
    ImageView searchIv;

    @Bind(R.id.location_bg_tv)
    TextView locationBgTv;

    @Bind(R.id.headlayoutold)
    View mHeadOldLayout;
    @Bind(R.id.header_title_tv)
    TextView headerTitleTv;
    @Bind(R.id.head_llyt)
    LinearLayout mHeadLlyt;

    /**
     * Tab counts up to this value use fixed tabs; more switch to scrolling, so 4 tabs are fixed
     * and 5 scroll.
     */
    private static final int TAB_FIXED_MAX_SIZE = 4;
    private CustomFragmentPagerAdapter pagerAdapter;
    /**
     * Holds a store-switch event that came in while the fragment was hidden or the app was in the
     * background. onVisible or onResume replays it and then clears it.
     */
    private SwitchStoreEvent mStoreEvent;
    /**
     * Makes the CustomerInfoEvent handler set up the header only for the first event this instance
     * receives.
     */
    private boolean isFirst = true;
    private SwitchStoreListBean storeListBean;
    /**
     * Last known location used for store lookups. refreshSwitchStoreList writes only non-empty
     * values, so an empty argument keeps the older value, while the location callback always
     * overwrites all three fields.
     */
    private String mCityPhoneCode;
    private String mLongitude;
    private String mLatitude;

    /**
     * Lets a title click start the fallback location lookup at most once for each fragment
     * instance.
     */
    private boolean excuteOneTime = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.custom_frag;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mHeadLlyt,true);
    }

    @Override
    protected void lazyLoadData() {
        // Passes true as the last argument, so a missing city code or coordinate starts a device
        // location lookup rather than a request with empty values.
        refreshSwitchStoreList(Constants.getCust().getSelectedCityPhoneCode(), Constants.getCust().getSelectedLongitude(), Constants.getCust().getSelectedLatitude(), true);

        // A cached template JSON is parsed and shown at once with no request; only an empty cache
        // asks the presenter for the home data.
        if (StringUtils.isEmpty(SysHelper.getHomePageData(mContext))) {
            getPresenter().getHomeData(Constants.getCustomerId(), 0);
        } else {
            Gson g = new Gson();
            getDataSuccess(g.fromJson(SysHelper.getHomePageData(mContext), TemplateTabListBean.class));
        }
    }

    @Override
    protected void onViewCreatedMvp() {
        // EventBus delivers sticky events during this call, so a pending address, scroll or
        // store-submit event is handled right away. That means the bound views must already exist.
        EventBus.getDefault().register(this);
    }

    private void setPageAdapter() {
        // Removing the old tabs first keeps tabs from the previous adapter from staying next to
        // the ones setupWithViewPager builds from the new adapter. The scrollable mode set here is
        // only a default that getDataSuccess may replace.
        tabLayout.removeAllTabs();
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @NonNull
    @Override
    public CustomFragmentPresenter createPresenter() {
        return new CustomFragmentPresenter(mContext);
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        setImmersion();
        // A logged-out user keeps the layout's default title and the layout's visibility for the
        // scan, search and location icons.
        if (Constants.hasLogined()) {
            homeHeaderTitleTv.setText(Constants.cust.getStoreName());
            scanIv.setVisibility(View.VISIBLE);
            searchIv.setVisibility(View.VISIBLE);
            locationIv.setVisibility(View.VISIBLE);
        }
    }


    private void refreshHomeData(String storeName, String cityPhoneCode, String longitude, String latitude) {
        // The old pages are released before the new home data is requested. The store list is then
        // refreshed with false, so incomplete coordinates are sent as they are and no location
        // lookup starts.
        showRequestLoading();
        homeHeaderTitleTv.setText(storeName);
        releaseOldFragmentsAfterSwitchStore();
        getPresenter().getHomeData(Constants.getCustomerId(), 0);
        refreshSwitchStoreList(cityPhoneCode, longitude, latitude, false);
    }

    private void refreshSwitchStoreList(String cityPhoneCode, String longitude, String latitude, boolean isOnResume) {
        // A location lookup happens only when a value is missing and the caller passed true. For
        // example ("", "", "", true) starts the lookup, while ("", "", "", false) sends empty
        // strings to the presenter and leaves the saved fields as they were.
        if (!isLocationInfoCompleted(cityPhoneCode, longitude, latitude) && isOnResume) {
            getEnableSwitchStoreListByLbs();
        } else {

            if (!StringUtils.isEmpty(cityPhoneCode)) {
                mCityPhoneCode = cityPhoneCode;
            }

            if (!StringUtils.isEmpty(longitude)) {
                mLongitude = longitude;
            }

            if (!StringUtils.isEmpty(latitude)) {
                mLatitude = latitude;
            }

            getPresenter().getEnableSwitchStoreList(cityPhoneCode, longitude, latitude);
        }
    }

    private void getEnableSwitchStoreListByLbs() {

        LdyLBSHelper.resetLastLocationTime();
        LdyLBSHelper.getLocation(mContext, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                // The callback replaces all three saved location values and then asks for the
                // store list using them.
                mCityPhoneCode = baseMapLocation.getCityCode();
                mLongitude = String.valueOf(baseMapLocation.getLongitude());
                mLatitude = String.valueOf(baseMapLocation.getLatitude());
                getPresenter().getEnableSwitchStoreList(mCityPhoneCode, mLongitude, mLatitude);
            }
        });
    }

    private boolean isLocationInfoCompleted(String pCityPhoneCode, String pLongitude, String pLatitude) {
        // True only when none of the three is null or of length zero.
        if (!StringUtils.isEmpty(pCityPhoneCode) && !StringUtils.isEmpty(pLongitude) && !StringUtils.isEmpty(pLatitude)) {
            return true;
        }
        return false;
    }


    private void showAddressToast(String address) {
        if (!StringUtils.isEmpty(address)) {
            // Sets the shared flag while the hint is on screen. Message 1, sent 10000 ms later,
            // hides the hint and clears the flag again; an empty address shows nothing and
            // schedules nothing.
            Constants.mainPageAddressShow = true;
            locationBgTv.setText(String.format("送至：%s", address));
            showLocation();
            mHandler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    // 延时隐藏送达地址提示
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 is handled. Returning false lets the message go on to any further
            // handling.
            switch (msg.what) {
                case 1:
                    hideLocation();
                    Constants.mainPageAddressShow = false;
                    break;
            }
            return false;
        }
    });

    private void hideLocation() {
        // Scales and fades the hint to zero over 1000 ms. Because the pivot is set to (0, 0) in
        // the CustomerInfoEvent handler, it shrinks toward its top-left corner.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 1.0f, 0.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view field may already have been set to null by unbind when the one-second
                // animation ends.
                if (locationBgTv != null)
                    locationBgTv.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    private void showLocation() {
        // The view is made visible before the scale-up from 0, otherwise the animation would run
        // on a view that is not shown.
        locationBgTv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible and onResume use the same check. Whichever runs first replays the deferred
        // switch, and setting the event to null stops the other from refreshing a second time.
        if (isGoAutoRefresh() && mStoreEvent != null) {
            refreshHomeData(mStoreEvent.getStoreName(), mStoreEvent.getCityCode(), mStoreEvent.getLongitude(), mStoreEvent.getLatitude());
            autoRefreshSuccess();
            mStoreEvent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isGoAutoRefresh() && mStoreEvent != null) {
            refreshHomeData(mStoreEvent.getStoreName(), mStoreEvent.getCityCode(), mStoreEvent.getLongitude(), mStoreEvent.getLatitude());
            autoRefreshSuccess();
            mStoreEvent = null;
        }
    }

    //eventbus 监听门店变更
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchStoreEvent event) {
        //如果首页fragment是当前显示fragment，不需要自动刷新，直接展示数据
        if (getUserVisibleHint() && (AppUtils.isAppForeground() == true)) {
            // A visible fragment in a foreground app refreshes at once. Otherwise the latest event
            // replaces any earlier deferred one and waits for the fragment to become visible.
            refreshHomeData(event.getStoreName(), event.getCityCode(), event.getLongitude(), event.getLatitude());
        } else {
            mStoreEvent = event;
            autoRefresh();
        }

    }

    //eventbus 提交切换门店
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeStoreSwitchEvent event) {
        // Sticky delivery means a switch posted before registration still reaches this handler.
        // The event is removed here, so a later register call does not submit the switch again.
        EventBus.getDefault().removeStickyEvent(event);
        // The server's reply comes back in switchStoreSuccess, which posts the SwitchStoreEvent
        // that refreshes this page.
        getPresenter().submitSwitchStore(event.getStoreId());

    }

    //eventbus 监听定位
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchAddressEvent event) {

        // The address hint shows only for a non-empty address. The store list is refreshed with
        // false, so missing coordinates are sent as they are and no location lookup starts.
        if (!StringUtils.isEmpty(event.getDeliveryAddress()))
            showAddressToast(event.getDeliveryAddress());

        refreshSwitchStoreList(event.getCityCode(), event.getLongitude(), event.getLatitude(), false);

    }

    //eventbus 上滑消失
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(MainPageScrollEvent event) {
        // Removing message 1 stops the scheduled delayed hide from animating the label again after
        // it has already been hidden here. The flag is cleared even when the hint was not showing.
        if (locationBgTv.isShown()) {
            hideLocation();
            mHandler.removeMessages(1);
        }

        Constants.mainPageAddressShow = false;
    }


    /**
     * 首次收到用户信息时初始化头部布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerInfoEvent event) {
        if (isFirst) {
            isFirst = false;
            if (SysHelper.isOpenStoreSwitch(mContext)) {//开通门店切换关闭老的布局切换新的布局添加门店定位
                mHeadlayout.setVisibility(View.VISIBLE);
                mHeadOldLayout.setVisibility(View.GONE);
                // The top-left pivot sets the corner that the show and hide animations grow from
                // and shrink toward.
                locationBgTv.setPivotX(0);
                locationBgTv.setPivotY(0);
                initTitle();
                // The saved address must split into exactly four parts: city code, address,
                // longitude and latitude, in that order. For example, "C,A,X,Y" shows address A.
                // An address that contains a comma gives five parts, and "C,A,," loses its
                // trailing empty parts to String.split; both cases fall back to a location lookup.
                String[] split = SysHelper.getSelectedAddressInfo(mContext).split(",");
                if (split == null || split.length != 4) {
                    refreshSwitchStoreList("", "", "", true);
                } else {
                    getDefaultDeliverySuccess(split[1], split[0], split[2], split[3]);
                }
            } else {//老布局
                mHeadlayout.setVisibility(View.GONE);
                mHeadOldLayout.setVisibility(View.VISIBLE);
                // The old layout shows the business name only for a logged-in user with a
                // non-empty name.
                if (Constants.hasLogined() && !StringUtils.isEmpty(Constants.cust.getBusinessName()))
                    headerTitleTv.setText(Constants.cust.getBusinessName());
            }
        }
    }

    @Override
    public void getDataSuccess(TemplateTabListBean data) {
        // A new adapter is built for every result, so the pages from an earlier load are replaced
        // rather than merged.
        setPageAdapter();
        pagerAdapter.setData(data.getTemplateTabList());
        // 1 tab hides the bar; 2 to 4 tabs use fixed mode; 5 or more scroll. An empty list lands
        // in the fixed branch with the bar visible.
        if (data.getTemplateTabList().size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            if (data.getTemplateTabList().size() > TAB_FIXED_MAX_SIZE) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }
        // Tabs that have a picture URL show an image instead of text. Its width comes from
        // picWidth, converted by IOSDisplayTransfer, and the image loads again on every layout
        // change of the ImageView.
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            if (StringUtils.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                continue;
            }
            TabListBean bean = pagerAdapter.getList().get(i);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(IOSDisplayTransfer.caculateWidthFromApple(getContext(), BaseParser.parseInt(bean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(lp);
            iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    WelreVioImageLoader.getInstance().loadImage(bean.getTabPicUrl(), iv);
                }
            });
            // Relies on setupWithViewPager having made one tab per adapter item in the same order,
            // so index i matches the list entry.
            tabLayout.getTabAt(i).setCustomView(iv);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab selection stops video playback, so a video on the page being left does
                // not keep playing.
                VideoHelper.stopVideo();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewHelper.resizeWidthOfTabView(tabLayout, 36);

        // The first tab is selected in a post, after the tabs are laid out. Nothing is selected
        // when there is only one tab, since the bar is hidden then.
        if (data.getTemplateTabList().size() > 1)
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(0).select();
                }
            });

    }

    @Override
    public void getDataError() {
        ToastUtil.showToast(getContext(), "暂无相关内容~");
        // Shows an empty pager with the tab bar hidden, so no pages from earlier data remain after
        // a failed load.
        setPageAdapter();
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.GONE);
        }

        pagerAdapter.setData(new ArrayList<TabListBean>());
    }

    @Override
    public void getEnableSwitchStoreListSuccess(SwitchStoreListBean listBean) {
        // The result is kept even when it is null, because a title click passes it to the store
        // popup.
        this.storeListBean = listBean;
        if (listBean == null) {
            titleArrowIv.setVisibility(View.GONE);
            return;
        }
        // The arrow that marks the title as switchable shows only when the store list has entries.
        // The title takes the first service store's name, and only when that name is non-empty.
        titleArrowIv.setVisibility(ListUtils.isEmpty(listBean.getStoreList()) ? View.GONE : View.VISIBLE);

        ArrayList<SwitchStoreBean> serviceStoreList = listBean.getServiceStoreList();

        if (ListUtils.isEmpty(serviceStoreList)) {
            return;
        }
        String storeName = serviceStoreList.get(0).getStoreName();
        if (!StringUtils.isEmpty(storeName)) {
            homeHeaderTitleTv.setText(storeName);
        }
    }

    @Override //点击切店
    public void switchStoreSuccess(BaseAnalysis baseAnalysis) {
        // Loading is dismissed only on a JSON error here. Otherwise the posted SwitchStoreEvent,
        // which this fragment also subscribes to, leads to refreshHomeData and the following
        // reload.
        showRequestLoading();

        try {
            String storeId = baseAnalysis.getStringFromResult("storeId");
            String storeName = baseAnalysis.getStringFromResult("storeName");
            String guiderId = baseAnalysis.getStringFromResult("guiderId");
            String guiderNick = baseAnalysis.getStringFromResult("guiderNick");

            UserBean userBean = new UserBean();
            userBean.setStoreId(storeId);
            userBean.setStoreName(storeName);
            userBean.setGuiderId(guiderId);
            userBean.setGuiderNick(guiderNick);
            // The user bean saved here carries only the store and guider fields read from the
            // result.
            Constants.saveUserBean(userBean);

            SqliteUtils.getInstance().updateStoreIdInMeFragmentCache(storeId);

            //通知主页选店
            SwitchStoreEvent event = new SwitchStoreEvent();
            event.setStoreId(storeId);
            event.setStoreName(storeName);
            // The event carries the saved location, so the refresh that follows queries stores for
            // the same place the switch was made from.
            event.setCityCode(mCityPhoneCode);
            event.setLongitude(mLongitude);
            event.setLatitude(mLatitude);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
            dismissRequestLoading();
        }
    }

    @Override
    public void getDefaultDeliverySuccess(String address, String cityCode, String longitude, String latitude) {
        // Passes true, so incomplete coordinates for the default address start a device location
        // lookup.
        if (!StringUtils.isEmpty(address)) {
            showAddressToast(address);
        }
        refreshSwitchStoreList(cityCode, longitude, latitude, true);

    }

    @OnClick({R.id.header_left_iv, R.id.home_header_title_tv, R.id.search_iv, R.id.header_right_iv, R.id.scan_iv, R.id.location_iv})
    public void onClick(View view) {
        // The two search ids run the same search, and the two scan ids open the same scanner; the
        // scan-purchase setting decides which scanner activity opens.
        switch (view.getId()) {
            case R.id.header_left_iv:
            case R.id.search_iv:
                MobclickAgent.onEvent(mContext,"storeSearchEvent");
                UIHelper.startSearchGoods(mContext, "");
                break;
            case R.id.scan_iv:
            case R.id.header_right_iv:
                if (SysHelper.isOpenScanPurchase(mContext)) {
                    startActivity(new Intent(mContext, ScanBuyActivity.class), false);
                } else {
                    startActivity(new Intent(mContext, ScannerCameraActivity.class), false);
                }
                break;
            case R.id.home_header_title_tv:
                // When the arrow shows but no store list has loaded, a single location lookup is
                // started. The popup still opens at once with the current, possibly empty, list,
                // and a later result only updates storeListBean for the next click.
                if (titleArrowIv.getVisibility() == View.VISIBLE && excuteOneTime && (storeListBean == null || storeListBean.getStoreList() == null || storeListBean.getStoreList().size() == 0)) {
                    excuteOneTime = false;
                    getEnableSwitchStoreListByLbs();
                }
                SwitchStorePop switchStorePop = new SwitchStorePop(mContext, new SwitchStorePop.ISelectStoreListener() {
                    @Override
                    public void result(SwitchStoreBean item) {
                        showRequestLoading();
                        // Picking a store submits the switch; the outcome arrives in
                        // switchStoreSuccess.
                        getPresenter().submitSwitchStore(item.getStoreId());
                    }
                });
                switchStorePop.show(mHeadlayout, storeListBean, mLongitude, mLatitude);
                break;
            case R.id.location_iv:
                startActivity(new Intent(mContext, HomeAddressSwitchActivity.class));
                break;
        }
    }

    private void releaseOldFragmentsAfterSwitchStore() {
        // Nothing is released before the first adapter exists.
        if (pagerAdapter == null || viewPager == null) {
            return;
        }

        try {
            // Reads the adapter superclass's private fragment list through reflection and releases
            // each page by its index. finishUpdate then applies all the releases in one pass. Any
            // failure, such as a missing field, is logged and ignored so the store switch still
            // goes on.
            Field field = pagerAdapter.getClass().getSuperclass().getDeclaredField("mFragments");
            field.setAccessible(true);
            ArrayList<Fragment> mFragments = (ArrayList<Fragment>) field.get(pagerAdapter);
            if (mFragments != null) {
                int size = mFragments.size();
                for (int i = 0; i < size; i++) {
                    pagerAdapter.releaseFragment(viewPager, i, mFragments.get(i));
                }
                pagerAdapter.finishUpdate(viewPager);
            }
        } catch (Exception e) {
            U1CityLog.d(String.format("门店切换时，释放之前的fragment出现异常%s", e.getMessage()));
            e.printStackTrace();
        }
    }

}
