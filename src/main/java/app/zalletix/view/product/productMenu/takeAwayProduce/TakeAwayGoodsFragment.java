/*
 * Shows a store's take-away goods list with a category tree beside it, a collapsible header
 * holding a grid of sub-categories, and three sort tabs. On start the presenter fetches the
 * category tree. onClassLoad then builds the single TakeAwayConfigBean (category id, sort, paging,
 * customer and store) and asks for goods, and the result arrives in onTakeAwayListLoad. Every
 * later category pick, grid pick or sort tap edits that same bean and calls getData(true) to
 * reload. The inner grid adapter reads and writes the fragment's checkThirdArray and
 * currentCheckLevel, so grid selection and the collapsed-header label are kept in the fragment.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productList.TakeAwayPresenter;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productList.DrawableCenterTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.immersion.U1CityImmersionBar;
import com.sylarix.androidframe.immersion.base.OnImmersionListener;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 代客购首页
 */
public class TakeAwayGoodsFragment extends BaseAbsFragment<PullToRefreshListView> implements TakeAwayListView, OnImmersionListener {
    @Bind(R.id.activity_take_away_goods_class_elv)
    ExpandableListView goodsClassElv;
    @Bind(R.id.fragment_take_away_tab_ll)
    AppBarLayout tabLl;
    @Bind(R.id.fragment_take_away_third_class_egv)
    GridView thirdClassEgv;


    @Bind(R.id.fragment_take_away_third_class_ll)
    LinearLayout thirdClassLl;
    @Bind(R.id.fragment_take_away_order_by_price_tv)
    DrawableCenterTextView orderByPriceTv;
    @Bind(R.id.fragment_take_away_order_by_default_tv)
    TextView fragmentTakeAwayOrderByDefaultTv;
    @Bind(R.id.fragment_take_away_order_by_sales_tv)
    DrawableCenterTextView fragmentTakeAwayOrderBySalesTv;
    @Bind(R.id.current_check_level_tv)
    DrawableCenterTextView currentCheckLevelTv;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.title_search_btn)
    Button mBtnSearch;
    @Bind(R.id.take_away_top_search_ll)
    LinearLayout mLlTopSearch;
    //========= 三级分类选中状态 ============
    private SparseBooleanArray checkThirdArray = new SparseBooleanArray();

    private TakeAwayPresenter presenter;
    //适配器
    private TakeAwayGoodsClassAdapter takeAwayGoodsClassAdapter;
    private TakeAwayThirdClassAdapter takeAwayThirdClassAdapter;
    private TakeAwayBuyingView takeAwayBuyingView;

    /**
     * Stays null until onClassLoad runs. The sort methods and onDataPrepare check for null and do
     * nothing before then, so early taps neither change the sort nor request goods.
     */
    private TakeAwayConfigBean takeAwayConfigBean;

    /**
     * Both values are written by the AppBarLayout offset listener on every change: the header's
     * first child height, and the latest offset, which runs from 0 when expanded down to minus the
     * scroll range.
     */
    private int height;
    private int verticalOffset;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation because everything that follows, including
        // initView, reads the bound fields.
        view = inflater.inflate(R.layout.fragment_take_away_goods, null);
        ButterKnife.bind(this, view);
        //沉浸式
        if (openImmersion()) {
            initImmersion();
        }
        // Assigned before init() runs, because initData calls presenter.getItemCategoryList() and
        // the data callbacks come back to this fragment.
        presenter = new TakeAwayPresenter(this, this);
        init();
        return view;
    }

    @Override
    public void onLastItemVisible() {
        super.onLastItemVisible();
    }

    @Override
    public void initView() {
        super.initView();

        //商品分类适配器
        takeAwayGoodsClassAdapter = new TakeAwayGoodsClassAdapter(getActivity());
        takeAwayGoodsClassAdapter.setOnClassSelectedListener(new TakeAwayGoodsClassAdapter.OnClassSelectedListener() {
            @Override
            public void onLoadFirstClassGoods(GoodsClassBean.FirstLevelList firstLevelList, String firstClassId) {
                // A first-level pick narrows the query to that category, with "0" for the second
                // and third levels. It then resets sorting to the default and reloads.
                takeAwayConfigBean.createJsonItemCategoryId(firstClassId, "0", "0");
                orderByDefault(null);
                //获取代客购商品
                showTab();
                startLoading();
                getData(true);
                // The grid is shown only when the tree has no third level and this group has
                // children. Its items are then this group's second-level entries, and
                // secondLevelId is set to null so the grid adapter reads them as second-level
                // items. In every other case the grid container is hidden.
                if (!takeAwayGoodsClassAdapter.isHasThirdLevel() && firstLevelList.getChildrenCount() > 0) {
                    thirdClassLl.setVisibility(View.VISIBLE);
                    takeAwayThirdClassAdapter.setFirstLevelId(firstClassId);
                    takeAwayThirdClassAdapter.setSecondLevelId(null);
                    //初始化三级分类适配器 传入二级类的集合
                    initThirdAdapterBySecondLevelList(firstLevelList.getSecondLevelList());
                    // Selects position 0, which is the "全部" entry that
                    // initThirdAdapterBySecondLevelList puts at the head of the list.
                    takeAwayThirdClassAdapter.resetArray(0);
                } else {
                    thirdClassLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadSecondClassGoods(String firstClassId, String secondClassId) {
                // A second-level pick queries that pair with third id "0", resets the label text
                // to "全部" and hides the grid; showThirdClass is the callback that shows it again
                // with third-level entries.
                takeAwayConfigBean.createJsonItemCategoryId(firstClassId, secondClassId, "0");
                orderByDefault(null);
                showTab();
                currentCheckLevel = "全部";
                startLoading();
                getData(true);
                thirdClassLl.setVisibility(View.GONE);
            }

            @Override
            public void showThirdClass(String firstClassId, String secondClassId, List<GoodsClassBean.ThirdLevelList> thirdLevelList) {
                // A null or empty third-level list hides the grid. Otherwise the grid lists those
                // entries under this second-level id and selects the first one.
                if (thirdLevelList == null || thirdLevelList.size() == 0) {
                    thirdClassLl.setVisibility(View.GONE);
                } else {
                    thirdClassLl.setVisibility(View.VISIBLE);
                    takeAwayThirdClassAdapter.setFirstLevelId(firstClassId);
                    takeAwayThirdClassAdapter.setSecondLevelId(secondClassId);
                    initThirdAdapterByThirdLevelList(secondClassId, thirdLevelList);
                    takeAwayThirdClassAdapter.resetArray(0);
                }
            }
        });
        // The grid container starts hidden. Only the category callbacks above set it visible.
        thirdClassLl.setVisibility(View.GONE);
        goodsClassElv.setAdapter(takeAwayGoodsClassAdapter);
        // The class adapter handles group and child clicks itself, which is how the listener
        // callbacks above get triggered.
        goodsClassElv.setOnGroupClickListener(takeAwayGoodsClassAdapter);
        goodsClassElv.setOnChildClickListener(takeAwayGoodsClassAdapter);
        goodsClassElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Only one group stays open at a time. For example, expanding group 2 of 4
                // collapses groups 0, 1 and 3.
                currentCheckLevel = "全部";
                showTab();
                int count = goodsClassElv.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {// 关闭其他分组
                        goodsClassElv.collapseGroup(j);
                    }
                }
            }
        });

        //三级分类适配器
        takeAwayThirdClassAdapter = new TakeAwayThirdClassAdapter(getActivity());
        thirdClassEgv.setAdapter(takeAwayThirdClassAdapter);
        //listview适配器
        TakeAwayGoodsAdapter takeAwayGoodsAdapter = new TakeAwayGoodsAdapter(getActivity());
        initAdapter(takeAwayGoodsAdapter);
        takeAwayBuyingView = new TakeAwayBuyingView(getActivity(), takeAwayGoodsAdapter, Constants.cust.getStoreId());
        takeAwayBuyingView.init();
        initTabLl();

        initEmptyView();
        setFooterViewBgColor(R.color.white);

        updateCurrentLevelTips();
        // The label is visible only while the header is collapsed. Tapping it re-expands the
        // header and hides the label again.
        currentCheckLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab();
                currentCheckLevelTv.setVisibility(View.GONE);
            }
        });
        //列表参与嵌套滑动，与AppBarLayout联动
        ViewCompat.setNestedScrollingEnabled(pullToRefreshAdapterViewBase.getRefreshableView(), true);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
    }

    private void initEmptyView() {
        ((ImageView) findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) findViewById(R.id.textNoneData);
        emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        emptyTv.setText("暂无相关商品,先去别的地方逛逛吧~");
    }

    /**
     * updateCurrentLevelTips joins these two into the collapsed-header label, for example "全部 -
     * 综合排序".
     */
    private String currentSortName = "综合排序";
    private String currentCheckLevel = "全部";

    private void showTab() {
        // Expands the header with animation, shows the grid, hides the label and scrolls the list
        // to the top, so the list and the header come back into view together.
        tabLl.setExpanded(true, true);
        thirdClassEgv.setVisibility(View.VISIBLE);
        currentCheckLevelTv.setVisibility(View.GONE);
        pullToRefreshAdapterViewBase.getRefreshableView().smoothScrollToPosition(0);
    }

    private void initTabLl() {
        thirdClassEgv.setFocusable(true);
        tabLl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header counts as fully collapsed only when the offset's magnitude equals the
                // first child's height. With a height of 300, an offset of -300 hides the grid and
                // shows the label, while -299 keeps the grid visible.
                height = appBarLayout.getChildAt(0).getMeasuredHeight();
                TakeAwayGoodsFragment.this.verticalOffset = verticalOffset;
                if (Math.abs(verticalOffset) == height) {
                    thirdClassEgv.setVisibility(View.GONE);
                    currentCheckLevelTv.setVisibility(View.VISIBLE);
                } else {
                    thirdClassEgv.setVisibility(View.VISIBLE);
                    currentCheckLevelTv.setVisibility(View.GONE);
                }
                thirdClassEgv.setFocusableInTouchMode(true);
            }
        });
        pullToRefreshAdapterViewBase.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the list is idle or being dragged with its first item at the top, the
                // header is re-expanded.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    int firstVisiblePosition = view.getFirstVisiblePosition();
                    if (firstVisiblePosition == 0) {
                        showTab();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        pullToRefreshAdapterViewBase.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Lifting a finger off the list collapses the header and hides the grid.
                    // Returning false lets the list still handle the touch for scrolling and item
                    // clicks.
                    case MotionEvent.ACTION_UP:
                        tabLl.setExpanded(false, true);
                        thirdClassEgv.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.fragment_take_away_order_by_default_tv, R.id.fragment_take_away_order_by_sales_tv, R.id.fragment_take_away_order_by_price_tv, R.id.title_search_btn})
    public void onClick(View view) {
        // Each sort tab updates the config bean and reloads the goods. The search button only
        // opens the search screen and does not reload.
        switch (view.getId()) {
            case R.id.fragment_take_away_order_by_default_tv:
                orderByDefault(view);
                startLoading();
                getData(true);
                break;
            case R.id.fragment_take_away_order_by_sales_tv:
                orderBySales(view);
                startLoading();
                getData(true);
                break;
            case R.id.fragment_take_away_order_by_price_tv:
                orderByPrice(view);
                startLoading();
                getData(true);
                break;
            case R.id.title_search_btn:
                onSearch(view);
                break;
        }
    }
    //搜索
    public void onSearch(View view) {
        Intent it = new Intent(getActivity(), TakeAwayGoodsSearchActivity.class);
        startActivity(it, false);
    }

    //综合排序
    public void orderByDefault(View view) {
        // Sets orderType 0 and darkens only the default tab. orderTypeIndex is left unchanged.
        if (takeAwayConfigBean != null) {
            fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.light_text_color));
            orderByPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
            currentSortName = "综合排序";
            takeAwayConfigBean.setOrderType(0);
            updateCurrentLevelTips();
        }
    }

    //销量排序
    public void orderBySales(View view) {
        if (takeAwayConfigBean != null) {
            fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.light_text_color));
            fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            orderByPriceTv.setTextColor(getResources().getColor(R.color.light_text_color));
            currentSortName = "销量排序";
            // A repeat tap flips the direction, and a first tap always starts at index 0 with the
            // falling icon. Traced from default: tap 1 gives type 1, index 0, falling; tap 2 gives
            // index 1, ascending; tap 3 gives index 0, falling.
            if (takeAwayConfigBean.getOrderType() == 1) {
                if (takeAwayConfigBean.getOrderTypeIndex() == 0) {
                    takeAwayConfigBean.setOrderTypeIndex(1);
                    fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_ascending, 0);
                } else {
                    takeAwayConfigBean.setOrderTypeIndex(0);
                    fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
                }
            } else {
                takeAwayConfigBean.setOrderType(1);
                takeAwayConfigBean.setOrderTypeIndex(0);
                fragmentTakeAwayOrderBySalesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
            }
            updateCurrentLevelTips();
        }
    }

    //价格排序
    public void orderByPrice(View view) {
        if (takeAwayConfigBean != null) {
            fragmentTakeAwayOrderByDefaultTv.setTextColor(getResources().getColor(R.color.light_text_color));
            fragmentTakeAwayOrderBySalesTv.setTextColor(getResources().getColor(R.color.light_text_color));
            orderByPriceTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            currentSortName = "价格排序";
            // Uses the same toggle as the sales tab, but with orderType 2.
            if (takeAwayConfigBean.getOrderType() == 2) {
                if (takeAwayConfigBean.getOrderTypeIndex() == 0) {
                    takeAwayConfigBean.setOrderTypeIndex(1);
                    orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_ascending, 0);
                } else {
                    takeAwayConfigBean.setOrderTypeIndex(0);
                    orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
                }
            } else {
                takeAwayConfigBean.setOrderType(2);
                takeAwayConfigBean.setOrderTypeIndex(0);
                orderByPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_falling, 0);
            }
            updateCurrentLevelTips();
        }
    }

    private void updateCurrentLevelTips() {
        // For example, currentCheckLevel "全部" and currentSortName "综合排序" produce "全部 - 综合排序".
        currentCheckLevelTv.setText(currentCheckLevel + " - " + currentSortName);
    }

    @Override
    public void initData() {
        // Only the category tree is requested here. Goods are requested once onClassLoad has built
        // the config bean.
        presenter.getItemCategoryList();
        super.initData();
    }
    //加载数据
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Copies the base class's current page size and index into the bean before each request.
        // Before onClassLoad, nothing is requested.
        if (takeAwayConfigBean != null) {
            takeAwayConfigBean.setPageSize(getPageSize());
            takeAwayConfigBean.setPageIndex(getIndexPage());
            presenter.getTakeAwayFormItemList(takeAwayConfigBean);
            updateCurrentLevelTips();
        }
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    //getTakeAwayFormItemList 回调
    @Override
    public void onTakeAwayListLoad(List<TakeAwayGoodsBean> takeAwayGoodsBeen, int totalCount) {
        executeOnLoadDataSuccess(takeAwayGoodsBeen, totalCount, isDrawDown());
    }

    //getItemCategoryList  回调
    @Override
    public void onClassLoad(GoodsClassBean goodsClassBean) {
        // A new bean is built each time the category tree arrives, which drops any earlier
        // category and sort choice. Group 0 is expanded and selected, and its id becomes the query
        // with "0" for the lower levels.
        takeAwayConfigBean = new TakeAwayConfigBean();
        takeAwayGoodsClassAdapter.setData(goodsClassBean, false);
        goodsClassElv.expandGroup(0);
        takeAwayGoodsClassAdapter.setGroupSelected(0, false);
        String firstLevelId = goodsClassBean.getFirstLevelList().get(0).getFirstLevelId();
        takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, "0", "0");
        takeAwayConfigBean.setOrderType(0);
        takeAwayConfigBean.setOrderTypeIndex(0);
        takeAwayConfigBean.setCustomerId(Constants.getCustomerId() + "");
        takeAwayConfigBean.setPageSize(getPageSize());
        takeAwayConfigBean.setPageIndex(getIndexPage());
        takeAwayConfigBean.setStoreId(Constants.cust.getStoreId());

        // Goods are requested before the grid is filled, and the grid setup below does not affect
        // this request.
        presenter.getTakeAwayFormItemList(takeAwayConfigBean);
        // With third levels, the grid shows the third-level entries of group 0's first
        // second-level entry. Without them, it shows group 0's second-level entries, but only when
        // that list is non-empty.
        if (takeAwayGoodsClassAdapter.isHasThirdLevel()) {
            List<GoodsClassBean.ThirdLevelList> thirdLevelLists = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getThirdLevelList();
            String secondLevelId = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList().get(0).getSecondLevelId();
            takeAwayThirdClassAdapter.setFirstLevelId(firstLevelId);
            takeAwayThirdClassAdapter.setSecondLevelId(secondLevelId);
            initThirdAdapterByThirdLevelList(secondLevelId, thirdLevelLists);
        } else {
            List<GoodsClassBean.SecondLevelList> secondLevelLists = goodsClassBean.getFirstLevelList().get(0).getSecondLevelList();
            if (secondLevelLists != null && secondLevelLists.size() > 0) {
                takeAwayThirdClassAdapter.setFirstLevelId(firstLevelId);
                takeAwayThirdClassAdapter.setSecondLevelId(null);
                initThirdAdapterBySecondLevelList(secondLevelLists);
            }
        }
        // Selects position 0, using whatever model count the adapter now has.
        takeAwayThirdClassAdapter.resetArray(0);
    }

    /**
     * 初始化三级分类，二级分类
     *
     * @param secondLevelListList
     */
    private void initThirdAdapterBySecondLevelList(List<GoodsClassBean.SecondLevelList> secondLevelListList) {
        // The height rule counts entries before "全部" is added. Seven entries give wrap_content
        // with eight cells shown; eight entries give a fixed 135dp with nine cells shown.
        ViewGroup.LayoutParams vp = thirdClassEgv.getLayoutParams();
        if (secondLevelListList.size() >= 8) {
            vp.height = DimensUtil.dpToPixels(getActivity(), 135);
        } else {
            vp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        GoodsClassBean.SecondLevelList secondLevelList = new GoodsClassBean.SecondLevelList();
        secondLevelList.setSecondLevelId("0");
        secondLevelList.setSecondLevelName("全部");
        // The "全部" entry is inserted into the caller's own list. The name check keeps repeat calls
        // on the same list from adding it twice. The list must be non-empty, because get(0) is
        // read first.
        if (!secondLevelListList.get(0).getSecondLevelName().equals("全部")) {
            secondLevelListList.add(0, secondLevelList);
        }
        takeAwayThirdClassAdapter.setModels(secondLevelListList);

    }

    /**
     * 初始化三级分类
     *
     * @param thirdLevelListList
     */
    private void initThirdAdapterByThirdLevelList(String secondLevelId, List<GoodsClassBean.ThirdLevelList> thirdLevelListList) {
        // A null or empty list returns early and leaves the grid's models and height untouched.
        if (thirdLevelListList == null || thirdLevelListList.size() == 0) {
            return;
        }
        ViewGroup.LayoutParams vp = thirdClassEgv.getLayoutParams();
        if (thirdLevelListList.size() >= 8) {
            vp.height = DimensUtil.dpToPixels(getActivity(), 135);
        } else {
            vp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        GoodsClassBean.ThirdLevelList thirdLevelList = new GoodsClassBean.ThirdLevelList();
        thirdLevelList.setThirdLevelId("0");
        // The added "全部" entry carries the parent second-level id, so its third id "0" means the
        // whole second-level category.
        thirdLevelList.setSecondLevelIds(secondLevelId);
        thirdLevelList.setThirdLevelName("全部");
        if (!thirdLevelListList.get(0).getThirdLevelName().equals("全部")) {
            thirdLevelListList.add(0, thirdLevelList);
        }
        takeAwayThirdClassAdapter.setModels(thirdLevelListList);
    }

    /**
     * 三级分类适配器
     */
    public class TakeAwayThirdClassAdapter extends U1CityAdapter implements View.OnClickListener {

        /**
         * Both ids are copied into the category query when a grid cell is tapped. An empty or null
         * secondLevelId makes getView and onClick cast models as second-level entries instead of
         * third-level ones.
         */
        private String firstLevelId;
        private String secondLevelId;//secondLevelId =null为二级分类adapter

        public TakeAwayThirdClassAdapter(Context context) {
            super(context);
            resetArray(0);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        /**
         * 重置数组
         *
         * @param checkPosition
         */
        public void resetArray(int checkPosition) {
            // Writes every position below getCount(), with only checkPosition set true. For
            // example, a count of 4 and a check of 2 give false, false, true, false. Invalidating
            // the data set redraws every cell with its new state.
            for (int p = 0; p < getCount(); p++) {
                if (checkPosition == p) {
                    checkThirdArray.put(p, true);
                } else {
                    checkThirdArray.put(p, false);
                }
            }
            this.notifyDataSetInvalidated();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods_third_class, null);
            }
            TextView nameTv = ViewHolder.get(convertView, R.id.third_class_name);
            // The model type is chosen by secondLevelId, and it must match the list last passed to
            // setModels, or the cast fails.
            if (StringUtils.isEmpty(secondLevelId)) {
                GoodsClassBean.SecondLevelList secondLevelList = (GoodsClassBean.SecondLevelList) getItem(position);
                StringUtils.setText(nameTv, secondLevelList.getSecondLevelName());
            } else {
                GoodsClassBean.ThirdLevelList thirdLevel = (GoodsClassBean.ThirdLevelList) getItem(position);
                StringUtils.setText(nameTv, thirdLevel.getThirdLevelName());
            }

            // The position is stored as a tag so the one shared click listener knows which cell
            // was tapped.
            nameTv.setTag(position);

            // The selected cell gets the highlighted stroke and the main color. All other cells
            // get the plain stroke and the normal text color.
            if (checkThirdArray.get(position)) {
                ShapeUtil.getInstance().setThirdLevelSelectStroke(nameTv);
                nameTv.setTextColor(TakeAwayGoodsFragment.this.getResources().getColor(R.color.main_color));
            } else {
                ShapeUtil.getInstance().setThirdLevelNoneSelectStroke(nameTv);
                nameTv.setTextColor(TakeAwayGoodsFragment.this.getResources().getColor(R.color.normal_text_color));
            }
            nameTv.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Tapping the already selected cell does nothing. Otherwise the tapped entry's ids
            // become the query and its name becomes the label. Selection then moves to that cell,
            // sorting resets to the default, and the goods reload.
            if (!checkThirdArray.get(position)) {
                if (StringUtils.isEmpty(secondLevelId)) {
                    GoodsClassBean.SecondLevelList secondLevelList = (GoodsClassBean.SecondLevelList) getItem(position);
                    takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelList.getSecondLevelId(), "0");
                    currentCheckLevel = secondLevelList.getSecondLevelName();
                } else {
                    GoodsClassBean.ThirdLevelList thirdLevel = (GoodsClassBean.ThirdLevelList) getItem(position);
                    takeAwayConfigBean.createJsonItemCategoryId(firstLevelId, secondLevelId, thirdLevel.getThirdLevelId());
                    currentCheckLevel = thirdLevel.getThirdLevelName();
                }
                updateCurrentLevelTips();
                resetArray(position);
                this.notifyDataSetChanged();
                orderByDefault(null);
                startLoading();
                getData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and releases the immersion bar, if one was created.
        ButterKnife.unbind(this);
        onDestroyImmersion();
    }
    //==========沉浸式的设置=======
    /**
     * 初始化沉浸式
     */
    @Override
    public void initImmersion() {
        getImmersion();
    }

    /**
     * 设置沉浸式
     */
    @Override
    public void setImmersion() {
        // getImmersion creates the bar on demand. So this still works even though openImmersion
        // returns false and initImmersion is skipped in onCreateView.
        getImmersion().setImmersionDarkFont(mLlTopSearch, true);
    }

    private U1CityImmersionBar mImmersionBar = null;

    @Override
    public U1CityImmersionBar getImmersion() {
        // The bar is created lazily, and one instance is reused until the fragment is destroyed.
        if (mImmersionBar == null) {
            mImmersionBar = new U1CityImmersionBar(getActivity(), this);
        }
        return mImmersionBar;
    }

    /**
     * 销毁沉浸式
     */
    @Override
    public void onDestroyImmersion() {
        // Only destroys the bar if it was actually created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
    /**
     * 是否启用沉浸式
     *
     * @return
     */
    @Override
    public boolean openImmersion() {
        // Returning false makes onCreateView skip initImmersion.
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dark status-bar font is reapplied whenever the fragment becomes visible, whether
        // after activity creation, on being unhidden, or through the user-visible hint.
        if (getUserVisibleHint()) {
            setImmersion();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmersion();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setImmersion();
        }
    }
}
