/*
 * Shows one supplier's goods in a two-column grid. Its tab row starts with 全部 for all goods, and
 * each later tab filters by one first-level category. Selecting a tab, pulling to refresh and
 * scrolling to the bottom all call loadGoods. loadGoods asks RequestApi.getSupplierItemList for a
 * page of PAGE_SIZE items, then replaces or extends the adapter data. mRequestSeq ties each answer
 * to its request, so only the newest request changes the loading state, page index and list.
 */
package app.zalletix.view.product.productArea;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.modelWork.productList.produceArea.category.SupplierCategoryModelWork;
import app.zalletix.view.product.GoodsRcyAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商专区: one supplier's goods, in tabs of the first-level categories it sells in, paged as the
 * list nears its end. Extras SUPPLIER_ID and CURRENT_STORE_ID (ints); goods open under that store.
 */
public class SupplierZoneActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 10;

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private TabLayout mTabLayout;
    private GoodsRcyAdapter mAdapter;
    /**
     * Tab i, for i of 1 or more, uses the category at index i - 1.
     */
    private final List<FirstCategoryBean> mCategories = new ArrayList<>();
    private int mSupplierId;
    /**
     * Sent with every page request: empty for 全部, otherwise the CategoryInfo JSON built when the
     * tab was selected.
     */
    private String mJsonItemCategoryId = "";
    /**
     * Last page loaded successfully; the next load-more asks for this plus one.
     */
    private int mPageIndex;
    /**
     * Server total from the last answer; scrolling loads more only while the adapter holds fewer
     * items than this.
     */
    private int mTotal;
    private boolean mIsLoading;
    /**
     * Raised by one for each request; an answer that carries an older value is dropped.
     */
    private int mRequestSeq;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_supplier_zone;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "供应商专区");
        mSupplierId = getIntent().getIntExtra("SUPPLIER_ID", 0);
        int storeId = getIntent().getIntExtra("CURRENT_STORE_ID", 0);
        mTabLayout = (TabLayout) findViewById(R.id.supplier_zone_tl);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.supplier_zone_srl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.supplier_zone_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GoodsRcyAdapter(this, storeId);
        mAdapter.setSupplierZone(true);
        mAdapter.addStoreId(storeId);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) false means the bottom is reached. Example: mTotal 23
                // with 20 items asks for page 3, while 23 items stop further loads. loadGoods
                // drops the call while a page is still loading.
                if (!recyclerView.canScrollVertically(1) && mAdapter.getItemCount() < mTotal) {
                    loadGoods(false);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadGoods(true);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is 全部; the others follow the category list.
                int position = tab.getPosition();
                // Example: tab 2 with firstLevelId 15 gives
                // {"CategoryInfo":[{"FirstCategoryId":"15","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
                mJsonItemCategoryId = position == 0 ? "" : "{\"CategoryInfo\":[{\"FirstCategoryId\":\""
                        + mCategories.get(position - 1).getFirstLevelId() + "\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
                loadGoods(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Category tabs are added with selected false, so building them starts no loads and leaves
        // the current selection alone.
        new SupplierCategoryModelWork().requestCategoryList(0, mSupplierId, "", new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                List<FirstCategoryBean> list = JsonAnalysis.getInstance().listFromJson(
                        analysis.getStringFromResult("firstLevelList"), FirstCategoryBean.class);
                mCategories.clear();
                // A null list leaves only the 全部 tab.
                if (list != null) {
                    mCategories.addAll(list);
                }
                for (FirstCategoryBean category : mCategories) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(category.getFirstLevelName()), false);
                }
            }

            @Override
            public void onError(int type) {
            }
        });
        // Added selected after the listener is in place, so onTabSelected runs here and starts the
        // first load with an empty filter.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"), true);
    }

    /**
     * The first page again (isRefresh), or the next one; one request at a time, a refresh supersedes it.
     */
    private void loadGoods(final boolean isRefresh) {
        // A load-more during any load is ignored. A refresh always goes ahead, and its new
        // sequence number makes the earlier answer stale.
        if (mIsLoading && !isRefresh) {
            return;
        }
        mIsLoading = true;
        final int seq = ++mRequestSeq;
        // A refresh always asks for page 1.
        final int page = isRefresh ? 1 : mPageIndex + 1;
        RequestApi.getInstance().getSupplierItemList(Constants.getCustomerId() + "", mSupplierId + "", page, PAGE_SIZE,
                mJsonItemCategoryId, new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // A superseded answer is dropped; the newer request owns mIsLoading and
                        // the refresh header.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mIsLoading = false;
                        mRefreshLayout.finishRefresh();
                        // Advances only on success, so a failed load-more asks for the same page
                        // next time.
                        mPageIndex = page;
                        mTotal = analysis.getTotal();
                        String name = analysis.getStringFromResult("supplierName");
                        if (!StringUtils.isEmpty(name)) {
                            setU1cityBaseToolBar(mToolbar, name);
                        }
                        // The cart button shows only when the flag is exactly "1".
                        mAdapter.setShowShoppingCart("1".equals(analysis.getStringFromResult("isShowShoppingCart")));
                        if (isRefresh) {
                            // Cleared only when the new first page arrives, so the old goods stay
                            // visible during a refresh.
                            mAdapter.clearData();
                        }
                        mAdapter.addData(JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("itemList"), GoodsBean.class));
                    }

                    @Override
                    public void onError(int type) {
                        // Stale failures are ignored just like stale results, so they cannot end a
                        // newer request's loading state.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mIsLoading = false;
                        mRefreshLayout.finishRefresh();
                    }
                });
    }
}
