/*
 * Shows a paged two-column grid of products with a category filter and a sort menu, plus a local
 * cache for offline use. Loading starts in lazyLoadData, and also runs on broadcasts, store-switch
 * events and pull gestures. Every path ends in getGoodsType for the category tree and
 * onDataPrepare for a page of products. onDataPrepare reads the selection from both pop-up menus,
 * or the remembered ids, and sends the request. Its callback hands the response to loadGoods,
 * which fills the adapter and sets up the empty and end-of-list views. The two responses are
 * written to SQLite together only after both have loaded, and getCache replays them when there is
 * no network.
 */
package app.zalletix.view.product.productMenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.utils.ViewHelper;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.GoodsRcyAdapter;
import app.zalletix.view.product.productSearch.NewProSearchActivity;
import app.zalletix.view.productList.GoodsFooterLayout;
import app.zalletix.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.view.productList.WrapAdapter;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.expandtabview.DefaultExpandPopWindow;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 商品分类
 */
public class GoodsFragment extends LdyBaseFragment implements ExpandTabView.IRefreshCallBack, View.OnClickListener {
    private static final String TAG = GoodsFragment.class.getSimpleName();
    LinearLayout mGoodsSearchLayout;
    ImageView mScrollTopIv;
    /**
     * Set by onPause and cleared by onResume; the favourites broadcast reads it to decide whether
     * this page is in the background.
     */
    private boolean isPause = false;
    /**
     * Index of the selected first-level category. loadGoodsType restores the menu to it when it is
     * 0 or more, and onDataPrepare forces it to 0 when no parent category is chosen.
     */
    public int selectPosition = -1;//记录GoodsFragment里的产品那个位置被选中
    /**
     * The last sent first- and second-level category ids. They are kept so a request can reuse
     * them when the menu has no usable selection.
     */
    public int selectParentId = 0;
    public int selectChildId = 0;
    public String selectTypeName = "";
    /**
     * When true, the next onDataPrepare ignores the menus' current selection once, then clears the
     * flag.
     */
    public boolean isRefreshMain = false;
    /**
     * Each flag is false while its request is in flight and true after success. Both must be true
     * before the cache is written, and at least one before onRefresh reloads.
     */
    private boolean isGoodsLoad = false;
    private boolean isGoodsTypeLoad = false;
    //是否第一次获取
    private boolean isFirstLoading = true;
    //加载时的总高度
    private int height;
    //商品信息
    private JSONObject goods = null;
    //分类商品信息
    private JSONObject goodsType = null;

    /**
     * One-based page index, page size, and the server's total item count. Together they decide
     * whether pull-up fetches another page.
     */
    private int indexPage = 1;
    private int pageSize = 20;
    private int total;
    /**
     * Sort codes sent to the server, indexed by the sort menu's selected row. The five entries
     * line up with the five sort labels.
     */
    private int[] orders = {0, 1, 2, 3, 4};


    private CirclePageIndicator circlePageIndicator;
    private BannerViewPager bannerVp;
    private BannerAdapter bannerAdapter;
    private RelativeLayout bannerRl;
    private ExpandTabView expandTabView;
    private DefaultExpandPopWindow categaryPopWindow;
    private DefaultExpandPopWindow orderPopWindow;
    private ToggleButton orderTab;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;//下拉刷新列表
    private GridLayoutManager gridLayoutManager;
    //头部布局
    private View headView;
    private GoodsRcyAdapter mAdapter;
    private WrapAdapter mWrapAdapter;

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // This cast assumes the fragment is hosted by MainActivity.
        int currentTab = ((MainActivity) getActivity()).getCurrentTab();
        if ("ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            // This is the same as "tab is not 1, or this page is paused". The list reloads only
            // when it is not the visible page, so a page the user is looking at is not reset under
            // them.
            if (currentTab != 1 || (currentTab == 1 && isPause)) {
                onDataPrepare(true);
            }
        } else if ("ACTION_REFRESH_MAINACTIVITY".equals(action)) {
            // Resets the category selection and puts the sort menu back on its first row and
            // label. isRefreshMain then makes the next request ignore whatever the category menu
            // still shows.
            isRefreshMain = true;
            selectPosition = -1;
            selectParentId = 0;
            selectChildId = 0;
            orderPopWindow.getFirstMenuAdapter().setSelectedId(0);
            orderTab.setText("默认排序");
            Debug.e(TAG, "GetBrandItemList onReceiveBroadCast3 selectPosition=" + selectPosition);
            getGoodsType();
            onDataPrepare(true);
        }
    }

    @Override
    protected void onViewCreated() {

        // Registers the two broadcast actions handled in onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);

        mGoodsSearchLayout = (LinearLayout) findViewById(R.id.goods_search_layout);

        findViewById(R.id.title_search_btn).setOnClickListener(this);

        // Order matters. initHeadView sets the inflater that initEmptyView needs. Both pop-up
        // windows must exist before any load, because onDataPrepare reads their selections.
        initRecyclerView();
        initHeadView();
        expandTabView = (ExpandTabView) findViewById(R.id.fragment_goods_etv);
        initCategaryExpandTabView();
        initOrderExpandTabView();

        expandTabView.windowTouchIntercepte();

        // Paired with the unregister in onDestroyView, so store-switch events reach onEvent only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_goods;
    }


    @Override
    protected void lazyLoadData() {
        // Offline, the toast is shown, any loading dialog is closed, and the last cached products
        // and categories are loaded instead.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showNotNetToast(getActivity());
            dismissRequestLoading();
            getCache();
        } else {
            //判断如果是第一次加载
            isFirstLoading = true;
            Debug.e(TAG, "GetBrandItemList initData4 selectPosition=" + selectPosition);
            getGoodsType();
            onDataPrepare(true);
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mGoodsSearchLayout, true);
    }

    private void initRecyclerView() {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(getContext()));

        // Two columns. The divider decoration and the wrapper adapter are added to this same
        // RecyclerView.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Scrolling is blocked while a refresh is showing.
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);
        mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(getActivity(), R.drawable.recycle_devide_line, false));

        // GoodsRcyAdapter holds the product rows. WrapAdapter wraps it so the footer view from
        // initEmptyView can be appended, and the inner adapter keeps a reference back to the
        // wrapper.
        mAdapter = new GoodsRcyAdapter(getContext(), 0);
        mAdapter.setGoodsType(5);
        mWrapAdapter = new WrapAdapter(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                isFirstLoading = true;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Fetches another page only if the pages loaded so far do not cover total. With a
                // page size of 20 and a total of 45: page 1 gives 20 < 45, so page 2 is fetched.
                // Page 2 gives 40 < 45, so page 3 is fetched. Page 3 gives 60, which is not below
                // 45, so loading stops.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                // The indicator is closed right away, whether or not a request was sent, so it
                // does not wait for the response.
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });

        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        ViewHelper.showScrollTopRec(mRecyclerView, mScrollTopIv, gridLayoutManager);

        bindEvent();
    }

    private void bindEvent() {
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        gridLayoutManager.scrollToPosition(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    private void initHeadView() {
        // This inflater is reused by initEmptyView, so this method must run before any load
        // finishes.
        inflaters = LayoutInflater.from(getActivity());
        headView = inflaters.inflate(R.layout.head_goods, null);
        bannerVp = (BannerViewPager) headView.findViewById(R.id.head_goods_fragment_banner_bvp);

        circlePageIndicator = (CirclePageIndicator) headView.findViewById(R.id.head_goods_fragment_indicator);
        // The banner adapter starts with an empty list and is bound to the indicator. loadGoods
        // replaces the list later.
        ArrayList<BaseModel> baseModels = new ArrayList<>();
        bannerAdapter = new BannerAdapter(getActivity(), baseModels);
        bannerVp.setAdapter(bannerAdapter);
        circlePageIndicator.setViewPager(bannerVp);
        bannerRl = (RelativeLayout) headView.findViewById(R.id.head_goods_fragment_banner_rl);
    }

    protected void onDataPrepare(boolean isDrawDown) {
        // A draw-down replaces the list, so it always asks for the first page.
        if (isDrawDown) {
            indexPage = 1;
        }
        // Reset so that an error before loadGoods measures the header sizes the empty view to the
        // full display height.
        height = 0;
        String businessType, typeId;
        String parentName = "";
        GoodsTypeModel goodsTypeModel = (GoodsTypeModel) categaryPopWindow.getFirstMenuAdapter().getSelectedItem();
        GoodsTypeModel.SubGoodsTypeModel subGoodsTypeModel = (GoodsTypeModel.SubGoodsTypeModel) categaryPopWindow.getSecondMenuAdapter().getSelectedItem();

        // After a main-activity refresh, both selections are dropped, so the remembered ids decide
        // the request.
        if (isRefreshMain) {
            isRefreshMain = false;
            goodsTypeModel = null;
            subGoodsTypeModel = null;
        }
        boolean isItemOnClick = categaryPopWindow.getFirstMenuAdapter().getIsItemOnClick();
        // && binds tighter than ||. The chosen parent is used if its id is positive, or if the
        // user has just clicked it, so a clicked id of 0 is still taken. Otherwise the remembered
        // selectParentId is sent.
        if (goodsTypeModel != null && Integer.parseInt(goodsTypeModel.getId()) > 0 || goodsTypeModel != null && isItemOnClick) {
            businessType = goodsTypeModel.getId();
            selectParentId = Integer.parseInt(businessType);
            parentName = goodsTypeModel.getName();
        } else {
            businessType = "" + selectParentId;
        }

        String childName = "";
        // A sub-category id of 0 counts as a real choice here, unlike the parent check above.
        if (subGoodsTypeModel != null && Integer.parseInt(subGoodsTypeModel.getId()) >= 0) {
            typeId = subGoodsTypeModel.getId();
            selectChildId = Integer.parseInt(typeId);
            childName = subGoodsTypeModel.getName();
        } else {
            typeId = "" + selectChildId;
        }

        // When the child is the "all" entry or has no name, the title falls back to the parent's
        // name.
        if ("全部".equals(childName) || StringUtils.isEmpty(childName)) {
            selectTypeName = parentName;
        } else {
            selectTypeName = childName;
        }
        // With no parent category, the remembered position and child are reset as well.
        if (selectParentId == 0) {
            selectPosition = 0;
            selectChildId = 0;
        }
        //一级分类id为0时二级分类id也传0
        if ("0".equals(businessType)) {
            typeId = "0";
        }
        int orderType = orders[orderPopWindow.getFirstMenuAdapter().getSelectedId()];
        boolean isSearch = true;//是否是以搜索的方式更新数据
        // With parent 0 and child 0 the request is an unfiltered listing. In every other case it
        // counts as a search. The flag is passed through to loadGoods.
        if ("0".equals(businessType) && "0".equals(typeId)) {
            isSearch = false;
        }
        // Nothing is requested unless a user is logged in.
        if (Constants.hasLogined()) {

            isGoodsLoad = false;
            final boolean s = isSearch;
            StandardCallback callback = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws JSONException {
                    total = baseAnalysis.getTotal();
                    // The cart button shows only when the result's isShowShoppingCart field equals
                    // 1.
                    boolean isShowShoppingCart = 1 == baseAnalysis.getIntFromResult("isShowShoppingCart");
                    mAdapter.setShowShoppingCart(isShowShoppingCart);
                    isGoodsLoad = true;
                    mPullToRefreshRecyclerView.onRefreshComplete();
                    loadGoods(baseAnalysis.getJson(), s, isDrawDown);
                    isFirstLoading = false;
                    // Clears the click flag so a later refresh without a new click falls back to
                    // the id-above-zero rule.
                    categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);

                }

                @Override
                public void onError(int errorCode) {
                    // On failure the empty or footer state is recomputed from the current list,
                    // using the height reset at the start of the request.
                    initEmptyView(height);
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            };
            Debug.i("GetBrandItemList indexPage=" + indexPage + ";isSearch=" + isSearch + "一级分类" + businessType + "; 二级分类" + typeId + "; 排序" + orderType);
            RequestApi.getInstance().getNewCustomerProductList("" + Constants.getCustomerId(), indexPage, businessType, typeId, Constants.cust.getBusinessId(), orderType, callback);
        }

    }


    private void loadGoods(JSONObject response, boolean isSearch, boolean isDrawDown) {
        try {
            goods = response;
            // The "Result" field is read as a string and parsed again as its own JSON object
            // before its "items" array is read.
            JSONObject userObj = new JSONObject(response.getString("Result").toString());

            List<GoodsBean> list = JsonAnalysis.getInstance().listFromJson(userObj.getString("items").toString(), GoodsBean.class);

            ArrayList<BaseModel> banners = new ArrayList<BaseModel>();

            isGoodsLoad = true;
            Debug.e("记录总数" + list.size());
            // The header height is measured now so the empty view below can fill the rest of the
            // screen.
            height = headView.getHeight();
            // A draw-down replaces the list. A page from pull-up is appended to it.
            if (isDrawDown)
                mAdapter.clearData();
            mAdapter.addData(list);
            mWrapAdapter.notifyDataSetChanged();

            initEmptyView(height);

            if (banners.size() > 0) {
                if (banners.size() == 1) {
                    circlePageIndicator.setVisibility(View.GONE);
                } else {
                    circlePageIndicator.setVisibility(View.VISIBLE);
                }

                bannerAdapter.setBanners(banners);
                bannerVp.setAdapter(bannerAdapter);
                bannerRl.setVisibility(View.VISIBLE);
            } else {
                bannerRl.setVisibility(View.GONE);
            }
            // Caches only if the category request has also succeeded. For cached data, isGoodsLoad
            // was set just above.
            cacheGoodsFragment();
            categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);
        } catch (JSONException e) {
            mPullToRefreshRecyclerView.onRefreshComplete();
            initEmptyView(height);
            e.printStackTrace();
        }
    }

    /**
     * 获取商品分类
     */
    private void getGoodsType() {
        if (Constants.hasLogined()) {
            // The flag stays false if the request fails, because onError does nothing. The cache
            // is then not written, and onRefresh depends on isGoodsLoad alone.
            isGoodsTypeLoad = false;
            StandardCallback callback = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) {
                    isGoodsTypeLoad = true;
                    Debug.e(TAG, "GetBrandItemList getGoodsType2 selectPosition=" + selectPosition);
                    loadGoodsType(baseAnalysis.getJson());
                }

                @Override
                public void onError(int errorCode) {

                }
            };
            RequestApi.getInstance().getCustomerProTypeList("" + Constants.getCustomerId(), Constants.cust.getBusinessId(), callback);
        }
    }

    /**
     * 装载商品分类
     *
     * @param itemJsonObject
     */
    private void loadGoodsType(JSONObject itemJsonObject) {
        goodsType = itemJsonObject;
        try {
            // optString is used for "Result" here, while loadGoods uses getString. Both are parsed
            // into a new JSON object.
            JSONObject userObj = new JSONObject(itemJsonObject.optString("Result").toString());
            List<GoodsTypeModel> list = JsonAnalysis.getInstance().listFromJson(userObj.getString("oneTypes").toString(), GoodsTypeModel.class);
            // The current selectTypeName is passed in with the items.
            categaryPopWindow.setFirstMenuItems(list, selectTypeName);
            categaryPopWindow.getFirstMenuAdapter().notifyDataSetChanged();
            cacheGoodsFragment();
            Debug.e(TAG, "GetBrandItemList loadGoodsType1 selectPosition=" + selectPosition);
            // Restores the highlighted first-level row when a position is remembered. At -1, after
            // a main-activity reset, none is forced.
            if (selectPosition >= 0) {
                categaryPopWindow.getFirstMenuAdapter().setSelection(selectPosition);
            }
            // The first load is treated as finished here as well, which lets onRefresh run.
            isFirstLoading = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存商品分类和商品数据
     */
    private void cacheGoodsFragment() {
        // The products and the categories are stored as one pair. getCache reads them back as
        // entries 0 and 1.
        if (isGoodsLoad && isGoodsTypeLoad) {
            SqliteUtils.getInstance().cacheGoodsFragment(goods, goodsType);
        }
    }

    private void initCategaryExpandTabView() {
        // The tab shows the last selected type name, or the "all categories" label when none is
        // set.
        String typeName = "全部分类";
        if (!StringUtils.isEmpty(selectTypeName)) {
            typeName = selectTypeName;
        }
        ToggleButton tab = expandTabView.newTab(R.layout.expandtab_toggle_button, typeName);
        tab.setBackgroundResource(R.drawable.expand_tab_left_selector);
        categaryPopWindow = new DefaultExpandPopWindow(getActivity(), tab) {
            @Override
            public String onGetFirstMenuItemText(int position) {
                // Reading a row's text also copies any positive selected id into selectPosition,
                // so the selection is remembered as the menu draws.
                int selectedId = categaryPopWindow.getFirstMenuAdapter().getSelectedId();
                if (selectedId > 0) {
                    selectPosition = selectedId;
                }
                GoodsTypeModel goodsTypeModel = (GoodsTypeModel) getFirstMenuAdapter().getItem(position);
                return goodsTypeModel.getName();
            }

            @Override
            public void refresh() {
                // Choosing a category goes through onRefresh, which skips the reload until the
                // first load has finished.
                GoodsFragment.this.onRefresh();
            }

            @Override
            public String onGetSecondMenuItemText(int position) {
                GoodsTypeModel.SubGoodsTypeModel subGoodsTypeModel = (GoodsTypeModel.SubGoodsTypeModel) getSecondMenuAdapter().getItem(position);
                return subGoodsTypeModel.getName();
            }

            @Override
            public List getSecondMenuItems(Object object) {
                // Each first-level model supplies its own sub-categories for the second column.
                return ((GoodsTypeModel) object).getSubGoodsTypes();
            }
        };
        categaryPopWindow.setSecondMenuEnable(true);
        categaryPopWindow.setContentBackgroundColor(getResources().getColor(R.color.over_lay_color));
        expandTabView.addTab(tab, categaryPopWindow, true, this);
    }

    private void initOrderExpandTabView() {
        orderTab = expandTabView.newTab(R.layout.expandtab_toggle_button, "");
        orderTab.setBackgroundResource(R.drawable.expand_tab_right_selector);
        orderPopWindow = new DefaultExpandPopWindow(getActivity(), orderTab) {
            @Override
            public String onGetFirstMenuItemText(int position) {
                return (String) getFirstMenuAdapter().getItem(position);
            }

            @Override
            public void refresh() {
                // Records an analytics event for each sort change, then reloads through the same
                // gate as category changes.
                MobclickAgent.onEvent(GoodsFragment.this.getActivity(), "goodsSortEvent");
                GoodsFragment.this.onRefresh();
            }
        };
        orderPopWindow.setSecondMenuEnable(false);
        // The order of these labels must match the orders array, because the selected row indexes
        // into it.
        String[] types = {"默认排序", "最受收藏", "销量优先", "价格由高到低", "价格由低到高"};
        List<String> typesList = Arrays.asList(types);
        orderPopWindow.setFirstMenuItems(typesList, "");
        orderPopWindow.setContentBackgroundColor(getResources().getColor(R.color.over_lay_color));
        expandTabView.addTab(orderTab, orderPopWindow, false, null);
    }

    /**
     * Inflated lazily on first use and then reused. isRootFirst makes sure the root is added as a
     * footer only once.
     */
    private View rootLayout, emptyV, footerV;
    private boolean isRootFirst = true;
    private LayoutInflater inflaters;

    /**
     * 如果有空数据就显示　EmptyView
     */
    private void initEmptyView(int height) {
        // The layout is inflated once, and the empty and footer views are looked up inside it
        // once.
        if (rootLayout == null)
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);
        if (emptyV == null)
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        if (footerV == null)
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
        //默认头部布局重新计算高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.getDisplayHeight(getContext()) - height);
        emptyV.setLayoutParams(lp);
        emptyV.setBackgroundColor(Color.WHITE);
        ((ImageView) emptyV.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyTv.setTextSize(12);
        emptyTv.setTextColor(Color.parseColor("#999999"));

        TextView footTv = (TextView) footerV.findViewById(R.id.none_data_tv);
        footTv.setText(getString(R.string.loading_end));
        if (isRootFirst) {
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        // Three states. With no items, the empty view shows. With all items loaded (count at or
        // above total), the end-of-list footer shows. Otherwise both are hidden so more pages can
        // load.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.VISIBLE);
        } else {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.GONE);
            if (mAdapter != null && mAdapter.getItemCount() >= total) {
                footerV.setVisibility(View.VISIBLE);
                emptyV.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
        mWrapAdapter.notifyDataSetChanged();
    }


    /**
     * 获取缓存
     */
    private void getCache() {
        SparseArray<JSONObject> homeFragmentCache = SqliteUtils.getInstance().getGoodsFragmentCache();
        if (homeFragmentCache != null) {
            // Index 0 holds the product response and index 1 the category response, matching the
            // order cacheGoodsFragment stores them in.
            JSONObject goodsCache = homeFragmentCache.get(0);
            JSONObject goodsTypeCache = homeFragmentCache.get(1);
            if (goodsCache != null) {
                Debug.d(TAG, "getCache:" + goodsCache.toString());
                // Cached products always replace the list, because they are passed as a draw-down.
                loadGoods(goodsCache, false, true);
            }
            if (goodsTypeCache != null) {
                Debug.d(TAG, "getCache:" + goodsTypeCache.toString());
                Debug.e(TAG, "GetBrandItemList getCache3 selectPosition=" + selectPosition);
                loadGoodsType(goodsTypeCache);
            }
        }
    }

    public void onRefresh() {
        // Blocked while a first load is pending, and until at least one of the two requests has
        // succeeded. A menu change made before that does not reload.
        if (!isFirstLoading && (isGoodsLoad || isGoodsTypeLoad)) {
            onDataPrepare(true);
        }
    }

    @Override
    public void refreshData() {
        // Only the categories are reloaded. isFirstLoading stays true until loadGoodsType resets
        // it, so onRefresh is blocked until then.
        isFirstLoading = true;
        Debug.d(TAG, "GetBrandItemList onResult9 refreshData=" + selectPosition + ";isFirstLoading" + isFirstLoading);
        getGoodsType();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search_btn:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                Intent it = new Intent(getActivity(), NewProSearchActivity.class);
                startActivity(it, false);
                break;
        }
    }


    /**
     * Runs on the main thread. After a store switch, both the category tree and the first page of
     * products are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchStoreEvent event) {
        getGoodsType();
        onDataPrepare(true);
    }
}
