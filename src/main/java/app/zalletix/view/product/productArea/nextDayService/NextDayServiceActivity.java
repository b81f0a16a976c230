/*
 * Shows a next-day delivery product area: a header with banner, tips and delivery address, a
 * scrollable row of first-level category tabs, a drawer with a deeper category picker, a paged
 * product list, and a cart bar with totals and delivery fee. The presenter loads items for a JSON
 * category filter and a region code. Each refreshed response redraws the header, which takes the
 * region from the customer or default address, requests the category list, and asks for cart
 * statistics; when neither address qualifies, it opens address selection instead. Tab, drawer,
 * clear-filter, pull-to-refresh and load-more actions all reuse the shared jsonItemCategoryId and
 * regionCode. Address results come back through onActivityResult, and cart events on the EventBus
 * refresh the statistics.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.NextDayServiceBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.model.modelWork.productList.produceArea.category.NextDayServicesCategoryModelWork;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.product.productArea.ICategoryView;
import app.zalletix.view.product.productSearch.NextDayServicesSearchActivity;
import app.zalletix.view.productList.brand.CategoryViewImpl;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.NumTextViewBgHandler;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 次日达专区
 */

public class NextDayServiceActivity extends LdyBaseMvpActivity<NextDayServiceContract.View, NewNextDayServicePresenter> implements NextDayServiceContract.View, ICategoryView {
    @Bind(R.id.empty_view_tv)
    TextView emptyViewTv;
    @Bind(R.id.ic_logi)
    ImageView icLogi;
    @Bind(R.id.header_speediness_iv)
    ImageView headerSpeedinessIv;
    @Bind(R.id.temp_iv)
    ImageView tempIv;
    @Bind(R.id.temp_line)
    View tempLine;
    @Bind(R.id.address_title_tv)
    TextView addressTitleTv;
    @Bind(R.id.tv_next_day_delivery_amount)
    TextView tvNextDayDeliveryAmount;
    @Bind(R.id.address_sub_title_tv)
    TextView addressSubTitleTv;
    @Bind(R.id.temp_to)
    ImageView tempTo;
    @Bind(R.id.llyt_speediness_has_address)
    LinearLayout llytSpeedinessHasAddress;
    @Bind(R.id.tv_next_day_services_tip)
    TextView tvNextDayServicesTip;
    @Bind(R.id.llyt_speediness_search)
    LinearLayout llytSpeedinessSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.llyt_speediness_search_title)
    LinearLayout llytSpeedinessSearchTitle;
    @Bind(R.id.llyt_title)
    LinearLayout llytTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.speediness_first_level_tabs)
    TabLayout speedinessFirstLevelTabs;
    @Bind(R.id.select_classification_tv)
    TextView selectClassificationTv;
    @Bind(R.id.tv_second_level_name)
    TextView tvSecondLevelName;
    @Bind(R.id.llyt_second_level_name)
    LinearLayout llytSecondLevelName;
    @Bind(R.id.tv_third_level_name)
    TextView tvThirdLevelName;
    @Bind(R.id.iv_no_select)
    ImageView ivNoSelect;
    @Bind(R.id.speediness_category_name_llyt)
    LinearLayout speedinessCategoryNameLlyt;
    @Bind(R.id.speediness_first_level_layout)
    LinearLayout speedinessFirstLevelLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.rcv_next_day)
    RecyclerView rcvNextDay;
    @Bind(R.id.srl_next_day)
    SmartRefreshLayout srlNextDay;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @Bind(R.id.llyt_delivery_fee)
    LinearLayout llytDeliveryFee;
    @Bind(R.id.llyt_delivery_fee_free)
    LinearLayout llytDeliveryFeeFree;
    @Bind(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.iv_shopping_rl)
    LinearLayout ivShoppingRl;
    @Bind(R.id.llyt_shopping_car_info)
    LinearLayout llytShoppingCarInfo;
    @Bind(R.id.tv_max_free_delivery_amount_notify)
    TextView tvMaxFreeDeliveryAmountNotify;
    @Bind(R.id.llyt_delivery_fee_notify)
    LinearLayout llytDeliveryFeeNotify;
    @Bind(R.id.speediness_main_layout)
    RelativeLayout speedinessMainLayout;
    // 分类相关控件
    @Bind(R.id.speediness_brand_prefecture_right_layout)
    RelativeLayout speedinessBrandPrefectureRightLayout;
    // 抽屉控件
    @Bind(R.id.speediness_brand_prefecture_drawer_layout)
    DrawerLayout speedinessBrandPrefectureDrawerLayout;
    @Bind(R.id.data_none_layout)
    RelativeLayout dataNoneLayout;
    // 第一分类ID
    private List<String> firstCategoryIds = new ArrayList<>();

    // 下单地址类型
    private int addressType;
    //地区码
    private String regionCode;
    // 空数据View
    private View emptyView;
    /**
     * Holds the product rows; a refresh response replaces its data and a load-more response
     * appends to it.
     */
    private NextDayServiceAdapter mAdapter;
    // 分类控对象
    private CategoryViewImpl mCategoryView;
    /**
     * Loads and drives the category drawer; its requestCategoryList is only called from
     * setHeaderData once a region code is known.
     */
    private CategoryPresenterImpl mCategoryPresenter;
    // 是否需要重新请求分类列表
    private boolean isRefreshCategory = true;
    /**
     * bannerUrl, quickDeliveryTitle, businessLogo and businessName are captured from each refresh
     * response and read later by startShare to build the share card.
     */
    private String bannerUrl;// banner URL
    private String quickDeliveryTitle;//次日达标题
    private String businessLogo;
    private String businessName;
    /**
     * The category filter sent with every list request; tab, drawer and clear actions set it, and
     * pull-to-refresh and load-more reuse it, so paging stays inside the current category.
     */
    private String jsonItemCategoryId = "";// 选中后的商品分类id
    /**
     * The first-level id of the current tab, kept so the clear icon can drop deeper levels but
     * stay on the same tab.
     */
    private String firstCategoryId;//一级分类id
    /**
     * Created once and refilled on every refresh, so a banner tap always opens the link from the
     * latest response.
     */
    private BaseModel baseModel;
    /**
     * The latest response, whether a refresh or a page; the fee logic in the statistics callback
     * reads it, and it is handed to the address picker.
     */
    private NextDayServiceBean mNextDayServiceBean;

    /**
     * Order matters: views are bound first because every init step and setImmersion touch bound
     * fields, and the EventBus is registered before the first request so cart events are not
     * missed.
     */
    @Override
    protected void onCreateMvp() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setImmersion();
        initView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_next_day_service_layout;
    }

    @Override
    public void setImmersion() {
        // Needs toolbar to be bound already, which onCreateMvp ensures by calling ButterKnife.bind
        // first.
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @NonNull
    @Override
    public NewNextDayServicePresenter createPresenter() {
        // Passing this as the contract view routes the presenter's results to
        // getNextDayServiceItemList, getNextDayServiceStatistics and onError below.
        return new NewNextDayServicePresenter(this);
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume; the list reloads only through user actions,
        // onActivityResult, or the cart event handler.
        super.onResume();
    }

    // init view
    public void initView() {
        // The tab listener uses mCategoryView, which initDrawerLayout creates; tabs are only added
        // later by setClassificationTab, so the listener never sees it unset. initRcyView runs
        // last because it sends the first request.
        initTitle();
        initTab();
        initDrawerLayout();
        initRcyView();
    }

    // init Title
    private void initTitle() {
        // A fixed title shown until the first refresh response, which replaces it with the
        // server's title.
        tvTitle.setText("次日达专区");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Every menu item goes to startShare, which only acts on the share id; returning true
        // marks the click as handled.
        toolbar.inflateMenu(R.menu.speediness);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuItemId = item.getItemId();
                startShare(menuItemId);
                return true;
            }
        });
    }

    // init Tab
    private void initTab() {
        // Scrollable mode lets any number of first-level categories fit in one row.
        speedinessFirstLevelTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        speedinessFirstLevelTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Runs on user taps and also when setClassificationTab adds the leading tab as
            // selected, so rebuilding the tabs sends a request for category "0".
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hides the second- and third-level breadcrumb, because switching tabs resets the
                // filter to first-level only.
                speedinessCategoryNameLlyt.setVisibility(View.GONE);

                // The tab position indexes firstCategoryIds, which setClassificationTab fills in
                // tab order with "0" at position 0. For example, tab 2 maps to the id of the
                // second category bean.
                int id = tab.getPosition();
                firstCategoryId = firstCategoryIds.get(id);
                // For first id "12" this gives
                // {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"0","ThirdCategoryId":"0"}]},
                // which later refreshes and pages reuse.
                jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0");

                // true asks for a refresh, so the list and header are replaced; the current
                // regionCode goes with it.
                getPresenter().getNextDayServiceItemList(true, "0", "0", getJsonItemCategoryId(firstCategoryIds.get(tab.getPosition()), "0", "0"), "", regionCode);
                // Keeps the drawer's own list in step with the tab just chosen.
                mCategoryView.refreshList(firstCategoryId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // init DrawerLayout
    private void initDrawerLayout() {
        // 禁止滑动
        speedinessBrandPrefectureDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer was just locked closed, so swiping cannot open it; only showDrawerLayout
        // opens or closes it. The presenter and view are then linked both ways before any category
        // request can be made.
        mCategoryPresenter = new CategoryPresenterImpl(this, new NextDayServicesCategoryModelWork());
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, speedinessBrandPrefectureRightLayout);
        mCategoryPresenter.setCategoryView(mCategoryView);
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onTabChange(String firstLevelID, String SecondLevelName, String ThirdLevelName) {
                for (int i = 0; i < firstCategoryIds.size(); i++) {
                    if (TextUtils.equals(firstLevelID, firstCategoryIds.get(i))) {
                        firstCategoryId = firstLevelID;
                        speedinessFirstLevelTabs.setScrollPosition(i, 0, true);
                        break;
                    }
                }
                // Both names empty hides the breadcrumb. With only a second-level name, that name
                // goes into the third-level text view and the second-level box is hidden. For
                // example, ("Drinks","") shows a single "Drinks" label, while a third-level name
                // shows both.
                if (!StringUtils.isEmpty(SecondLevelName) || !StringUtils.isEmpty(ThirdLevelName)) {
                    speedinessCategoryNameLlyt.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(ThirdLevelName)) {
                        llytSecondLevelName.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(SecondLevelName)) {
                            StringUtils.setText(tvThirdLevelName, SecondLevelName);
                        }
                    } else {
                        llytSecondLevelName.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvSecondLevelName, SecondLevelName);
                        StringUtils.setText(tvThirdLevelName, ThirdLevelName);
                    }
                } else {
                    speedinessCategoryNameLlyt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSelect(String value) {
                showDrawerLayout();
                if (!StringUtils.isEmpty(value)) {
                    jsonItemCategoryId = value;
                    getPresenter().getNextDayServiceItemList(true, "0", "0", jsonItemCategoryId, "", regionCode);
                } else {
                    jsonItemCategoryId = "";
                }
            }
        });
    }

    // 初始化RecyclerView
    private void initRcyView() {
        // The first request asks for all categories ("0" at every level). regionCode is still null
        // here; setHeaderData takes it from this response.
        jsonItemCategoryId = getJsonItemCategoryId("0", "0", "0");
        // The loading indicator is dismissed by either the success callback or onError.
        showRequestLoading();
        getPresenter().getNextDayServiceItemList(true, "0", "0", jsonItemCategoryId, "", regionCode);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvNextDay.setLayoutManager(layoutManager);
        mAdapter = new NextDayServiceAdapter(this, ivShoppingCar);
        rcvNextDay.setAdapter(mAdapter);
        // The refresh header does not push the list down, and the content ignores touches while a
        // refresh is running.
        srlNextDay.setEnableHeaderTranslationContent(false);
        srlNextDay.setDisableContentWhenRefresh(true);

        srlNextDay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh keeps the current category filter and region, so it reloads
                // the same view from its first page.
                getPresenter().getNextDayServiceItemList(true, "0", "0", jsonItemCategoryId, "", regionCode);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false makes the callback append this page rather than replace the list.
                getPresenter().getNextDayServiceItemList(false, "0", "0", jsonItemCategoryId, "", regionCode);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail with the tapped row's item id, the customer's store id,
                // the fixed "2" and the current region code.
                UIHelper.startGoodsDetailForNextDayServices(NextDayServiceActivity.this,
                        mAdapter.getData().get(position).getLocalItemId(),
                        Constants.cust.getStoreId(),
                        "2",
                        regionCode);
            }
        });
    }

    // 设置商品分类Tab
    @Override
    public void setClassificationTab(List<FirstCategoryBean> data) {
        // Rebuilds tabs and ids from scratch, keeping index i of firstCategoryIds paired with tab
        // i. Null or empty data leaves no tabs at all, not even the leading one.
        speedinessFirstLevelTabs.removeAllTabs();
        firstCategoryIds.clear();
        if (!ListUtils.isEmpty(data)) {
            // This id must be added before the next line, because adding that tab as selected
            // fires onTabSelected, which reads index 0 at once.
            firstCategoryIds.add(0, "0");
            speedinessFirstLevelTabs.addTab(speedinessFirstLevelTabs.newTab().setText("全部"), 0, true);
            for (FirstCategoryBean bean : data) {
                String levelName = bean.getFirstLevelName();
                speedinessFirstLevelTabs.addTab(speedinessFirstLevelTabs.newTab().setText(levelName));
                // Appended right after its tab so the list stays in the same order as the tabs.
                firstCategoryIds.add(bean.getFirstLevelId());
            }
        }
    }

    /**
     * <p>获取次日达商品列表</p>
     */
    @Override
    public void getNextDayServiceItemList(boolean isRefresh, NextDayServiceBean nextDayServiceBean) {
        // Stops the pull-to-refresh and the loading indicator for both refresh and page responses.
        srlNextDay.finishRefresh();// 头部刷新控件关闭
        dismissRequestLoading();
        mNextDayServiceBean = nextDayServiceBean;
        // Only a refresh updates the header and the share fields; a page response just appends
        // rows.
        if (isRefresh) {
            quickDeliveryTitle = nextDayServiceBean.getNextDayServiceTitle();
            bannerUrl = nextDayServiceBean.getNextDayServiceBannerUrl();
            businessLogo = nextDayServiceBean.getBusinessLogo();
            businessName = nextDayServiceBean.getBusinessName();

            StringUtils.setText(tvTitle, nextDayServiceBean.getNextDayServiceTitle());
            // Besides filling in the header, this may request categories and statistics or open
            // the address picker.
            setHeaderData(nextDayServiceBean);
            mAdapter.setNewData(nextDayServiceBean.getItemList());
        } else {
            mAdapter.addData(nextDayServiceBean.getItemList());
        }
        // A successful load hides the no-data layout that onError types 1 and 2 show.
        dataNoneLayout.setVisibility(View.GONE);
        speedinessMainLayout.setVisibility(View.VISIBLE);
        // Hands the server total and a page size of 10 to the base-class checkLoadMore.
        checkLoadMore(isRefresh, mAdapter, nextDayServiceBean.getTotal(), 10);
        // Checks all rows held by the adapter, not just this page, so an empty page after earlier
        // rows does not show the empty view.
        if (ListUtils.isEmpty(mAdapter.getData())) {
            showEmptyView();
        }
    }

    /**
     * The empty view is inflated only on first use and cached in emptyView; later calls reuse it.
     * It is inflated with a null parent because the adapter attaches it.
     */
    private void showEmptyView() {
        mAdapter.isUseEmpty(true);
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.empty_view_speediness, null);
        }
        mAdapter.setEmptyView(emptyView);
    }

    // 设置Header数据
    private void setHeaderData(NextDayServiceBean data) {
        // 设置BannerIV
        headerSpeedinessIv.setVisibility(StringUtils.isEmpty(data.getNextDayServiceBannerUrl()) ? View.GONE : View.VISIBLE);
        // The loader is called even when the URL is empty; in that case the line above has already
        // hidden the view.
        WelreVioImageLoader.getInstance().loadImage(data.getNextDayServiceBannerUrl(), headerSpeedinessIv);

        if (baseModel == null) {
            baseModel = new BaseModel();
        }
        // These link fields feed UIHelper.startADDetail when the banner is tapped.
        baseModel.setLinkId(data.getLinkId());
        baseModel.setType(data.getAdvertisementType());
        baseModel.setLinkValue(data.getLinkValue());

        tvNextDayServicesTip.setVisibility(StringUtils.isEmpty(data.getNextDayServiceTips()) ? View.GONE : View.VISIBLE);
        StringUtils.setText(tvNextDayServicesTip, data.getNextDayServiceTips());
        tvNextDayDeliveryAmount.setVisibility(StringUtils.isEmpty(data.getNextDayMinDeliveryAmount()) ? View.GONE : View.VISIBLE);
        // The suffix is added even when the amount is empty; the view is already hidden in that
        // case.
        StringUtils.setText(tvNextDayDeliveryAmount, data.getNextDayMinDeliveryAmount() + "元起送");
        // Sets the time tips here; the default-address branch below overwrites this same view with
        // the address text.
        StringUtils.setText(addressSubTitleTv, data.getNextDayDeliveryTimeTips());

        // 设置地址信息
        if (data.getNextDayIsSetCustomerAddress() == 1 && data.getNextDayIsCustomerRange() == 1) {
            addressType = 1;
            regionCode = data.getNextDayCustomerRegionCode();

            StringUtils.setText(addressTitleTv, StringUtils.nullOrStrToEmpty(data.getNextDayCustomerProvinceName())
                    + " " + StringUtils.nullOrStrToEmpty(data.getNextDayCustomerCityName())
                    + " " + StringUtils.nullOrStrToEmpty(data.getNextDayCustomerRegionName()));
            // Categories are loaded only for the first resolved region or after an address change
            // resets the flag. The picker branch leaves the flag as it was, so the next resolved
            // response still loads them.
            if (isRefreshCategory) {
                mCategoryPresenter.requestCategoryList(NextDayServiceActivity.this, 0, regionCode, 0);
                isRefreshCategory = false;
            }
            mAdapter.setRegionCode(regionCode);
            // Cart statistics need a region, so they are only requested from the two branches that
            // set one.
            getPresenter().getNextDayServiceStatistics(regionCode);
        } else if (data.getNextDayIsSetDefaultAddress() == 1 && data.getNextDayIsRange() == 1) {
            addressType = 0;
            regionCode = data.getNextDayRegionCode();
            StringUtils.setText(addressSubTitleTv, StringUtils.nullOrStrToEmpty(data.getNextDayProvinceName())
                    + " " + StringUtils.nullOrStrToEmpty(data.getNextDayCityName())
                    + " " + StringUtils.nullOrStrToEmpty(data.getNextDayRegionName()));
            if (isRefreshCategory) {
                mCategoryPresenter.requestCategoryList(NextDayServiceActivity.this, 0, regionCode, 0);
                isRefreshCategory = false;
            }
            mAdapter.setRegionCode(regionCode);
            getPresenter().getNextDayServiceStatistics(regionCode);
        } else {
            addressType = -1;
            Intent intent = new Intent(this, NextDaySerAddressSelectActivity.class);
            intent.putExtra("addreessType", addressType);
            intent.putExtra("addressData", data);
            // Uses request code 10: if the picker returns no data, onActivityResult finishes this
            // page, so backing out without choosing closes the area.
            startActivityForResult(intent, 10, false);
        }
    }

    /**
     * <p>获取次日达购物车总数量和总金额</p>
     */
    @Override
    public void getNextDayServiceStatistics(BaseAnalysis analysis) {
        try {
            // A JSONException from either read is only printed; the views it had not reached yet
            // keep their previous state.
            int num = analysis.getIntFromResult("shopCartNum");
            // The badge is capped, so 150 shows "99+" and 7 shows "7". Zero or below hides it with
            // INVISIBLE, which keeps its layout space.
            if (num > 0) {
                NumTextViewBgHandler numTextViewBgHandler = new NumTextViewBgHandler(tvCartProCount, this);
                tvCartProCount.setVisibility(View.VISIBLE);
                if (num > 99) {
                    numTextViewBgHandler.handleBackgroundView("99+", 11, 3);
                    tvCartProCount.setText("99+");
                } else {
                    numTextViewBgHandler.handleBackgroundView(num + "", 12, 3);
                    tvCartProCount.setText(num + "");
                }
            } else {
                tvCartProCount.setVisibility(View.INVISIBLE);
            }

            String totalAmount = analysis.getStringFromResult("totalAmount");
            StringUtils.setText(tvTotalMoney, StringUtils.nullOrStrToEmpty(totalAmount));

            // 设置配送费用
            if (mNextDayServiceBean != null) {
                // With no free-delivery threshold, the fee is always shown. Otherwise the total is
                // compared with it: threshold "99" and total "120" shows the free row, while total
                // "50" shows "¥99" in the notice plus the fee.
                if (StringUtils.isEmpty(mNextDayServiceBean.getNextDayMaxFreeDeliveryAmount())) {
                    StringUtils.setText(tvDeliveryFee, mNextDayServiceBean.getNextDayDeliveryFee());
                    llytDeliveryFee.setVisibility(View.VISIBLE);
                    llytDeliveryFeeNotify.setVisibility(View.GONE);
                    llytDeliveryFeeFree.setVisibility(View.GONE);
                } else {
                    double maxFreeDeliveryAmount = BaseParser.parseDouble(mNextDayServiceBean.getNextDayMaxFreeDeliveryAmount());
                    double totalAmounts = BaseParser.parseDouble(totalAmount);
                    if (totalAmounts >= maxFreeDeliveryAmount) {
                        llytDeliveryFee.setVisibility(View.GONE);
                        llytDeliveryFeeNotify.setVisibility(View.GONE);
                        llytDeliveryFeeFree.setVisibility(View.VISIBLE);
                    } else {
                        llytDeliveryFeeNotify.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvMaxFreeDeliveryAmountNotify, "¥" + mNextDayServiceBean.getNextDayMaxFreeDeliveryAmount());

                        StringUtils.setText(tvDeliveryFee, mNextDayServiceBean.getNextDayDeliveryFee());
                        llytDeliveryFee.setVisibility(View.VISIBLE);
                        llytDeliveryFeeFree.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>获取次日达信息失败</p>
     */
    @Override
    public void onError(int type) {
        // Type 0 only shows a message and keeps the current content on screen. Types 1 and 2 swap
        // the main layout for the no-data layout. Any other type only stops the loading
        // indicators.
        srlNextDay.finishRefresh();
        dismissRequestLoading();
        switch (type) {
            case 0:
                ToastUtil.showToast(this, "服务器开了会小差，稍后再试吧~");
                break;
            case 1:
                dataNoneLayout.setVisibility(View.VISIBLE);
                speedinessMainLayout.setVisibility(View.GONE);
                break;
            case 2:
                dataNoneLayout.setVisibility(View.VISIBLE);
                speedinessMainLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * <p>显示、隐藏 DrawerLayout</p>
     */
    private void showDrawerLayout() {
        // Toggles the drawer. Opening it from code still works because its lock mode only blocks
        // user gestures.
        if (speedinessBrandPrefectureDrawerLayout.isDrawerOpen(speedinessBrandPrefectureRightLayout)) {
            speedinessBrandPrefectureDrawerLayout.closeDrawer(speedinessBrandPrefectureRightLayout);
        } else {
            speedinessBrandPrefectureDrawerLayout.openDrawer(speedinessBrandPrefectureRightLayout);
        }
    }

    /**
     * <p>拼接获取商品的数据的categoryInfo</p>
     *
     * @param firstCategoryId  一级ID
     * @param secondCategoryId 二级ID
     * @param thirdCategoryId  三级ID
     * @return categoryInfo json
     */
    private String getJsonItemCategoryId(String firstCategoryId, String secondCategoryId, String thirdCategoryId) {
        // Builds a one-entry CategoryInfo array by plain string joining. For example,
        // ("0","0","0") gives
        // {"CategoryInfo":[{"FirstCategoryId":"0","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + firstCategoryId + "\","
                + "\"SecondCategoryId\":\"" + secondCategoryId + "\",\"ThirdCategoryId\":\"" + thirdCategoryId + "\"}]}");
        return stringBuffer.toString();
    }

    /**
     * <p>开始分享</p>
     */
    private void startShare(int menuItemId) {
        // Acts only for the share menu id. The image is the default, replaced by the banner, or by
        // the logo when there is no banner, resized via getHandledUrl with 150. Title and summary
        // come from the last refresh, so both are null before the first refresh.
        if (menuItemId == R.id.iv_share) {// 分享
            String imageurl = Constants.getDefaultImageUrl();
            if (!StringUtils.isEmpty(bannerUrl)) {
                imageurl = PictureSpaceCenter.getHandledUrl(this, bannerUrl, 150);
            } else if (!StringUtils.isEmpty(businessLogo)) {
                imageurl = PictureSpaceCenter.getHandledUrl(this, businessLogo, 150);
            }
            // Loads the customer when Constants.cust is null, because the target URL below reads
            // its business, store and customer ids.
            if (Constants.cust == null) {
                if (Constants.cust == null) {
                    Constants.getCustomer();
                }
            }
            String title = quickDeliveryTitle;
            // 分享 targetURL
            String targeturl = Constants.getLdyH5Url() + "/nextDayArriveUiCustom?tmallShopId=" + Constants.cust.getBusinessId()
                    + "&storeId=" + Constants.cust.getStoreId() + "&shareAgentId=" + Constants.cust.getCustomerId();
            String summary = businessName;
            ShareBean shareData = new ShareBean();
            shareData.setTitle(title);
            shareData.setContent(summary);
            shareData.setImageDesc(imageurl);
            // The common share parameters are added to the target URL before it is stored on the
            // share bean.
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
            SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(this);
            ShareUtil.share(this, shareData, platforms, singleTipsShareDialog, null);
        }
    }

    /**
     * <p>接收地址选择结果</p>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked. Any returned data with a non-empty regionCode reloads
        // the list with the current filter; an empty code clears the region without reloading.
        // With no data, request 10 from the header's picker finishes the page, while request 20
        // leaves it open.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String code = data.getStringExtra("regionCode");
            if (StringUtils.isEmpty(code)) {// 无数据时
                regionCode = "";
            } else {// 有值
                regionCode = code;
                getPresenter().getNextDayServiceItemList(true, "0", "0", jsonItemCategoryId, "", regionCode);
            }
        } else {
            if (requestCode == 10) {
                finishAnimation();
            }
        }
    }

    // 点击事件
    @OnClick({R.id.header_speediness_iv, R.id.llyt_speediness_has_address, R.id.iv_no_select,
            R.id.select_classification_tv, R.id.llyt_speediness_search_title, R.id.llyt_speediness_search})
    void onHeadViewClick(View view) {
        // Tells the shared click sources apart by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.llyt_speediness_search_title:// 搜索页
            case R.id.llyt_speediness_search:// 搜索页
                Intent searchIntent = new Intent(this, NextDayServicesSearchActivity.class);
                // Passes the current region on to the search screen.
                searchIntent.putExtra("regionCode", regionCode);
                startActivity(searchIntent, false);
                break;
            case R.id.header_speediness_iv://  ADbanner
                // Uses the link data that setHeaderData stored from the latest refresh.
                UIHelper.startADDetail(this, baseModel);
                break;
            case R.id.llyt_speediness_has_address:// 地址
                // Set before the picker opens so the next refresh response reloads categories for
                // the new region. Request 20 means backing out of the picker does not close this
                // page.
                isRefreshCategory = true;
                Intent intent = new Intent(this, NextDaySerAddressSelectActivity.class);
                intent.putExtra("addreessType", addressType);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressData", mNextDayServiceBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, 20, false);
                break;
            case R.id.select_classification_tv:// 分类
                showDrawerLayout();
                break;
            case R.id.iv_no_select:
                speedinessCategoryNameLlyt.setVisibility(View.GONE);
                // Keeps the current tab but drops the drawer's deeper levels, then reloads and
                // resets the drawer to that first-level id.
                jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0");
                getPresenter().getNextDayServiceItemList(true, "0", "0", jsonItemCategoryId, "", regionCode);
                mCategoryView.refreshList(firstCategoryId);
                break;
        }
    }

    // 购物车点击事件
    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View view){
        // The extra flag tells the cart screen it was opened from this page.
        Intent intent = new Intent();
        intent.setClass(this, ShopCartActivity.class);
        intent.putExtra("isFromNextDayPage",true);
        startActivity(intent, false);
    }

    /**
     * eventBus监听购物车变化
     *
     * @param event ShopCartOtherEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        // Runs on the main thread and handles only the cart-count refresh type. It waits until a
        // region is known, because the statistics request needs one.
        if (event.getType() == ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM) {
            if (!StringUtils.isEmpty(regionCode)) {
                getPresenter().getNextDayServiceStatistics(regionCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and removes the EventBus registration made in onCreateMvp, so no
        // events reach this destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
