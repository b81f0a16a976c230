/*
 * Shows the goods of one category as a two-column grid with pull-to-refresh, paged loading, a
 * scroll-to-top arrow, sort tabs and an optional brand filter drawer. newInstance packs the
 * arguments, and onCreate picks the deepest valid category level from them. onViewCreatedMvp
 * builds the views, and lazyLoadData starts the first load through autoRefresh. Every load goes
 * through loadData to the presenter, which answers through getTabDataSuccess or getDataError. The
 * sort fields mOrderType and mOrderTypeIndex, the brand filter jsonBrandId and categoryTagId are
 * shared state that the tab listeners, the drawer callback and the load-more listener all read or
 * change before each request.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.utils.GridDividerItemDecoration;
import app.zalletix.utils.ViewHelper;
import app.zalletix.view.customView.GoodsCategoryDrawerView;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewGoodsCategoryLevelFragment extends LdyBaseMvpFragment<NewGoodsCategoryLevelFragmentContract.View,NewGoodsCategoryLevelFragmentPresenter> implements NewGoodsCategoryLevelFragmentContract.View {
    // 默认分类id，用于数据未准备好
    private static final String UNVALID_LEVEL_ID = "0";
    private static final String TAG = NewGoodsCategoryLevelFragment.class.getSimpleName();
    private static final int LDY_CATEGORY_PLATFORM_TYPE = 0;// 来自哪个平台
    private static final String POSITION = "viewPagePosition";
    private static final String FIRST_LEVEL_ID = "firstLevelId";
    private static final String SECOND_LEVEL_ID = "secondLevelId";
    private static final String THREE_LEVEL_ID = "threeLevelId";
    private static final String IS_SHOW_BRAND = "flag";
    /**
     * These fields are filled by the generated ViewBinder, which assigns them directly, so they
     * cannot be private.
     */
    @Bind(R.id.fragment_new_goods_category_level_fragment_root_dl)
    DrawerLayout mDlRoot;
    @Bind(R.id.new_goods_category_level_fragment_sort_tl)
    TabLayout mTlSort;
    @Bind(R.id.new_goods_category_level_fragment_refresh_srl)
    SmartRefreshLayout mSrlRefresh;
    @Bind(R.id.new_goods_category_level_fragment_main_show_rv)
    RecyclerView mRvGoodsShow;
    @Bind(R.id.new_goods_category_level_fragment_scroll_top_iv)
    ImageView mIvScrollTop;
    @Bind(R.id.new_goods_category_level_fragment_right_drawer_rl)
    RelativeLayout mRlRightDrawerContainer;
    /**
     * The drawer view is built in initDrawerLayout, and mDrawerRightContainer records the
     * container it was built for, so a new view hierarchy gets a new drawer view.
     */
    private GoodsCategoryDrawerView mDrawerRightView;
    private RelativeLayout mDrawerRightContainer;
    /**
     * Stays null until the drawer's rightOut callback stores the selected brands; every later
     * request sends it as the brand filter.
     */
    private String jsonBrandId;
    GoodsCategoryLevelAdapter mGoodsCategoryLevelAdapter;
    private ProductListAddCarView productListAddCarView;
    /**
     * 是否显示品牌标签
     */
    private boolean isShowBrandTab;
    /**
     * Reassigned on every setPriceSortTabView call, so it always points at the icon of the price
     * tab view handled last.
     */
    private ImageView mIvPriceSort;
    protected static final int NO_PRE_SALE = 0;
    protected static final int IS_PRE_SALE = 1;
    public static final String CATEGORY_TAG_ID = "CategoryTagId";
    private String categoryTagId = "0";
    /**
     * 当前的价格排序方式 1:无标识、4:升序、5:降序
     */
    private int mCurPriceSortType = 1;
    /**
     * 统计当前的排序方式：0:综合，1:同时按价格排序，2:按销量排序；3：按新品排序
     */
    private int mOrderType = 0;
    /**
     * 价格排序的升降序方式
     */
    private int mOrderTypeIndex = 0;
    private String m1stLevelId;
    private String m2ndLevelId;
    private String m3rdLevelId;
    private String mCategoryCode;
    /**
     * Set together in onCreate to the deepest valid level ("3", "2" or "1") and its id; both stay
     * null when no level id is valid.
     */
    private String mCategoryLevelId;
    /**
     * fragment 个数
     */
    private static final String FRAGMENT_COUNT = "fragmentCount";
    private static final int DESCENDING_PRICE = 0;
    private static final int ASCENDING_PRICE = 1;
    private static final int ITEM_DECORATION_SIZE = 4;
    @ColorRes
    private static final int ITEM_DECORATION_COLOR = R.color.background_color;
    @LayoutRes
    private static final int EMPTY_VIEW_LAYOUT = R.layout.empty_goods_category_level_fragment;

    /**
     * Only the brand flag, the three level ids and the tag id are stored in the arguments Bundle;
     * onCreate reads them back under the same keys.
     */
    public static NewGoodsCategoryLevelFragment newInstance(boolean pIsShowBrand, String pFirstLevelId, String pSecondLevelId, String pThirdLevelId, int mFragmentCount, int pTabPosition, String categoryTagId){
        NewGoodsCategoryLevelFragment fragment = new NewGoodsCategoryLevelFragment();

        Bundle bdl = new Bundle();
        bdl.putBoolean(IS_SHOW_BRAND, pIsShowBrand);
        bdl.putString(FIRST_LEVEL_ID, pFirstLevelId);
        bdl.putString(SECOND_LEVEL_ID, pSecondLevelId);
        bdl.putString(THREE_LEVEL_ID, pThirdLevelId);
        bdl.putString(CATEGORY_TAG_ID, categoryTagId);
        fragment.setArguments(bdl);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by addGoods2ShopCart to request SKU info before adding an item to the cart.
        productListAddCarView = new ProductListAddCarView(getContext(), "0", "0");
        Bundle bundle = getArguments();
        if (bundle != null){
            isShowBrandTab = bundle.getBoolean(IS_SHOW_BRAND);
            m1stLevelId = bundle.getString(FIRST_LEVEL_ID);
            m2ndLevelId = bundle.getString(SECOND_LEVEL_ID);
            m3rdLevelId = bundle.getString(THREE_LEVEL_ID);
            categoryTagId = bundle.getString(CATEGORY_TAG_ID);
            // Checks from the deepest level upward. For example, ids "12", "34" and "0" give code
            // "2" with level id "34", because "0" counts as invalid.
            if (isLevelIdValid(m3rdLevelId)) {
                mCategoryCode = "3";
                mCategoryLevelId = m3rdLevelId;
            } else if (isLevelIdValid(m2ndLevelId)) {
                mCategoryCode = "2";
                mCategoryLevelId = m2ndLevelId;
            } else if (isLevelIdValid(m1stLevelId)) {
                mCategoryCode = "1";
                mCategoryLevelId = m1stLevelId;
            }
        }
    }
    @NonNull
    @Override
    public NewGoodsCategoryLevelFragmentPresenter createPresenter() {
        return new NewGoodsCategoryLevelFragmentPresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        // initView needs the inflated views, so it runs only after the view exists.
        setImmersion();
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initTabLayout();
        initRv();
        initScrollTopView();
        // Runs last because it also requests the drawer's brand data from the presenter.
        initDrawerLayout();
    }

    /**
     * 处理滑动到一定高度显示返回顶部的操作
     */
    private void initScrollTopView() {
        ViewHelper.showScrollTopArrowForRv(mRvGoodsShow, mIvScrollTop);
        // throttleFirst drops any further clicks for one second after an accepted one. An accepted
        // click jumps to the first item and hides the arrow at once.
        RxView.clicks(mIvScrollTop).throttleFirst(1, TimeUnit.SECONDS)//防止快速重复点击
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRvGoodsShow.scrollToPosition(0);
                        mIvScrollTop.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化主显示列表
     */
    private void initRv() {
        // Two columns, scrolling vertically, with a divider of size 4 in the background color
        // between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mRvGoodsShow.setLayoutManager(gridLayoutManager);
        mRvGoodsShow.addItemDecoration(new GridDividerItemDecoration(mContext, ITEM_DECORATION_SIZE, ITEM_DECORATION_COLOR));

        // 商品adapter
        mGoodsCategoryLevelAdapter = new GoodsCategoryLevelAdapter(getContext(), R.layout.item_goods_category_level);
        // The empty layout is registered but switched off until the first response arrives, so it
        // does not appear while the first page is still loading.
        mGoodsCategoryLevelAdapter.setEmptyView(EMPTY_VIEW_LAYOUT, mRvGoodsShow);
        mGoodsCategoryLevelAdapter.isUseEmpty(false);
        // Paging reuses the current sort state and tag id with isRefresh false, so each new page
        // is appended to the list.
        mGoodsCategoryLevelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false,mOrderType,mOrderTypeIndex,categoryTagId);
            }
        }, mRvGoodsShow);

        mGoodsCategoryLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list; items that are null or have an
                // empty local item id do not open a page.
                go2GoodsDetail(position);
            }
        });

        // 处理添加购物车事件
        mGoodsCategoryLevelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addGoods2ShopCart(view, position);
            }
        });
        mRvGoodsShow.setAdapter(mGoodsCategoryLevelAdapter);
        // The header does not push the list down, and the content ignores touches while a refresh
        // runs. Each refresh reloads from the first page with the current sort state.
        mSrlRefresh.setEnableHeaderTranslationContent(false);
        mSrlRefresh.setDisableContentWhenRefresh(true);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true,mOrderType,mOrderTypeIndex,categoryTagId);
            }
        });
    }

    /**
     * 进入详情页
     * @param position
     */
    private void go2GoodsDetail(int position) {
        GoodsBean goodsBean = mGoodsCategoryLevelAdapter.getData().get(position);
        if (goodsBean != null && !StringUtils.isEmpty(goodsBean.getLocalItemId()))
            UIHelper.startGoodsDetail(getContext(), goodsBean.getLocalItemId(), Constants.cust.getStoreId());
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // Tabs 0 to 3 always exist, and tab 4 exists only when isShowBrandTab is set, so the
        // presenter's title list needs at least four entries, or five with the brand tab.
        final List<String> tabTitleList = getPresenter().getTabTitleList();
        mTlSort.addTab(mTlSort.newTab().setText(tabTitleList.get(0)));
        mTlSort.addTab(mTlSort.newTab().setText(tabTitleList.get(1)));
        mTlSort.addTab(mTlSort.newTab().setText(tabTitleList.get(2)));
        // The price tab gets a custom view, inflated here with type 1 (neutral), so it can show an
        // icon for the sort direction.
        mTlSort.addTab(mTlSort.newTab().setCustomView(setPriceSortTabView(tabTitleList.get(3), mCurPriceSortType, null)));
        if (isShowBrandTab)
            mTlSort.addTab(mTlSort.newTab().setText(tabTitleList.get(4)));
        mTlSort.setTabMode(TabLayout.MODE_FIXED);
        mTlSort.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting price starts at descending (5). Selecting any other sort tab resets
                    // the price tab to its neutral look (1); the filter tab keeps it.
                    if (tab.getPosition() == 3) {
                        mCurPriceSortType = 5;
                        setPriceSortTabView(tabTitleList.get(3), mCurPriceSortType, tab);
                    } else if (tab.getPosition() != 4) {
                        mCurPriceSortType = 1;
                        setPriceSortTabView(tabTitleList.get(3), mCurPriceSortType, mTlSort.getTabAt(3));
                    }
                    // Every tab except the filter tab starts at index 0, which is descending when
                    // sorting by price.
                    if (tab.getPosition() != 4)
                        mOrderTypeIndex = 0;
                    // Maps tab position to order type: 0→0, 1→2, 2→3, 3→1. Position 4 only toggles
                    // the drawer and does not reload.
                    switch (tab.getPosition()) {
                        case 0://综合排序
                            mOrderType = 0;
                            break;
                        case 1://销量排序
                            mOrderType = 2;
                            break;
                        case 2://新品排序
                            mOrderType = 3;
                            break;
                        case 3://价格排序
                            mOrderType = 1;
                            break;
                        case 4://筛选
                            showDrawerLayout();
                            break;
                    }
                    if (tab.getPosition() != 4) {
                        // autoRefresh fires the refresh listener, which calls loadData(true, …)
                        // with the values set above.
                        mSrlRefresh.autoRefresh();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 3) {
                        // Flips between 5 and 4: 5 becomes 4 and 4 becomes 5. The value is already
                        // 5 here, because selecting the price tab set it first.
                        mCurPriceSortType = 9 - mCurPriceSortType;
                        //重选按钮右边的图标
                        setPriceSortTabView(tabTitleList.get(3), mCurPriceSortType, tab);
                        // Descending (5) maps to index 0 and ascending (4) to index 1. So select,
                        // reselect, reselect on the price tab sends indexes 0, 1, 0.
                        mOrderTypeIndex = (mCurPriceSortType == 5) ? 0 : 1;
                        mSrlRefresh.autoRefresh();
                    } else if (tab.getPosition() == 4) {
                        showDrawerLayout();
                    }
                }
        });
    }

    private void initDrawerLayout() {
        // Creates the drawer view once per drawer container. The brand data is still requested on
        // every view creation.
        if (mDrawerRightView == null || mDrawerRightContainer != mRlRightDrawerContainer) {
            mDrawerRightContainer = mRlRightDrawerContainer;
            mDrawerRightView = new GoodsCategoryDrawerView(getContext(), mRlRightDrawerContainer,
                    new GoodsCategoryDrawerView.RightOutCallback() {
                @Override
                public void rightOut() {
                    jsonBrandId = createString();
                    showDrawerLayout();
                    mSrlRefresh.autoRefresh();
                }
            });
        }
        // Locked closed, so the drawer cannot be opened by swiping; showDrawerLayout unlocks it
        // only while it is open.
        mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The answer arrives in getDrawerBrandDataSuccess. When no level id was valid, both
        // arguments are null.
        getPresenter().getDrawerBrandData(mCategoryCode, mCategoryLevelId);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_new_goods_category_level;
    }

    @Override
    protected void lazyLoadData() {
        // The first load takes the same path as a pull-to-refresh.
        mSrlRefresh.autoRefresh();
    }

    /**
     * 检查分类id是否有效
     * @param pLevelId
     * @return
     */
    private boolean isLevelIdValid(String pLevelId) {
        // Null, empty and "0" all count as invalid.
        return !StringUtils.isEmpty(pLevelId) && !UNVALID_LEVEL_ID.equals(pLevelId);
    }

    /**
     * 设置价格tab文字内容以及及右边的图标
     *
     * @param pTabTitle        tab文字内容
     * @param pCurPriceSortType tab右边的图标，由mCurPriceSortType值决定
     */
    private View setPriceSortTabView(String pTabTitle, int pCurPriceSortType, TabLayout.Tab pCurTab) {
        View priceTabView;
        // During tab setup there is no Tab yet, so a new view is inflated; later calls update the
        // tab's existing custom view in place.
        if (pCurTab == null) //初始化tab时传入null，故curTab有可能为空
        {
            priceTabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_goods_second, null);
        } else {
            priceTabView = pCurTab.getCustomView();
        }
        TextView tvTitle = (TextView) priceTabView.findViewById(R.id.head_search_price_sort_btn);
        tvTitle.setText(pTabTitle);
        //根据不同的状态值改变文字颜色
        tvTitle.setTextColor(1 == pCurPriceSortType ? ContextCompat.getColor(getContext(),R.color.normal_text_color) : ContextCompat.getColor(getContext(),R.color.main_color));
        mIvPriceSort = (ImageView) priceTabView.findViewById(R.id.head_search_price_sort_drawable_iv);
        // Any value other than 1, 4 or 5 leaves the icon as it was.
        switch (pCurPriceSortType) {
            case 1://无标识
                mIvPriceSort.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.btn_same));
                break;
            case 4://升序
                mIvPriceSort.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.btn_ascending));
                break;
            case 5://降序
                mIvPriceSort.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.btn_falling));
                break;
            default:
                break;
        }
        return priceTabView;
    }

    @Override
    public void getDrawerBrandDataSuccess(List<GoodsAllBrandBean> bean) {
        // A null list leaves the drawer as it is. The drawer view already exists here, because
        // initDrawerLayout creates it before sending the request.
        if (bean != null) {
            mDrawerRightView.setData(bean);
        }
    }

    @Override
    public void getTabDataSuccess(boolean pIsRefresh,List<GoodsBean> pDataList) {
        // Both response callbacks end the refresh, allow pulling again and switch the empty view
        // on, so an empty result now shows the empty layout.
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
        mGoodsCategoryLevelAdapter.isUseEmpty(true);
        // 是否显示加购框
        if (pDataList != null) {
            mGoodsCategoryLevelAdapter.setShowAddShopCart(getPresenter().isShowAddShopCart());
            ((NewGoodsCategoryLevelActivity) getActivity()).showShopCartView(getPresenter().isShowAddShopCart());

            // A refresh replaces the list, and a paged load appends to it.
            if (pIsRefresh)
                mGoodsCategoryLevelAdapter.setNewData(pDataList);
            else
                mGoodsCategoryLevelAdapter.addData(pDataList);

            // For example, a total of 45 with 20 items loaded lets paging continue through
            // checkLoadMore. With a total of 20 and 20 loaded, paging ends and loadMoreEnd(true)
            // hides the end view.
            if (getPresenter().getTotalInChildFragment() > mGoodsCategoryLevelAdapter.getData().size()) {
                checkLoadMore(pIsRefresh, mGoodsCategoryLevelAdapter, getPresenter().getTotalInChildFragment(), getPresenter().getPageSize());
            } else {
                mGoodsCategoryLevelAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void getDataError() {
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
        mGoodsCategoryLevelAdapter.isUseEmpty(true);
        // Only a load-more still in progress is marked failed, so its footer can offer a retry; a
        // failed refresh just stops.
        if (mGoodsCategoryLevelAdapter.isLoading()) {
            mGoodsCategoryLevelAdapter.loadMoreFail();
        }
    }

    /**
     * 品牌筛选
     */
    private String createString() {
        return mDrawerRightView.getBrandJson();
    }

    /**
     * Toggles the drawer and sets the lock mode to match: unlocked while open, locked closed once
     * closed.
     */
    public void showDrawerLayout() {
        if(mDlRoot.isDrawerOpen(mRlRightDrawerContainer)) {
            mDlRoot.closeDrawer(mRlRightDrawerContainer);
            mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDlRoot.openDrawer(mRlRightDrawerContainer);
            mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * 加载分页数据
     *
     * @param isRefresh       是否是刷新状态
     * @param pOrderType      排序方式 0:综合，1:按价格排序，2:按销量排序；3：按新品排序
     * @param pOrderTypeIndex 按价格排序时，升序降序标识
     */
    private void loadData(boolean isRefresh, int pOrderType, int pOrderTypeIndex,String categoryTagId) {
        // Callers pass the current field values, so writing them back keeps the fields and the
        // request in step. Each request also sends the brand filter, the category JSON, platform
        // type 0 and the tag id.
        mOrderType = pOrderType;
        mOrderTypeIndex = pOrderTypeIndex;
        getPresenter().getChildFragmentData(isRefresh,mOrderType,mOrderTypeIndex,jsonBrandId,getJsonItemCategoryId(),LDY_CATEGORY_PLATFORM_TYPE,categoryTagId);
    }

    /**
     * 根据分类ID集合，返回String
     *
     * @return String
     */
    private String getJsonItemCategoryId() {
        // Builds the JSON by hand. For example, ids "1", "2" and null give
        // {"CategoryInfo":[{"FirstCategoryId":"1","SecondCategoryId":"2","ThirdCategoryId":"0"}]}.
        // Only an empty third id is replaced with "0"; the first two ids are appended as they are.
        StringBuilder idSb = new StringBuilder();
        idSb.append("{\"CategoryInfo\"").append(":[").append("{").append("\"")
                .append("FirstCategoryId").append("\"").append(":")
                .append("\"").append(m1stLevelId).append("\"").append(",").append("\"")
                .append("SecondCategoryId").append("\"").append(":")
                .append("\"").append(m2ndLevelId).append("\"").append(",")
                .append("\"").append("ThirdCategoryId").append("\"").append(":")
                .append("\"").append(StringUtils.isEmpty(m3rdLevelId) ? "0" : m3rdLevelId).append("\"")
                .append("}]").append("}");
        Debug.d(TAG, "GetNewSearchProductListByKeyword idSb=" + idSb.toString());
        return idSb.toString();
    }

    /**
     * 将商品添加到购物车
     * @param view
     * @param position
     */
    private void addGoods2ShopCart(View view, int position) {
        // 会员商品不给加购车
        GoodsBean goodsBean = mGoodsCategoryLevelAdapter.getData().get(position);
        // Items with a member price label do nothing. Otherwise, only an item that is not on
        // pre-sale and has status 0 goes on to the SKU request. Any non-zero status shows the
        // stock toast, and an item with status 0 and any non-zero pre-sale value shows the
        // pre-sale toast.
        if (StringUtils.isEmpty(goodsBean.getMemberPriceLabel())) {
            if (goodsBean.getIsPreSale() == NO_PRE_SALE && goodsBean.getItemStatus() == 0) {
                productListAddCarView.requestItemSkuInfo(getActivity(), view, goodsBean.getLocalItemId());
            } else if (goodsBean.getItemStatus() != 0) {
                ToastUtil.showToast(mContext, "商品库存不足");
            } else
                ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
        }
    }
}
