/*
 * Hosts the app's main screen with bottom tabs: on creation it builds the tab list from JSON
 * supplied by the presenter, maps each tab type to a fragment class, and wires a TabLayout to a
 * NoScrollViewPager through MainPageAdapter. mCurrentTabPosition is the shared selection state;
 * broadcasts, EventBus events, activity results and restored state all set it and then call
 * checkTabNotNullAndSelect. The activity also relays shopping-cart refresh events, tracks the one
 * inline video that may play, needs a second back press to exit, and kills the process on destroy
 * unless an exit broadcast closed it.
 */
package app.zalletix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.ProductFlavors;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.ExitEvent;
import app.zalletix.model.event.FullVideoScreenCallBackEvent;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.event.VideoMaxOutEvent;
import app.zalletix.model.event.VideoModularPlayCtrlEvent;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.utils.Kv;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.VideoHelper;
import app.zalletix.view.classification.takeaway.TakeAwayFragment;
import app.zalletix.view.customer.member.MeFragment;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.view.homepage.custompage.CustomPageFragment;
import app.zalletix.view.homepage.custompage.FoundCustomPageFragment;
import app.zalletix.view.homepage.newmain.NewMainContract;
import app.zalletix.view.homepage.newmain.NewMainPresenter;
import app.zalletix.view.homepage.newmain.adapter.MainPageAdapter;
import app.zalletix.view.homepage.newmain.entity.TabEntity;
import app.zalletix.view.homepage.newmain.entity.TabItemInfo;
import app.zalletix.view.homepage.newmain.receiver.NetStatusReceiver;
import app.zalletix.view.product.productMenu.GoodsClassFragment;
import app.zalletix.view.product.productMenu.GoodsFragment;
import app.zalletix.view.shopcart.ShopCartFragment;
import app.zalletix.view.shopcart.event.MainFragmentEvent;
import app.zalletix.view.shopcart.event.ShopCartEvent;

import butterknife.Bind;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.push.PushCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends LdyBaseMvpActivity<NewMainContract.View, NewMainPresenter> implements TBaoAuthUtil.TAuthCallBack {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 快速点击的时间
     */
    private static final long FAST_CLICK_DELAY_TIME = 5000;
    private static final long EXIT_APP_DELAY_TIME = 2000;
    @Bind(R.id.main_vp)
    NoScrollViewPager mVpMain;
    @Bind(R.id.main_tl)
    TabLayout mTlMain;
    /**
     * Built in combineTabAndVp and used afterwards to create tab views and switch their selected
     * look, so it is null before onCreateMvp reaches that step.
     */
    private MainPageAdapter mMainPageAdapter;
    /**
     * 底部导航的资源id的数组
     */
    private int[][] mIconId;
    /**
     * 底部导航的string的数组
     */
    private String[] mStringArray;
    /**
     * Registered in registerNetStatusReceiver and unregistered in onDestroy; the two calls must
     * stay paired or unregisterReceiver throws.
     */
    private NetStatusReceiver mNetStatusReceiver;
    /**
     * 底部导航栏当前被选中的位置
     */
    private int mCurrentTabPosition = 0;
    /**
     * 底部导航的所有配置信息集合
     */
    private List<TabItemInfo> mTabItemInfoList;
    /**
     * 购物车数量TextView
     */
    private TextView mTvShoppingCartNum;
    /**
     * 购物车tab是否首次加载
     */
    private boolean isShoppingCartFirstLoad = true;
    /**
     * >5秒：点击一次更新
     * 个性化身份及其他信息
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(FAST_CLICK_DELAY_TIME);
    /**
     * 是否退出了应用程序
     */
    private boolean isAppExit;

    /**
     * Selects the tab at mCurrentTabPosition every time the screen returns, so a position set
     * while the screen was hidden, for example from restored state, takes effect; the exit flag
     * first resets it to index 0.
     */
    @Override
    protected void onResume() {
        if (isAppExit) {
            //触发了退出应用程序
            mCurrentTabPosition = 0;
            isAppExit = false;
        }
        checkTabNotNullAndSelect();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Decides in onDestroy whether the whole process is killed. It is true by default and set
     * false only by the exit broadcast, so finishing from that path closes just this activity.
     */
    private boolean isMainClose = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isMainClose) {
            App.getContext().setIsAppStart(false);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetStatusReceiver);
    }

    @NonNull
    @Override
    public NewMainPresenter createPresenter() {
        return new NewMainPresenter(this);
    }

    /**
     * Order matters: the tab strings, icons and mTabItemInfoList must exist before combineTabAndVp
     * builds the adapter, and init3rdService registers this activity with EventBus, which
     * onDestroy undoes.
     */
    @Override
    protected void onCreateMvp() {
        isAppExit = false;
        getImmersion();
        App.getContext().setIsAppStart(true);
        initDefaultTabInfo();
        getTabItemSettingFromServer();
        setImmersion();
        init3rdService();
        otherSetting();
        updateCustomerLatestInfo();
        combineTabAndVp();
        getCustomerInfo();
        getCustomerCode();
    }

    /**
     * 初始化数据,Tab的资源文件
     */
    private void initDefaultTabInfo() {
        mStringArray = ProductFlavors.getMainTabString();
        mIconId = ProductFlavors.getMainTabIcon();
    }

    /**
     * 获取底部导航的配置信息
     */
    private void getTabItemSettingFromServer() {
        // Rebuilt on each call with one entry per server tab, except found tabs that are switched
        // off, so positions here can differ from the server order. Example: types [1,2,3,4,5] with
        // the found flag parsing to 0 give [1,2,4,5], which puts the cart at index 2.
        mTabItemInfoList = new ArrayList<>();
        String tabItemInfo = getPresenter().getTabItemSettingFromServer();
        Type jsonType = new TypeToken<List<TabEntity>>() {
        }.getType();
        Gson tabJson = new Gson();
        // The presenter's string must be a JSON array of TabEntity, and its size drives the loop
        // below.
        List<TabEntity> tabEntityList = tabJson.fromJson(tabItemInfo, jsonType);
        int size = tabEntityList.size();
        for (int i = 0; i < size; i++) {
            TabEntity tabEntity = tabEntityList.get(i);
            TabItemInfo itemInfo = new TabItemInfo();
            itemInfo.setmTitle(tabEntity.getTitle());
            itemInfo.setmIconUrlBean(tabEntity.getIconUrl());
            itemInfo.setmTabType(tabEntity.getTabType());
            // The tab type picks the fragment class; a type outside 1 to 5 is still added, but
            // with no fragment set.
            switch (tabEntity.getTabType()) {
                case 1:
                    itemInfo.setmFragment(CustomPageFragment.class);
                    break;
                case 2:
                    // For the goods tab the fragment depends on the list show type: 1 gives
                    // GoodsFragment, 4 gives TakeAwayFragment, and 2, 3, 5, 6 or any other value
                    // gives GoodsClassFragment.
                    switch (SysHelper.getItemListShowType()) {
                        case 1:
                            itemInfo.setmFragment(GoodsFragment.class);
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            itemInfo.setmFragment(GoodsClassFragment.class);
                            break;
                        case 4:
                            //外卖
                            itemInfo.setmFragment(TakeAwayFragment.class);
                            break;
                        default:
                            itemInfo.setmFragment(GoodsClassFragment.class);
                            break;
                    }
                    break;
                case 3:
                    String intPreferences = PreferencesUtils.getStringValue(this, "IS_OPEN_FOUND");
                    // BaseParser.parseInt gets -1 as its fallback, so the found tab is kept unless
                    // the stored value comes out as 0.
                    if (BaseParser.parseInt(-1, intPreferences) != 0) {
                        itemInfo.setmFragment(FoundCustomPageFragment.class);
                    } else {
                        // continue skips the add below and drops this tab from the list.
                        continue;
                    }
                    break;
                case 4:
                    itemInfo.setmFragment(ShopCartFragment.class);
                    break;
                case 5:
                    itemInfo.setmFragment(MeFragment.class);
                    break;
                default:
                    break;
            }
            mTabItemInfoList.add(itemInfo);
        }
    }

    /**
     * 其他设置
     */
    private void otherSetting() {
        // 设置窗口背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // These actions go to the base activity through setIntentFilter; matching broadcasts
        // arrive in onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_goto");
        intentFilter.addAction("com.android.u1city.shop.exit.notification");
        intentFilter.addAction("ACTION_TO_GOODS_FRAGMENT");
        intentFilter.addAction("ACTION_TO_HOME_FRAGMENT");
        this.setIntentFilter(intentFilter);

        registerNetStatusReceiver();
    }

    private void registerNetStatusReceiver() {
        // 添加网络监听
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetStatusReceiver = new NetStatusReceiver();
        registerReceiver(mNetStatusReceiver, intentFilter);
        // The listener only logs the reported state code.
        mNetStatusReceiver.setNetStateListener(new NetStatusReceiver.INetStatusListener() {
            @Override
            public void getNetState(int state) {
                U1CityLog.debug("当前的网络状态码(0:无网络可用；1：wifi;2:4G网络;3:2G网络)：state=" + state);
            }
        });
    }

    private void init3rdService() {
        // The IM client is initialised only when getYWIMKitObj returns null, so a start that finds
        // it already created skips the init.
        if (IMHelper.getInstance().getYWIMKitObj() == null) {
            IMHelper.getInstance().init(App.getContext());
        }

        // The push alias and the RC token request run only for a logged-in customer; the alias is
        // the customer id with the prefix "Ldy".
        if (Constants.hasLogined()) {
            PushCenter pushCenter = new PushCenter(this);
            pushCenter.initPush("Ldy" + Constants.getCustomerId(), Constants.ALIAS_TYPE);
            getPresenter().getRcToken();
        }
        // Pairs with the unregister in onDestroy; without this call none of the @Subscribe
        // handlers below would fire.
        EventBus.getDefault().register(this);
    }

    /**
     * 更新用户最新个人信息
     */
    private void updateCustomerLatestInfo() {
        getPresenter().updateCustomerLatestInfo();
    }

    /**
     * 组合显示Tab与ViewPager
     */
    private void combineTabAndVp() {
        // The adapter gets the filtered tab list plus the default strings and icons loaded in
        // initDefaultTabInfo.
        mMainPageAdapter = new MainPageAdapter(this, getSupportFragmentManager(), mTabItemInfoList, mStringArray, mIconId);
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
        // Keeping size - 1 pages offscreen holds every tab fragment once it is created. For
        // example, 5 tabs keep 4 neighbours, so switching tabs does not recreate them.
        mVpMain.setOffscreenPageLimit(mTabItemInfoList.size() - 1);
        mVpMain.setAdapter(mMainPageAdapter);
        // Each selection stops any playing video, restyles the tab and records its index in
        // mCurrentTabPosition.
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                VideoHelper.stopVideo();
                mMainPageAdapter.setTabViewState(tab, true);
                mCurrentTabPosition = tab.getPosition();
                // The first selection of the cart tab only clears isShoppingCartFirstLoad; later
                // selections ask EventPostCenter to refresh the cart.
                if (mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 4) {
                    //购物车tab
                    if (isShoppingCartFirstLoad) {
                        isShoppingCartFirstLoad = false;
                    } else {
                        //主动刷新购物车
                        EventPostCenter.getInstance().refreshShopCart();
                    }
                }
                // Constants info is fetched again on tab selection only when fastClickAvoider,
                // built with the 5000 ms FAST_CLICK_DELAY_TIME, does not report a fast click,
                // which limits how often tab switching sends the request.
                if (!fastClickAvoider.isFastClick()) {
                    //满足条件，更新常量信息
                    ConstantsInfoModelWork constantsInfoModelWork = new ConstantsInfoModelWork();
                    constantsInfoModelWork.getConstantsInfo(MainActivity.this, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mMainPageAdapter.setTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager creates one tab per adapter page, so the custom views below must be
        // attached after this call.
        mTlMain.setupWithViewPager(mVpMain);
        int size = mTlMain.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = mTlMain.getTabAt(i);
            if (tab != null) {
                View tabView = mMainPageAdapter.getTabView(i);
                // The cart tab's count TextView is kept in mTvShoppingCartNum so the ShopCartEvent
                // handlers can refresh the badge later.
                if (mTabItemInfoList.get(i).getmTabType() == 4) {
                    // 购物车tab
                    mTvShoppingCartNum = (TextView) tabView.findViewById(R.id.tab_cart_tv);
                    getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                }
                tab.setCustomView(tabView);
                // Applies the selected or unselected look to each new view, because the selection
                // listener only fires on later changes.
                mMainPageAdapter.setTabViewState(tab, tab.isSelected());
            }
        }
    }

    /**
     * 更新个人信息 & 默认门店
     */
    private void getCustomerInfo() {
        getPresenter().getCustomerMineInfo();
    }

    /**
     * 更新个人编码
     */
    private void getCustomerCode() {
        getPresenter().getCustomerCode();
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.main_activity;
    }

    /**
     * 在系统内存不足，Activity被杀死时触发；让我们在关闭前保存一些数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved position is read back in onRestoreInstanceState, which runs before onResume,
        // so the resumed screen selects the same tab again.
        outState.putInt("extra_tab_state", mCurrentTabPosition);
    }

    /**
     * Activity被重建时也可以使用onRestoreInstanceState传递的Bundle参数，操作一些数据
     * 例如获取默认的Tab
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mCurrentTabPosition = savedState.getInt("extra_tab_state");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 14 sends the user back to the first tab.
        if (resultCode == 14) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down counts, so holding back does not pop several fragments
                // or exit at once. Returning false skips the default back handling, which would
                // finish the activity.
                if (event.getRepeatCount() == 0) {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        exitApp();
                    }
                }
                return false;
            // After the current video is told to change its voice, the volume keys fall through to
            // super, so the system still changes the volume.
            case KeyEvent.KEYCODE_VOLUME_UP://音量+
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量-
                watchPhyVolume();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 当APP隐藏的时候
     */
    @Override
    protected void onPause() {
        // Stops any playing video whenever the screen is hidden.
        VideoHelper.stopVideo();
        super.onPause();
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // action_order_goto and ACTION_TO_HOME_FRAGMENT both select index 0.
        // ACTION_TO_GOODS_FRAGMENT selects index 1, which is the goods tab only when the server
        // list puts it second.
        if (action.equals("action_order_goto")) {// 切换至首页
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        } else if (action.equalsIgnoreCase("com.android.u1city.shop.exit.notification")) {
            // Clearing isMainClose keeps onDestroy from killing the process when this broadcast
            // finishes the activity.
            isMainClose = false;
            finish();
        } else if (action.equalsIgnoreCase("ACTION_TO_GOODS_FRAGMENT")) {
            mCurrentTabPosition = 1;
            checkTabNotNullAndSelect();
        } else if (action.equalsIgnoreCase("ACTION_TO_HOME_FRAGMENT")) {
            mCurrentTabPosition = 0;
            checkTabNotNullAndSelect();
        }
    }

    @Override
    public void onSucess(int groupStatus) {

    }

    @Override
    public void onFailure() {

    }

    /**
     * 切换至首页tab
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainFragmentEvent event) {
        mCurrentTabPosition = 0;
        checkTabNotNullAndSelect();
    }

    /**
     * 收到退出事件，关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        // Unlike the exit broadcast, this leaves isMainClose true, so onDestroy also kills the
        // process.
        finish();
    }

    /**
     * 切换门店
     *
     * @param event 是否是来自H5的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchStoreEvent event) {
        //监听到设置默认门店，弹框提示门店信息
        if (!StringUtils.isEmpty(event.getStoreName()) && event.isH5Switch()) {
            // The dialog is shown before its window content is replaced, and it is not cancelable,
            // so only the confirm button closes it.
            final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            dialog.show();
            dialog.setCancelable(false);
            final Window window = dialog.getWindow();
            // With no window to lay out, the dialog is dismissed at once.
            if (window == null) {
                dialog.dismiss();
            } else {
                window.setContentView(R.layout.dialog_h5_swith_store);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);

                TextView storeNameTv = (TextView) dialog.findViewById(R.id.store_name_tv);
                storeNameTv.setText(event.getStoreName());
                dialog.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 监听未登录，添加购物车成功事件 | 登录成功之后,更新购物车数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartEvent event) {
        // Events without params are ignored; the eventType entry is cast to int and picks the
        // action.
        if (event.getParams() == null) {
            return;
        }
        int eventType = (int) event.getParams().get("eventType");
        switch (eventType) {
            case ShopCartEvent.TYPE_RESET_SHOP_CART_LIST_FROM_HOME:
                //更新购物车数据
                if (!isShoppingCartFirstLoad) {
                    EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_RESET_SHOP_CART_LIST)));
                } else {
                    if (mTvShoppingCartNum != null) {
                        getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                    }
                }
                break;
            case ShopCartEvent.TYPE_RESET_SHOP_CART_FROM_HOME:
                //登陆成功,更新购物车数据
                if (!isShoppingCartFirstLoad) {
                    // Same split as above: after the first cart visit the event is posted again as
                    // TYPE_RESET_SHOP_CART, and otherwise only the badge is updated.
                    EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_RESET_SHOP_CART)));
                } else {
                    if (mTvShoppingCartNum != null) {
                        getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                    }
                }
                break;
            case ShopCartEvent.TYPE_GO_HOME:
                //tab切换至首页
                mCurrentTabPosition = 0;
                checkTabNotNullAndSelect();
                break;
            case ShopCartEvent.TYPE_REQUEST_HOME_CART_NUM:
                //更新购物车数量
                if (mTvShoppingCartNum != null) {
                    getPresenter().setShoppingCartNum(this, mTvShoppingCartNum);
                }
                break;
        }
    }

    /**
     * The inline video holder last started by a click; VideoModularPlayCtrlEvent replaces it, and
     * the volume keys act on it.
     */
    private VideoViewHolder mVideoViewHolder;

    /**
     * 视频退出最大化时，把视频控件交回小屏播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoMaxOutEvent videoMaxOutEvent) {
        PLVideoTextureView tempVideoView = videoMaxOutEvent.getPLVideoTextureView();
        // The full-screen view is handed back only if FullVideoScreenCallBackEvent has registered
        // a small-screen callback.
        if (tempVideoView != null && mFullScreenCallback != null) {
            mFullScreenCallback.back2VideoView(tempVideoView);
        }
    }

    private VideoViewHolder.FullScreenCallback mFullScreenCallback;

    /**
     * 收到视频框小屏播放状态
     *
     * @param fullVideoScreenCallBackEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullVideoScreenCallBackEvent fullVideoScreenCallBackEvent) {
        // Cleared first, so an event that carries no callback leaves none registered.
        mFullScreenCallback = null;
        VideoViewHolder.FullScreenCallback fullScreenCallback = fullVideoScreenCallBackEvent.getFullScreenCallback();
        if (fullScreenCallback != null) {
            mFullScreenCallback = fullScreenCallback;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoModularPlayCtrlEvent videoModularPlayCtrlEvent) {
        boolean isByClick = videoModularPlayCtrlEvent.isByClick();
        VideoViewHolder tempHolder = videoModularPlayCtrlEvent.getmVideoViewHolder();
        // With no holder yet, a click records the event's holder. A click on the same holder
        // starts it. A click on another holder pauses the current one and switches to the new one
        // without starting it. A non-click event pauses the current holder when the event's holder
        // is null or the same one.
        if (mVideoViewHolder != null) {
            if (isByClick) {
                //模块内点击播放事件
                if (mVideoViewHolder.equals(tempHolder)) {
                    mVideoViewHolder.startVideoPlay();
                } else {
                    //点击了其他视频，暂停当前视频
                    mVideoViewHolder.pauseVideoPlay();
                    // 引用新的ViewHolder
                    mVideoViewHolder = tempHolder;
                }
            } else {
                //视频状态监听
                if (tempHolder == null || mVideoViewHolder.equals(tempHolder)) {
                    mVideoViewHolder.pauseVideoPlay();
                }
            }
        } else {
            //记录当前的viewHolder
            if (tempHolder != null && isByClick) {
                mVideoViewHolder = tempHolder;
            }
        }
    }


    /**
     * Two back presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
     * stores 10000, a press at 11500 (1500 later) exits, and a press at 12500 would show the toast
     * again. exitTime starts at 0, so the first press always shows the toast.
     */
    public void exitApp() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToastLong(getString(R.string.click_more_time_to_exit_app));
            exitTime = System.currentTimeMillis();
        } else {
            App.getContext().setIsAppStart(false);
            AppUtils.exitApp();
        }
    }

    private long exitTime = 0;

    public int getCurrentTab() {
        return this.mCurrentTabPosition;
    }

    /**
     * The index can be past the last tab, for example after a found tab was dropped; getTabAt then
     * returns null and nothing is selected.
     */
    public void checkTabNotNullAndSelect() {
        TabLayout.Tab tabAt = mTlMain.getTabAt(mCurrentTabPosition);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * 监听音量键点击
     */
    private void watchPhyVolume() {
        // Does nothing until a video has been started by a click.
        if (mVideoViewHolder != null) {
            mVideoViewHolder.changeVoice();
        }
    }

    public boolean isShopCartTab() {
        // Relies on mTabItemInfoList having an entry at mCurrentTabPosition; type 4 marks the cart
        // tab, as in the tab listener above.
        return mTabItemInfoList.get(mCurrentTabPosition).getmTabType() == 4;
    }
}
