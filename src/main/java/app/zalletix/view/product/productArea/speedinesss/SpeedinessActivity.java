/*
 * Shows a quick-delivery store page: a header with banner, store, address and delivery details, a
 * paged product list with sort and category filters, and a cart bar with fee hints. Every load
 * goes through getData, which records the page and whether the load is a refresh before asking the
 * presenter; replies come back in loadDataCommon or loadDataError. A refresh response first picks
 * the delivery zone that covers the customer's address with isInDistribution. If no zone fits, it
 * sends the user to an address screen and renders nothing; otherwise setHeaderData fills the
 * header, updates the cart bar and builds the tabs once. Sort tabs, category tabs, the drawer and
 * pull-down change the shared indexPage, orderType, orderTypeIndex and jsonItemCategoryId and
 * reload page 1, while scrolling near the end loads the next page.
 */
package app.zalletix.view.product.productArea.speedinesss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.model.modelWork.productList.produceArea.category.SpeedinessCategoryModelWork;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.product.productArea.ICategoryView;
import app.zalletix.view.product.productSearch.SpeedinessSearchActivity;
import app.zalletix.view.productList.GoodsFooterLayout;
import app.zalletix.view.productList.IBaseView;
import app.zalletix.view.productList.brand.CategoryView;
import app.zalletix.view.productList.brand.CategoryViewImpl;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.NumTextViewBgHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives product pages through loadDataCommon and loadDataError, and first-level categories
 * through setClassificationTab.
 */
public class SpeedinessActivity extends BaseActivity implements IBaseView<SpeedinessBean>, ICategoryView {
    /**
     * Items per page, sent with every request and used as the paging limit. With total 45: after
     * page 1, 20 < 45 allows page 2; after page 2, 40 < 45 allows page 3; after page 3, 60 is not
     * below 45 and paging stops.
     */
    private static final int pageSize = 20;

    @Bind(R.id.activity_speediness)
    RelativeLayout speedinessLayout;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.llyt_title)
    LinearLayout titleLayout;
    @Bind(R.id.llyt_speediness_search_title)
    LinearLayout searchTitleLayout;
    @Bind(R.id.iv_shopping_rl)
    LinearLayout shoppingLayout;
    @Bind(R.id.tv_total_money)
    TextView totalMoneyTv;
    @Bind(R.id.llyt_delivery_fee_notify)
    LinearLayout deliveryFeeNotifyLayout;
    @Bind(R.id.tv_max_free_delivery_amount_notify)
    TextView maxFreeDeliveryAmountNotifyTv;
    @Bind(R.id.llyt_delivery_fee)
    LinearLayout deliveryFeeLayout;
    @Bind(R.id.tv_delivery_fee)
    TextView deliveryFeeTv;
    @Bind(R.id.llyt_delivery_fee_free)
    LinearLayout deliveryFeFreeLayout;
    @Bind(R.id.iv_shopping_car)
    ImageView carIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @Bind(R.id.speediness_brand_prefecture_drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.speediness_brand_prefecture_right_layout)
    RelativeLayout rootRl;
    @Bind(R.id.custom_no_store)
    View noStoreView;
    @Bind(R.id.ibt_back)
    ImageButton backIB;
    @Bind(R.id.custom_empty_view)
    View noProducts;
    @Bind(R.id.speediness_main_layout)
    RelativeLayout mainContent;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.speediness_tabs)
    TabLayout goodsTab;
    @Bind(R.id.speediness_first_level_layout)
    LinearLayout firstClassificationLayout;
    @Bind(R.id.speediness_first_level_tabs)
    TabLayout classificationTab;
    @Bind(R.id.select_classification_tv)
    TextView classificationSelectedTv;
    @Bind(R.id.tv_third_level_name)
    TextView ThirdLevelNameTv;
    @Bind(R.id.llyt_second_level_name)
    LinearLayout secondLevelNameLayout;
    @Bind(R.id.tv_second_level_name)
    TextView secondLevelNameTv;
    @Bind(R.id.speediness_category_name_llyt)
    LinearLayout speedinessCategoryLevelNameLayout;
    @Bind(R.id.iv_no_select)
    ImageView noSelectIv;

    @Bind(R.id.tv_speediness_tip)
    TextView tipTv;
    @Bind(R.id.tv_max_free_delivery_amount)
    TextView maxFreeDeliveryAmountTv;
    @Bind(R.id.tv_speediness_delivery_time)
    TextView deliveryTimeTv;
    @Bind(R.id.llyt_speediness_delivery_time)
    LinearLayout deliveryTimeLayout;
    @Bind(R.id.tv_speediness_store_name)
    TextView storeNameTv;
    @Bind(R.id.tv_speediness_shop_tag)
    TextView shopTagTv;
    @Bind(R.id.header_speediness_iv)
    ImageView topIv;
    //header地址容器
    @Bind(R.id.llyt_speediness_has_address)
    LinearLayout hasAddressLayout;
    @Bind(R.id.address_title_tv)
    TextView addressTv;
    @Bind(R.id.address_sub_title_tv)
    TextView subAddressTv;

    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    @Bind(R.id.llyt_speediness_search)
    LinearLayout searchLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;

    //分类
    private CategoryPresenter mCategoryPresenter;
    private CategoryView mCategoryView;
    private SpeedinessPresenter presenter;
    private RecyclerView refreshableView;
    private SpeedinessGoodsView goodsView;
    private SpeedinessBean.CityDelivery cityDelivery;

    /**
     * 1-based number of the last requested page; each reset to 1 is followed by getData(true).
     */
    private int indexPage = 1;
    /**
     * Item count reported by the latest response; compared with the loaded item count and with
     * pageSize to decide whether more pages or pull-up exist.
     */
    private int total = 0;
    /**
     * Sort sent to the server together with orderTypeIndex: 0 from the default tab, 1 from the
     * sales tab and 3 from the price tab, where an orderTypeIndex of 1 goes with the ascending
     * arrow and 0 with the falling one.
     */
    private int orderType = 0;
    private int orderTypeIndex = 0;
    /**
     * Category filter JSON for the request; initView sets all three levels to "0", and it becomes
     * empty when the drawer returns an empty selection.
     */
    private String jsonItemCategoryId = "";
    private String firstCategoryId;
    /**
     * Parallel to classificationTab: the id at index i belongs to the tab at position i, so tab
     * clicks and onTabChange translate between them by index.
     */
    private List<String> firstCategoryIds = new ArrayList<>();

    /**
     * Set from the address screen's result for request 12; while false, loadDataCommon ignores the
     * default address when choosing a zone.
     */
    private boolean isCompleteAddress = true;
    private String quickDeliveryTitle;
    private String bannerUrl;
    private String businessLogo;
    private String businessName;
    private String customName;
    private String storeId;
    private String shareFriendsTips = "";
    /**
     * Last refresh response whose address fell inside a zone; it is passed to the address screen
     * as its region.
     */
    private SpeedinessBean city;

    private String[] tabTitles = new String[]{"默认", "销量", "价格", "分类"};
    /**
     * Ad link data from the header, created once and overwritten on each header fill, then handed
     * to the ad detail screen when the banner is tapped.
     */
    private BaseModel baseModel;

    /**
     * True when the chosen zone came from the default address rather than the located one; it
     * picks the header address text and is passed to the search, cart and address screens.
     */
    private boolean isDefault = false;
    /**
     * Lets initTab build its listeners and sort tabs only on the first header fill.
     */
    private boolean isFirstIn = true;
    private boolean isPriceSort;
    private boolean isShowFirstClassificationLayout = false;
    /**
     * Keeps the scroll listener from issuing another page request while one is pending. It is
     * cleared when a response reaches loadDataCommon or loadDataError.
     */
    private boolean isLoading = false;
    /**
     * Whether the pending request is a page-1 refresh (true) or the next page (false);
     * loadDataCommon rebuilds the header only on refresh and hands the flag to goodsView with the
     * items.
     */
    private boolean isDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness_layout, 0);

        // map is assigned only by ButterKnife.bind in initView, so this call depends on initView
        // having run inside super.onCreate; it forwards the saved state to the map view.
        map.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Every return to this screen, including from the address and search screens, reloads page
        // 1 as a refresh, so the zone check and the header run again.
        map.onResume();
        super.onResume();
        indexPage = 1;
        getData(true);
    }

    @Override
    protected void onPause() {
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed once and then nulled, so a repeated call skips it; unbind then
        // clears the bound fields, and the EventBus unregister matches the register in initView.
        super.onDestroy();
        if (map != null) {
            map.onDestroy();
            map = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 comes from tapping the header address and carries isCompleteAddress. Request
        // 11 comes from the forced address screen in loadDataCommon, and coming back from it
        // without data closes this screen. The onResume that follows the result reloads with the
        // updated flag.
        if (data != null) {
            if (requestCode == 12) {
                isCompleteAddress = data.getBooleanExtra("isCompleteAddress", false);
            }
        } else {//从店铺选择任意地址回来，判断没有
            if (requestCode == 11) {
                finishAnimation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        // Only the cart-count event is handled, and only after a zone has been picked, since
        // setShopCarNum compares the cart total with that zone's free-delivery amount.
        if (event.getType() == ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM) {
            if (cityDelivery != null) {
                setShopCarNum();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Binding comes first because initTitle, initRcyView and initDrawerLayout all use bound
        // views.
        ButterKnife.bind(this);
        customName = getIntent().getStringExtra("CustomName");
        initTitle();
        initRcyView();
        initDrawerLayout();
        // Created once and reused by every getData call.
        if (presenter == null) {
            presenter = new SpeedinessPresenter(this, this);
        }
        // Starts with "0" at all three category levels.
        jsonItemCategoryId = getJsonItemCategoryId("0", "0", "0");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // mCategoryPresenter exists only after initDrawerLayout has run in initView, so initView
        // must come before this call.
        mCategoryPresenter.requestCategoryList(this, 0, "", 0);
    }

    @Override
    public void setClassificationTab(List<FirstCategoryBean> data) {
        // Null data leaves both tab strips as they are; an empty list shows the sort tabs instead
        // of the category strip.
        if (data != null) {
            if (data.size() > 0) {
                isShowFirstClassificationLayout = true;

                // 全部 is added first and its id "0" is inserted at index 0 just before it, so tab
                // positions and firstCategoryIds indexes stay aligned. A second call would append
                // another full set of tabs and ids.
                //全部
                firstCategoryIds.add(0, "0");
                classificationTab.addTab(classificationTab.newTab().setText("全部"));

                for (FirstCategoryBean bean : data) {
                    String levelName = bean.getFirstLevelName();
                    //一级分类
                    classificationTab.addTab(classificationTab.newTab().setText(levelName));
                    firstCategoryIds.add(bean.getFirstLevelId());
                }
            } else {
                isShowFirstClassificationLayout = false;
            }

            // Visibility can change here before initTab runs; initTab shows the category strip
            // again only when the response also enables category filtering.
            showTab(isShowFirstClassificationLayout);
        }
    }

    /**
     * true 时显示一级分类
     *
     * @param isShowFirstClassificationLayout
     */
    private void showTab(boolean isShowFirstClassificationLayout) {
        if (isShowFirstClassificationLayout) {
            firstClassificationLayout.setVisibility(View.VISIBLE);
            goodsTab.setVisibility(View.GONE);
        } else {
            goodsTab.setVisibility(View.VISIBLE);
            firstClassificationLayout.setVisibility(View.GONE);
        }
    }

    private void getData(boolean downLoad) {
        // Both flags are set before the request so the scroll listener stops asking for pages and
        // the response knows which kind of load it answers; the numbers reach the presenter as
        // decimal strings, so page 2 becomes "2".
        isLoading = true;
        isDown = downLoad;
        Debug.d(TAG, "GetQuickDeliveryItemList indexPage ==>" + indexPage + ";orderType=" + orderType + ";orderTypeIndex=" + orderTypeIndex + ";jsonItemCategoryId=" + jsonItemCategoryId);
        presenter.getQuickDeliveryItemList(indexPage + "", pageSize + "", orderType + "", orderTypeIndex + "", jsonItemCategoryId, "");
    }

    private void initTitle() {
        // Toolbar navigation closes the screen through finishAnimation, as the back button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        toolbar.inflateMenu(R.menu.speediness);// 设置右上角的填充菜单

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Only the share item does anything, but every item click returns true and so
                // counts as handled.
                if (item.getItemId() == R.id.iv_share) {
                    // The share image falls back in order: the banner, then the business logo,
                    // each passed through PictureSpaceCenter with 150, then the default image when
                    // both are empty.
                    String imageurl = Constants.getDefaultImageUrl();
                    if (!StringUtils.isEmpty(bannerUrl)) {
                        imageurl = PictureSpaceCenter.getHandledUrl(SpeedinessActivity.this, bannerUrl, 150);

                    } else if (!StringUtils.isEmpty(businessLogo)) {
                        imageurl = PictureSpaceCenter.getHandledUrl(SpeedinessActivity.this, businessLogo, 150);
                    }

                    // Customer data is loaded when missing because the share link reads the
                    // business id and store id from it.
                    if (Constants.cust == null || Constants.cust == null) {
                        Constants.getCustomer();
                    }
                    String title = quickDeliveryTitle;
                    // The link carries the business id, the store id and the sharing customer's id
                    // as query parameters; withCustomerShareCommonParams then adds the common
                    // share parameters.
                    String targeturl = Constants.getLdyH5Url() + "/fastDeliveryUiCustom?tmallShopId=" + Constants.cust.getBusinessId() + "&storeId=" + Constants.cust.getStoreId() + "&shareAgentId=" + Constants.getCustomerId();
                    String summary = businessName;

                    ShareBean shareData = new ShareBean();
                    shareData.setTitle(title);
                    shareData.setContent(summary);
                    shareData.setImageDesc(imageurl);
                    shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

                    Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                    SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(SpeedinessActivity.this);
                    // The tip is HTML rendered with Html.fromHtml and is set only when non-empty.
                    if (!StringUtils.isEmpty(shareFriendsTips)) {
                        singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));
                    }

                    ShareUtil.share(SpeedinessActivity.this, shareData, platforms, singleTipsShareDialog, null);

                }
                return true;
            }
        });
        // 列表滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Debug.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    titleTv.setVisibility(View.VISIBLE);
                    searchTitleLayout.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleTv.setVisibility(View.GONE);
                    searchTitleLayout.setVisibility(View.VISIBLE);
                    if (total > pageSize) {
                        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                } else {
                    //中间状态
                    titleTv.setVisibility(View.GONE);
                    searchTitleLayout.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }

        });
    }

    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();

        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        // goodsView drives the recycler view; loadDataCommon hands it each page and setHeaderData
        // the chosen zone.
        goodsView = new SpeedinessGoodsView(this, null, refreshableView, "1", carIv);

        refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast requires the list to use a LinearLayoutManager.
                int position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();// lastPosition
                int count = layoutManager.getItemCount();// totalItemCount
                int state = recyclerView.getScrollState();
                // Prefetch: once the last visible row is within 3 of the loaded count and no
                // request is pending, the next page is requested. Example: 20 of 45 loaded and
                // position 17 visible gives page 2. The count < total check stops scroll requests
                // once all 45 are loaded.
                if (count < total) {
                    if (position >= count - 3 && (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_DRAGGING) && !isLoading) {
                        if (indexPage * pageSize < total) {
                            indexPage++;
                            getData(false);
                        }
                    }
                }
                // Ends any pull indicator on every scroll callback, whether or not a page was
                // requested.
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetQuickDeliveryItemList 下拉刷新");
                indexPage = 1;
                getData(true);
                // The indicator closes right away rather than when the response arrives.
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Same page limit as the scroll listener; a pull-up on the last page only closes
                // the indicator.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    getData(false);
                }
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
    }

    private void initDrawerLayout() {
        // Locked closed so it can't be swiped open; showDrawerLayout opens and closes it from
        // code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // View and presenter hold references to each other, so both setters must run before the
        // drawer is used; the view builds its content inside rootRl.
        mCategoryPresenter = new CategoryPresenterImpl(this, new SpeedinessCategoryModelWork());
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, rootRl);
        mCategoryPresenter.setCategoryView(mCategoryView);

        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String value) {
                // A pick from the drawer resets the sort to default before getSelectValue reloads.
                orderType = 0;
                orderTypeIndex = 0;
                getSelectValue(value);
            }

            @Override
            public void onTabChange(String firstLevelID, String SecondLevelName, String ThirdLevelName) {
                //获取第一级分类的firstLevelID,设置tab选中的位置
                for (int i = 0; i < firstCategoryIds.size(); i++) {
                    if (firstCategoryIds.get(i).equals(firstLevelID)) {
                        classificationTab.setScrollPosition(i, 0f, true);
                        firstCategoryId = firstLevelID;
                        break;
                    }
                }

                // Breadcrumb under the tabs. It is hidden when both names are empty. With only a
                // second-level name, that name goes into ThirdLevelNameTv and the second-level row
                // is hidden. With a third-level name, both rows show.
                if (StringUtils.isEmpty(SecondLevelName) && StringUtils.isEmpty(ThirdLevelName)) {
                    speedinessCategoryLevelNameLayout.setVisibility(View.GONE);
                } else {
                    speedinessCategoryLevelNameLayout.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(ThirdLevelName)) {
                        secondLevelNameLayout.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(SecondLevelName)) {
                            StringUtils.setText(ThirdLevelNameTv, SecondLevelName);
                        }
                    } else {
                        secondLevelNameLayout.setVisibility(View.VISIBLE);
                        StringUtils.setText(secondLevelNameTv, SecondLevelName);
                        StringUtils.setText(ThirdLevelNameTv, ThirdLevelName);
                    }
                }
            }
        });
    }

    /**
     * Toggles the drawer. A non-empty value becomes the filter and reloads page 1; an empty one
     * only clears the filter, and the list stays as it is until the next load.
     */
    private void getSelectValue(String value) {
        showDrawerLayout();
        Debug.d(TAG, "GetQuickDeliveryItemList JsonItemCategoryId value=" + value);
        if (!StringUtils.isEmpty(value)) {
            jsonItemCategoryId = value;
            indexPage = 1;
            getData(true);
        } else {
            jsonItemCategoryId = "";
        }
    }

    private void showDrawerLayout() {
        // Toggles the drawer: if open it closes, if closed it opens.
        if (drawerLayout.isDrawerOpen(rootRl)) {
            drawerLayout.closeDrawer(rootRl);
        } else {
            drawerLayout.openDrawer(rootRl);
        }
    }

    /**
     * Queries this store's cart statistics, then updates the count badge and the fee bar; onError
     * is empty, so on failure the bar keeps its last state.
     */
    private void setShopCarNum() {
        RequestApi.getInstance().getQuickDeliveryStatistics(new StandardCallback(this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                int num = analysis.getIntFromResult("shopCartNum");
                // The badge is hidden with INVISIBLE, so it keeps its space. Above 99 it shows
                // "99+" with text size 11 instead of 12, so 120 gives "99+" and 12 gives "12".
                if (num > 0) {
                    NumTextViewBgHandler numTextViewBgHandler = new NumTextViewBgHandler(tvCartProCount, SpeedinessActivity.this);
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
                //金额
                String totalAmount = analysis.getStringFromResult("totalAmount");
                StringUtils.setText(totalMoneyTv, StringUtils.nullOrStrToEmpty(totalAmount));
                // Three fee states. With no free-delivery threshold, the fee shows. A cart total
                // at or above the threshold shows the free layout. Below it, the threshold and the
                // fee show. Example: threshold "30.00" with total "25.50" shows "¥30.00" and the
                // fee, while total "30.00" shows free delivery.
                if (cityDelivery != null) {
                    if (StringUtils.isEmpty(cityDelivery.getMaxFreeDeliveryAmount())) {
                        StringUtils.setText(deliveryFeeTv, cityDelivery.getDeliveryFee());
                        deliveryFeeLayout.setVisibility(View.VISIBLE);
                        deliveryFeeNotifyLayout.setVisibility(View.GONE);
                        deliveryFeFreeLayout.setVisibility(View.GONE);
                    } else {
                        double maxFreeDeliveryAmount = BaseParser.parseDouble(cityDelivery.getMaxFreeDeliveryAmount());
                        double totalAmounts = BaseParser.parseDouble(totalAmount);
                        if (totalAmounts >= maxFreeDeliveryAmount) {
                            deliveryFeeLayout.setVisibility(View.GONE);
                            deliveryFeeNotifyLayout.setVisibility(View.GONE);
                            deliveryFeFreeLayout.setVisibility(View.VISIBLE);
                        } else {
                            deliveryFeeNotifyLayout.setVisibility(View.VISIBLE);
                            StringUtils.setText(maxFreeDeliveryAmountNotifyTv, "¥" + cityDelivery.getMaxFreeDeliveryAmount());
                            StringUtils.setText(deliveryFeeTv, cityDelivery.getDeliveryFee());
                            deliveryFeeLayout.setVisibility(View.VISIBLE);
                            deliveryFeFreeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    /**
     * Builds a one-entry CategoryInfo array, e.g. ("12","0","0") gives
     * {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"0","ThirdCategoryId":"0"}]};
     * "0" is the value this class uses for a level with no choice.
     */
    private String getJsonItemCategoryId(String firstCategoryId, String secondCategoryId, String thirdCategoryId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + firstCategoryId + "\",\"SecondCategoryId\":\"" + secondCategoryId + "\",\"ThirdCategoryId\":\"" + thirdCategoryId + "\"}]}");
        Debug.d(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());

        return stringBuffer.toString();
    }

    private void initTab(SpeedinessBean data) {
        // The body runs only on the first header fill, so tabs and listeners are never added
        // twice.
        if (isFirstIn) {//初始化tabLayout
            isFirstIn = !isFirstIn;
            classificationSelectedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDrawerLayout();
                }
            });

            classificationTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            classificationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Debug.i("-------------onTabSelected--------------id:=" + tab.getPosition());

                    speedinessCategoryLevelNameLayout.setVisibility(View.GONE);

                    int id = tab.getPosition();

                    // The tab position indexes firstCategoryIds directly, which holds because
                    // setClassificationTab adds ids and tabs in the same order.
                    firstCategoryId = firstCategoryIds.get(id);

                    // Picking a first-level tab drops any lower levels and the sort, reloads page
                    // 1 through setParameters, and points the drawer at that category.
                    jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0");
                    indexPage = 1;
                    setParameters(0, 0);
                    mCategoryView.refreshList(firstCategoryId);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });
            // Three sort tabs are added here; the third is the price tab, whose custom view starts
            // grey with the falling arrow.
            goodsTab.removeAllTabs();
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
            goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"))));
            goodsTab.setTabMode(TabLayout.MODE_FIXED);//不可以滚动
            goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    Debug.d(TAG, "onTabSelected-->" + tab);
                    setPageOrderType(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Debug.d(TAG, "onTabSelected onTabUnselected");
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    Debug.d(TAG, "onTabSelected onTabReselected");
                    int position = tab.getPosition();
                    // Reselecting the price tab flips the direction and reloads through
                    // setTabView, while a fresh selection goes through setPageOrderType.
                    if (position == 2) {
                        Debug.d(TAG, "onTabSelected-4->" + isPriceSort);
                        isPriceSort = !isPriceSort;
                        setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"));
                    } else if (position == 3) {//分类
                        setDrawerLayout();
                    }
                }
            });
            // The category strip shows only when the response enables category filtering and
            // categories have arrived; otherwise the sort tabs show.
            if (data.getIsShowCategoryFilter() == 1) {//一级分类
                if (isShowFirstClassificationLayout) {
                    firstClassificationLayout.setVisibility(View.VISIBLE);
                    goodsTab.setVisibility(View.GONE);
                }
            } else {
                goodsTab.setVisibility(View.VISIBLE);
                firstClassificationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Arrow of the price tab, reassigned each time setTabView runs; initTab's call for the price
     * tab sets it before any sort tab can be selected.
     */
    private ImageView priceSortIv;

    //分类
    private View setCatalogTabView(TabLayout.Tab tab, int color) {
        View customView;
        if (tab == null) {
            customView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }

        TextView tv = (TextView) customView.findViewById(R.id.head_search_price_sort_btn);
        ImageView pic = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[3]);
        tv.setTextColor(color);
        pic.setImageResource(R.drawable.ic_classification);
        pic.setVisibility(View.VISIBLE);
        return customView;
    }

    //刷新价格view
    private View setTabView(boolean isData, boolean isPriceSort, TabLayout.Tab tab, int color) {
        View customView;
        if (tab == null) {
            customView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }

        TextView tv = (TextView) customView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[2]);
        tv.setTextColor(color);
        if (isPriceSort) {
            if (isData && tab != null) {
                setParameters(3, 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isData && tab != null) {
                setParameters(3, 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return customView;
    }

    /**
     * Maps the selected sort tab to orderType 0, 1 or 3 while keeping the current orderTypeIndex,
     * then recolours the price and category views so only the selected one is highlighted.
     */
    private void setPageOrderType(TabLayout.Tab tab) {
        if (tab != null) {
            Debug.d(TAG, "SelectPosition-3-->;tab=" + tab.getPosition());
            //获取当前tab的位置
            switch (tab.getPosition()) {
                case 0://默认
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(0, orderTypeIndex);
                    break;
                case 1://销量
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(1, orderTypeIndex);
                    break;
                case 2://价格
                    priceSortIv.setVisibility(View.VISIBLE);
                    setParameters(3, orderTypeIndex);
                    break;
                case 3://分类
                    priceSortIv.setVisibility(View.GONE);
                    setDrawerLayout();
                    break;
            }
            if (tab.getPosition() == 2) {
                setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"));
            } else {
                setTabView(false, false, goodsTab.getTabAt(2), Color.parseColor("#666666"));
            }
            if (tab.getPosition() == 3) {
                //分类获取自定义的view
                setCatalogTabView(tab, Color.parseColor("#f25d56"));
            } else {
                setCatalogTabView(goodsTab.getTabAt(3), Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Single entry point for sort changes; every call reloads page 1.
     */
    private void setParameters(int orderType, int orderTypeIndex) {
        tabEvent(orderType, orderTypeIndex);
    }

    /**
     * These progress and error callbacks are left empty; this screen reacts to request outcomes
     * only in loadDataCommon and loadDataError.
     */
    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void toast(String msg, int requestTag) {

    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Clears isLoading so scrolling can request again, and makes the root visible. Tag 0 shows
        // a retry toast, tags 1 and 2 swap the main content for the no-store view, and any other
        // tag changes nothing more.
        isLoading = false;
        speedinessLayout.setVisibility(View.VISIBLE);
        switch (requestTag) {
            case 0:
                ToastUtil.showToastLong(this, "服务器开了会小差，稍后再试吧~");
                break;
            case 1://未配送门店
            case 2://未配送门店

                noStoreView.setVisibility(View.VISIBLE);
                mainContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void loadDataCommon(SpeedinessBean data) {
        // Cleared before anything else, so the scroll listener can ask for the next page once this
        // response is handled.
        isLoading = false;
        Debug.d(TAG, "GetQuickDeliveryItemList JsonItemCategoryId value=" + data);
        if (data != null) {
            int defaultPosition = -1;
            int locationPosition = -1;
            isDefault = false;
            // total and storeId are taken from every response, including appended pages.
            total = data.getTotal();
            storeId = data.getStoreId();
            // Header and zone handling run only for a refresh; an appended page goes straight to
            // the item list.
            if (isDown) {
                //判断是否设置了定位地址
                quickDeliveryTitle = data.getQuickDeliveryTitle();
                StringUtils.setText(titleTv, data.getQuickDeliveryTitle());
                bannerUrl = data.getQuickDeliveryBannerUrl();
                businessLogo = data.getBusinessLogo();
                businessName = data.getBusinessName();
                List<SpeedinessBean.CityDelivery> cityDeliveryList = data.getCityDeliveryList();
                //地址类型(默认为0   1代表定位)
                int type = SysHelper.getSpeedinessAddressType();
                // The default address counts only when it is set, was not reported as incomplete,
                // and lies inside a zone.
                if (data.getIsSetDefaultAddress() == 1 && isCompleteAddress) {
                    defaultPosition = isInDistribution(cityDeliveryList, data.getLatitude(), data.getLongitude());
                    if (defaultPosition >= 0) {
                        isDefault = true;
                    }
                }
                // The located address is checked when the default was not used or the address type
                // is 1; a match there sets isDefault back to false.
                if (!isDefault || type == 1) {
                    if (data.getIsSetLocationAddress() == 1) {
                        locationPosition = isInDistribution(cityDeliveryList, data.getCustomerLatitude(), data.getCustomerLongitude());
                        if (locationPosition >= 0) {
                            isDefault = false;
                        }
                    }
                }

                int isDistribution;
                // Which match decides depends only on the type: type 1 uses the located match and
                // any other type uses the default match. So type 0 with the default outside every
                // zone gives -1 even if the located address matched.
                if (type == 1) {
                    isDistribution = locationPosition;
                } else {
                    isDistribution = defaultPosition;
                }

                // No usable zone: the user is sent to pick an address with request 11 and nothing
                // is rendered. With neither address set, the map search opens near the cached
                // location; otherwise the address list opens with this response as its region.
                if (isDistribution == -1) {
                    //不可配送
                    //如果没有地址 if !isSetDefaultAddress（默认地址是否设置）  && !getIsSetLocationAddress（定位地址是否设置）添加地址
                    //第一种 return MapViewSearchDisplayActivity
                    //第二种 return SpeedDeliveryAddressManageActivity
                    if (data.getIsSetDefaultAddress() != 1 && data.getIsSetLocationAddress() != 1) {
                        MapInfoBean mapInfoBean = new MapInfoBean();
                        mapInfoBean.setCurrentCity(App.getContext().customerCity);
                        mapInfoBean.setSelectedCity(App.getContext().customerCity);
                        mapInfoBean.setCurrentCity(true);

                        String cacheLocation = SysHelper.getCacheLocation();
                        if (!StringUtils.isEmpty(cacheLocation)) {
                            // The cache is split on the comma with index 0 read as latitude and
                            // index 1 as longitude, so it must hold "latitude,longitude".
                            double longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
                            double latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
                            mapInfoBean.setEditingLatitude(latitude);
                            mapInfoBean.setEditingLongitude(longitude);
                        }
                        mapInfoBean.setLatLngs(data);
                        Intent intents = new Intent(this, MapViewSearchDisplayActivity.class);
                        intents.putExtra("mapInfo", mapInfoBean);
                        startActivityForResult(intents, 11);
                    } else {
                        Intent intent = new Intent(this, SpeedDeliveryAddressManageActivity.class);
                        intent.putExtra("fromCar", false);
                        intent.putExtra("region", data);
                        startActivityForResult(intent, 11);
                    }
                    return;
                }

                speedinessLayout.setVisibility(View.VISIBLE);
                noStoreView.setVisibility(View.GONE);
                mainContent.setVisibility(View.VISIBLE);

                // Kept as the region for the header address tap.
                city = data;
                setHeaderData(data, isDefault, isDistribution);
            }

            List<TakeAwayGoodsBean> itemList = data.getItemList();
            Debug.d(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (itemList == null ? 0 : itemList.size()));
            // A null list leaves the list views untouched, while an empty one shows the empty
            // view.
            if (itemList != null) {
                if (itemList.size() > 0) {
                    noProducts.setVisibility(View.GONE);
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    // goodsView receives isDown and total together with each page's items.
                    goodsView.setData(itemList, isDown, total);
                } else {
                    noProducts.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                }
            }
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * Fills the header from a refresh response; index is the zone picked by isInDistribution, and
     * -1 or an index past the end of the zone list skips the zone-based parts. It then updates the
     * cart bar and calls initTab, so the tabs are built only after a zone has been chosen.
     */
    public void setHeaderData(SpeedinessBean data, boolean isDefault, int index) {
        if (StringUtils.isEmpty(data.getQuickDeliveryBannerUrl())) {
            topIv.setVisibility(View.GONE);
        } else {
            WelreVioImageLoader.getInstance().loadImage(data.getQuickDeliveryBannerUrl(), topIv);
        }
        // Created once and overwritten with this response's ad link each time.
        if (baseModel == null) {
            baseModel = new BaseModel();
        }
        baseModel.setLinkId(data.getLinkId());
        baseModel.setType(data.getAdvertisementType());
        baseModel.setLinkValue(data.getLinkValue());

        // With no delivery time set, the time row is hidden and the tag shows a fixed label on
        // red; otherwise the tag shows the server's tip, grey for the resting tip and red for any
        // other.
        if (data.getIsSetDeliveryTime() == 0) {
            deliveryTimeLayout.setVisibility(View.GONE);
            shopTagTv.setBackgroundColor(Color.parseColor("#f25d56"));
            StringUtils.setText(shopTagTv, "配送门店");
        } else {
            StringUtils.setText(deliveryTimeTv, data.getDeliveryTime());
            StringUtils.setText(shopTagTv, data.getDeliveryTips());
            if ("休息中".equals(data.getDeliveryTips())) {
                shopTagTv.setBackgroundColor(Color.parseColor("#d0d0d0"));
            } else {
                shopTagTv.setBackgroundColor(Color.parseColor("#f25d56"));
            }
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            shopTagTv.setVisibility(View.VISIBLE);
        }

        // The address text follows isDefault: the default address or the located one.
        if (isDefault) {
            StringUtils.setText(addressTv, data.getLocationAdress());
        } else {
            StringUtils.setText(addressTv, data.getCustomerLocationAdress());
        }
        // cityDelivery is set only here, from the chosen zone, and is then used by goodsView, the
        // cart bar and the search screen.
        if (index != -1 && data.getCityDeliveryList().size() > index) {
            cityDelivery = data.getCityDeliveryList().get(index);

            if (goodsView != null) {
                goodsView.setCityDelivery(cityDelivery);
            }
            //cityDeliveryList起送显示
            if (!StringUtils.isEmpty(data.getCityDeliveryList().get(index).getDeliveryFee())) {
                StringUtils.setText(subAddressTv, data.getCityDeliveryList().get(index).getMinDeliveryAmount() + "元起送");
            }

            if (!StringUtils.isEmpty(data.getCityDeliveryList().get(index).getMaxFreeDeliveryAmount()) && !"0.00".equals(data.getCityDeliveryList().get(index).getMaxFreeDeliveryAmount())) {
                StringUtils.setText(maxFreeDeliveryAmountTv, "订单满¥" + data.getCityDeliveryList().get(index).getMaxFreeDeliveryAmount() + "免配送费");
                maxFreeDeliveryAmountTv.setVisibility(View.GONE);
            } else {
                maxFreeDeliveryAmountTv.setVisibility(View.GONE);
            }
        }
        if (StringUtils.isEmpty(data.getQuickDeliveryTips())) {
            tipTv.setVisibility(View.GONE);
        } else {

            StringUtils.setText(tipTv, data.getQuickDeliveryTips());
        }

        //店名
        StringUtils.setText(storeNameTv, data.getStoreName());

        //店铺购物车
        setShopCarNum();
        //添加移动tab
        initTab(data);
    }

    //是否配送范围内
    public int isInDistribution(List<SpeedinessBean.CityDelivery> cityDeliveryList, String latitude, String Longitude) {
        int position = -1;
        if (cityDeliveryList != null && cityDeliveryList.size() > 0) {
            float minFee = Float.MAX_VALUE;
            if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(Longitude)) {
                for (int i = 0; i < cityDeliveryList.size(); i++) {

                    boolean isInside = LocationContain.contains(map, cityDeliveryList.get(i), new LatLng(Double.parseDouble(latitude), Double.parseDouble(Longitude)));
                    if (isInside) {
                        float deliveryFee = (float) BaseParser.parseDouble(cityDeliveryList.get(i).getDeliveryFee());
                        if (minFee > deliveryFee) {
                            minFee = deliveryFee;
                            position = i;
                        }
                    }
                }
            }
        }
        return position;
    }

    @OnClick({R.id.llyt_speediness_search_title, R.id.llyt_speediness_search, R.id.ibt_back, R.id.header_speediness_iv, R.id.llyt_speediness_has_address, R.id.iv_no_select, R.id.tv_speediness_store_name})
    void onHeadViewClick(View view) {
        // The generated binder routes all seven views here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.ibt_back://返回
                finishAnimation();
                break;
            case R.id.header_speediness_iv://头部广告点击事件
                UIHelper.startADDetail(this, baseModel);
                break;
            case R.id.llyt_speediness_has_address://地址选择
                // Opens the address screen with request 12; its result updates isCompleteAddress,
                // and onResume then reloads.
                Intent intent = new Intent(this, SpeedDeliveryAddressManageActivity.class);
                intent.putExtra("fromCar", false);
                intent.putExtra("region", city);
                intent.putExtra("isDefault", isDefault);
                startActivityForResult(intent, 12);
                break;
            case R.id.iv_no_select://清除分类显示的东西
                // Keeps the first-level category but drops the lower levels, resets the sort and
                // reloads page 1.
                speedinessCategoryLevelNameLayout.setVisibility(View.GONE);

                jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0");
                setParameters(0, 0);
                mCategoryView.refreshList(firstCategoryId);
                break;
            case R.id.tv_speediness_store_name: //门店信息处理
                Intent subbranchInfoIntent = new Intent(this, NewSubbranchInfoActivity.class);
                //门店信息
                SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                // Only the store id is set on the bean passed to the store detail screen.
                subbranchInfoBean.setStoreId(storeId);
                //传递数据
                Bundle bundle = new Bundle();
                bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                subbranchInfoIntent.putExtras(bundle);
                subbranchInfoIntent.putExtra("isFromFastSendPage", true);
                startActivity(subbranchInfoIntent, false);
                break;
            case R.id.llyt_speediness_search_title://打开搜索
            case R.id.llyt_speediness_search:
                Intent searchIntent = new Intent(this, SpeedinessSearchActivity.class);
                searchIntent.putExtra("addressType", isDefault);
                Bundle mBundle = new Bundle();
                // cityDelivery stays null until a header has been filled with a valid zone.
                searchIntent.putExtra("CityDelivery", cityDelivery);
                startActivity(searchIntent, false);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_shopping_rl})
    void onCarClick(View view) {
        // Opens the cart with isDefault so it knows which address the current zone came from.
        UIHelper.startShoppingCart(this, isDefault, true, 1);
    }


    /**
     * Stores the sort and reloads page 1 as a refresh.
     */
    public void tabEvent(int orderType, int orderTypeIndex) {
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        indexPage = 1;
        getData(true);
    }

    public void setDrawerLayout() {
        showDrawerLayout();
    }

    /**
     * Turns raw app bar offsets into three states and calls onStateChanged only when the state
     * changes. An offset of 0 is expanded, an offset whose magnitude reaches the total scroll
     * range is collapsed, and anything else is IDLE. With a range of 300, -150 is IDLE and -300 is
     * COLLAPSED.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            /**
             * 展开状态
             */
            EXPANDED,

            /**
             * 折叠状态
             */
            COLLAPSED,

            /**
             * 中间状态
             */
            IDLE
        }

        /**
         * Starts as IDLE, so a first offset of 0 reports EXPANDED, but a first in-between offset
         * reports nothing.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (offset == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        /**
         * Called when the expand / collapsed state changes.
         *
         * @param appBarLayout
         * @param state
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    }
}
