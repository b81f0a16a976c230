/*
 * Runs keyword searches through SpeedinessPresenter and feeds the pages into a SpeedinessGoodsView
 * over the list. search fixes the keyword and rewinds paging, load issues one request, and the
 * presenter answers through the IBaseView callbacks. loadDataCommon counts the items that have
 * arrived against the reported total. A scroll listener calls load again at the bottom while
 * mIsLoading is clear and the count is still short of the total.
 */
package app.zalletix.view.product.productSearch;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.view.productList.IBaseView;

/**
 * Searches the instant-delivery (全城快送) goods by keyword; results page in as the list nears its
 * end and can go straight into the cart. Extra "CityDelivery" is the delivery area in use.
 */
public class SpeedinessSearchActivity extends LdyBaseActivity implements IBaseView<SpeedinessBean> {

    private static final int PAGE_SIZE = 20;

    private EditText mSearchEt;
    private SpeedinessPresenter mPresenter;
    private SpeedinessGoodsView mGoodsView;
    /**
     * Kept from the last search, so later pages use it even if the field has been edited since.
     */
    private String mKeyword = "";
    private int mPageIndex = 1;
    /**
     * Total from the latest response; loading stops once mLoadedCount reaches it.
     */
    private int mTotal;
    private int mLoadedCount;
    /**
     * Set by load and cleared by either response, so scroll events during a request start no
     * duplicate request.
     */
    private boolean mIsLoading;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_speediness_goods_search;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(findViewById(R.id.speediness_search_top_ll), true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        mSearchEt = (EditText) findViewById(R.id.speediness_search_et);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.speediness_search_rv);
        mGoodsView = new SpeedinessGoodsView(this, null, recyclerView, "1");
        mGoodsView.setCityDelivery((SpeedinessBean.CityDelivery) getIntent().getSerializableExtra("CityDelivery"));
        mPresenter = new SpeedinessPresenter(this, this);
        findViewById(R.id.speediness_search_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        findViewById(R.id.speediness_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returning false means the list is at its bottom. Before
                // any result, mLoadedCount and mTotal are both 0, so scrolling alone never starts
                // a search.
                if (!recyclerView.canScrollVertically(1) && !mIsLoading && mLoadedCount < mTotal) {
                    load();
                }
            }
        });
    }

    private void search() {
        mKeyword = mSearchEt.getText().toString().trim();
        // An empty keyword leaves the previous results and paging state untouched.
        if (mKeyword.isEmpty()) {
            showToast("请输入搜索关键字");
            return;
        }
        hideSoftKeyBoard();
        // mTotal keeps its old value; the flag set by load stops the scroll listener from paging
        // until the new first page replaces it.
        mPageIndex = 1;
        mLoadedCount = 0;
        load();
    }

    private void load() {
        mIsLoading = true;
        mPresenter.getQuickDeliveryItemList(String.valueOf(mPageIndex), String.valueOf(PAGE_SIZE), "0", "0", "", mKeyword);
    }

    @Override
    public void loadDataCommon(SpeedinessBean data) {
        mIsLoading = false;
        // Read before mPageIndex advances below, so only the answer to page 1 replaces the list.
        boolean isRefresh = mPageIndex == 1;
        mTotal = data.getTotal();
        int size = data.getItemList() == null ? 0 : data.getItemList().size();
        // Example: a total of 45 at 20 per page gives counts of 20, 40 and 45, and at 45 the
        // scroll check stops loading. A null list counts as 0.
        mLoadedCount = isRefresh ? size : mLoadedCount + size;
        if (data.getItemList() != null) {
            mGoodsView.setData(data.getItemList(), isRefresh, mTotal);
        }
        // Advanced even when the list was null, so the next load asks for the following page.
        mPageIndex++;
        if (isRefresh && size == 0) {
            showToast("没有找到相关商品");
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Paging state stays as it was, so the next scroll to the bottom asks for the same page.
        mIsLoading = false;
        // Tags 1 and 2 mean no store delivers to this address.
        showToast(requestTag == 0 ? "服务器开了会小差，稍后再试吧~" : "当前地址暂无配送门店");
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
    }

    @Override
    public void toast(String msg, int requestTag) {
        showToast(msg);
    }

    @Override
    public void showProgress(int requestTag) {
    }

    @Override
    public void hideProgress(int requestTag) {
    }
}
