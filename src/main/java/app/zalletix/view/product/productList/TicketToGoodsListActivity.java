/*
 * Shows a two-column, paged list of the goods a coupon applies to, with pull-to-refresh, load-more
 * and three sort tabs. The launching intent decides the query: with a category list it builds a
 * JSON filter and searches by category, otherwise it asks by coupon record id. Tab changes and
 * refreshes go through setParameters or queryData to the presenter. The presenter then calls back
 * one of the four result or error methods, which fill the adapter, stop the refresh and turn
 * pull-to-refresh back on. orderType and orderTypeIndex hold the current sort and are read on
 * every query, including load-more.
 */
package app.zalletix.view.product.productList;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.view.customer.collection.GoodsCollectionAdapter;
import app.zalletix.view.customizedView.common.CustomCommonLoadMoreView;
import app.zalletix.view.productList.GoodsRcyDevideDecoration;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品列表
 *
 * 逻辑说明：1、根据是否有适用品类列表调取相应ListMethod
 */
public class TicketToGoodsListActivity extends LdyBaseMvpActivity<TicketToGoodsListContract.View, TicketToGoodsListPresenter> implements TicketToGoodsListContract.View {

    /** 排序 */
    @Bind(R.id.activity_goods_three_level_tabs)
    TabLayout goodsTab;
    /**
     * Tab captions by position; position 2 is the price tab, which uses a custom view with a
     * direction icon instead of plain text.
     */
    private String[] tabTitles = {"默认", "销量", "价格"};
    /**
     * Sort field sent with each query: 0 for the default tab, 2 for sales, 1 for price.
     */
    private int orderType = 0;
    /**
     * Sort direction sent with each query; only the price tab sets it to anything but 0, using 1
     * for ascending and 0 for descending.
     */
    private int orderTypeIndex = 0;
    /** 是否是价格排序 */
    private boolean isPriceSort;
    /**
     * Direction icon of the price tab, looked up again from the tab's view on every setTabView
     * call.
     */
    private ImageView priceSortIv;

    /** 列表 */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView; initEmptyView and every result and error callback use it.
     */
    private GoodsCollectionAdapter mAdapter;

    /** 辅助标题 */
    @Bind(R.id.head_goods_secondary_title_tv)
    TextView secondTv;
    /** 适用品类 */
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    /**
     * Category filter as a JSON string, built once in initView and set only when the intent
     * carries a category list.
     */
    private String jsonItemCategoryId;

    /** 回到顶部 */
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Read from the intent with -1 as the default; only the value 0 picks the in-store wording in
     * setSecondTv.
     */
    private int useCouponTerminal;
    private String secondTitle;
    public final static String TYPE = "type";
    /**
     * Read from the intent with 0 as the default and passed unchanged to the record-id query.
     */
    private int type;
    /** 券记录id，用于查询可用商品列表 */
    private String recordId;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar , true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_goods_list_for_ticket;
    }

    @Override
    protected void onCreateMvp() {
        // initEmptyView must follow initView, because it sets the empty view on the adapter that
        // initView creates.
        setImmersion();
        setU1cityBaseToolBar(mToolbar , "商品列表");
        initView();
        initEmptyView();
    }

    private void initView() {
        // The tab listener is registered only after all three tabs are added, so building the tabs
        // triggers no query.
        initTab();

        Intent intent = getIntent();
        if (intent != null) {
            // Whether this list is present decides in queryData between the category search and
            // the record-id query.
            applicableCategoryList = (List<CouponDetailBean.ApplicableCategory>) intent.getSerializableExtra("applicableCategoryList");

            type = intent.getIntExtra(TYPE , 0);
            useCouponTerminal = intent.getIntExtra("useCouponTerminal" , -1);
            secondTitle = intent.getStringExtra("secondTitle");

            recordId = intent.getStringExtra("recordId");
            // setSecondTv reads secondTitle and useCouponTerminal, so it must run after both are
            // read from the intent.
            setSecondTv(secondTv);

            // 拼接品类查询参数
            if (applicableCategoryList != null) {
                StringBuilder value = new StringBuilder();
                value.append("{ \"CategoryInfo\": [");
                // Each category yields one object; e.g. ids 1, 2 and 3 give
                // {"FirstCategoryId":"1","SecondCategoryId":"2","ThirdCategoryId":"3" }, and two
                // such objects join into { "CategoryInfo": [obj1,obj2]}.
                String temp = "{\"FirstCategoryId\":" + "\"%s\"" + "," + "\"SecondCategoryId\":" + "\"%s\"" + "," + "\"ThirdCategoryId\":" + "\"%s\"" + " }";
                for (CouponDetailBean.ApplicableCategory applicableCategory : applicableCategoryList) {
                    value.append(String.format(temp, StringUtils.nullOrStrToEmpty(applicableCategory.getFirstLevelId()), StringUtils.nullOrStrToEmpty(applicableCategory.getSecondLevelId()), StringUtils.nullOrStrToEmpty(applicableCategory.getThirdCategoryId())));
                    value.append(",");
                }
                // 去掉末尾多余的逗号
                if (!applicableCategoryList.isEmpty()) {
                    // Every object is followed by a comma, so a non-empty list always ends with
                    // exactly one to drop; an empty list adds none and yields { "CategoryInfo":
                    // []}.
                    value.deleteCharAt(value.length() - 1);
                }
                value.append("]}");
                jsonItemCategoryId = value.toString();
            }

            mRefreshLayout.setEnableHeaderTranslationContent(false);
            mRefreshLayout.setDisableContentWhenRefresh(true);
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Pull-to-refresh reloads from the first page with the current sort.
                    queryData(true);
                }
            });

            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(mContext, R.drawable.recycle_devide_line, false));
            mAdapter = new GoodsCollectionAdapter(new ArrayList<GoodsBean>());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.openLoadAnimation();
            mAdapter.setLoadMoreView(new CustomCommonLoadMoreView());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override //禁用了下拉刷新
                public void onLoadMoreRequested() {
                    // Pull-to-refresh stays off while a page loads, so the two cannot overlap;
                    // each result and error callback turns it back on.
                    mRefreshLayout.setEnableRefresh(false);
                    queryData(false);
                }
            }, mRecyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsBean goodsBean = mAdapter.getItem(position);
                    // Items without a local item id are ignored; a store id of 0 opens the details
                    // without a store, and any other id is passed on as text.
                    if (goodsBean != null && !StringUtils.isEmpty(goodsBean.getLocalItemId())) {
                        if (goodsBean.getStoreId() == 0) {
                            UIHelper.startGoodsDetail(TicketToGoodsListActivity.this, goodsBean.getLocalItemId());
                        } else {
                            UIHelper.startGoodsDetail(TicketToGoodsListActivity.this, goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
                        }
                    }
                }
            });
            // Starts the first load through the refresh listener above, using the initial sort (0,
            // 0).
            mRefreshLayout.autoRefresh();
        }
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        tvEmpty.setText("暂无商品");
        ivEmpty.setImageResource(R.drawable.empty_image_product_list);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response switches it on, so the no-goods
        // message does not show while the first page is loading.
        mAdapter.isUseEmpty(false);
    }

    /**
     * 列表标题头部显示
     * @param secondTv desc:
     */
    private void setSecondTv(TextView secondTv) {
        // With no title the header is hidden; otherwise a useCouponTerminal of 0 gives the
        // in-store wording, and any other value, including the default -1, gives the applies-to
        // wording.
        if (StringUtils.isEmpty(secondTitle)) {
            secondTv.setVisibility(View.GONE);
        } else {
            if (useCouponTerminal == 0) {
                StringUtils.setText(secondTv, "该" + secondTitle + "可在指定门店线下消费使用");
            } else {
                StringUtils.setText(secondTv, "以下商品适用于" + secondTitle);
            }
            secondTv.setVisibility(View.VISIBLE);

        }
    }

    private void initTab() {
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        // The price tab starts grey with the neutral icon; passing no tab makes setTabView inflate
        // a new view and send no query.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false , false , null , Color.parseColor("#666666") , true)));
        goodsTab.setTabMode(TabLayout.MODE_FIXED);
        goodsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the price tab reacts to reselection: each tap flips the direction and
                // reloads, e.g. false to true sends (1, 1) and shows the ascending icon.
                if (tab.getPosition() == 2) {
                    isPriceSort = !isPriceSort;
                    setTabView(true , isPriceSort , tab , Color.parseColor("#f25d56") , false);
                }
            }
        });
    }

    /**
     * 设置标签view
     */
    private View setTabView(boolean isData , boolean isPriceSort , TabLayout.Tab tab , int color , boolean isSame) {
        View customView;
        if (tab == null) {
            // Only initTab passes no tab; later calls restyle the view already attached to the
            // tab.
            customView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second , null);
        } else {
            customView = tab.getCustomView();
        }
        TextView tv = (TextView) customView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);

        tv.setText(tabTitles[2]);
        tv.setTextColor(color);

        // The neutral style wins over the other flags and never queries; it marks the price tab as
        // inactive.
        if (isSame) {
            priceSortIv.setImageResource(R.drawable.btn_same);
        } else if (isPriceSort) {
            // A query is sent only when isData is set and a real tab is given; isPriceSort true
            // maps to orderTypeIndex 1, false to 0.
            if (isData && tab != null) {
                setParameters(1 , 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isData && tab != null) {
                setParameters(1 , 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return customView;
    }

    private void setPageOrderType(TabLayout.Tab tab) {
        if (tab != null) {
            // Position 2 has no case here because setTabView below sends the price query itself.
            switch (tab.getPosition()) {
                case 0:
                    setParameters(0 , 0);
                    break;
                case 1:
                    setParameters(2 , 0);
                    break;
                default:
                    break;
            }
            if (tab.getPosition() == 2) {
                setTabView(true , isPriceSort , tab , Color.parseColor("#f25d56") , false);
            } else {
                // Leaving the price tab only resets its look; isPriceSort keeps its value. E.g.
                // after sorting by price ascending, picking sales sends (2, 0), and picking price
                // again sends (1, 1).
                setTabView(false , false , goodsTab.getTabAt(2) , Color.parseColor("#666666") , true);
            }
        }
    }

    private void setParameters(int orderType , int orderTypeIndex) {
        // Stores the sort so later load-more pages keep it, then reloads from the first page.
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // A null category list, not an empty one, chooses the record-id query; an empty list still
        // runs the category search with an empty filter.
        if (applicableCategoryList == null) {
            getPresenter().getItemListByCouponRecordId( isRefresh , recordId , orderType, orderTypeIndex, type);
        } else {
            getPresenter().getNewSearchProductListByKeyword( isRefresh , orderType, orderTypeIndex, jsonItemCategoryId);
        }

    }

    @Override
    public void getItemListByCouponRecordId(boolean isRefresh, List<GoodsBean> goodsBeanList, int total) {
        // Turning refresh back on undoes the disable made when load-more starts.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first response on, an empty adapter shows the empty view.
        mAdapter.isUseEmpty(true);
        // An empty page on load-more leaves the list untouched and ends load-more. An empty first
        // page clears the list so the empty view shows.
        if (!ListUtils.isEmpty(goodsBeanList)) {
            if (isRefresh) {
                // A refresh replaces the list; a load-more appends to it.
                mAdapter.setNewData(goodsBeanList);
            } else {
                mAdapter.addData(goodsBeanList);
            }
            checkLoadMore(isRefresh, mAdapter,
                    total, getPresenter().getPageSize());
        } else if (isRefresh) {
            mAdapter.setNewData(new ArrayList<GoodsBean>());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getItemListByCouponRecordIdError() {

        // Same resets as in the result callback, so an error still ends the refresh and allows
        // pull-to-refresh again.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A failed load-more keeps the list and marks load-more as failed; a failed refresh clears it.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        } else {
            mAdapter.setNewData(new ArrayList<GoodsBean>());
        }
    }

    @Override
    public void getNewSearchProductListByKeyword(boolean isRefresh, List<GoodsBean> goodsBeanList, int total) {
        // Same handling as getItemListByCouponRecordId, applied to the category search results.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (!ListUtils.isEmpty(goodsBeanList)) {
            if (isRefresh) {
                mAdapter.setNewData(goodsBeanList);
            } else {
                mAdapter.addData(goodsBeanList);
            }
            checkLoadMore(isRefresh, mAdapter,
                    total, getPresenter().getPageSize());
        } else if (isRefresh) {
            mAdapter.setNewData(new ArrayList<GoodsBean>());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getNewSearchProductListByKeywordError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // isLoading tells a failed load-more, which keeps the shown list, from a failed refresh,
        // which empties it.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        } else {
            mAdapter.setNewData(new ArrayList<GoodsBean>());
        }
    }

    @NonNull
    @Override
    public TicketToGoodsListPresenter createPresenter() {
        // The activity passes itself as the context, which the presenter casts to an activity type
        // for its requests.
        return new TicketToGoodsListPresenter(this);
    }
}
