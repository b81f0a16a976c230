/*
 * Shows a paged list of store hot news with pull-to-refresh, and opens an article when a row is
 * tapped. Intent extras decide the source: without a module id the presenter loads the store
 * activity list, otherwise the module's article list. Refresh and load-more both go through
 * loadStoreHotNewsData. The presenter answers with getHotNewsDataSuccess or getHotNewsDataError,
 * which replace or append rows and settle the refresh and load-more states. Nothing loads
 * automatically unless the customer is logged in.
 */
package app.zalletix.view.homepage.storehotnews;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.StoreHotNewsBean;
import app.zalletix.utils.StoreHotNewsItemDecoration;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

/**
 * 门店热讯界面
 */
public class StoreHotNewsActivity extends LdyBaseMvpActivity<StoreHotNewsContract.View, StoreHotNewsPresenter>
    implements StoreHotNewsContract.View{
    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_store_hot_news;
    @LayoutRes
    private static final int DEFAULT_EMPTY_VIEW = R.layout.empty_store_hot_news;
    private static final String TAG = StoreHotNewsActivity.class.getSimpleName();
    private static final String DEFAULT_PAGE_TITLE = "门店热讯";
    private static final int ITEM_DECORATION_SIZE = 15;
    /**
     * Extra keys a caller uses to launch this screen; all three are optional strings.
     */
    public static final String MODULAR_TITLE_INTENT_KEY = "modularTitle";
    /**
     * 模块id键
     */
    public static final String MODULAR_ID_INTENT_KEY = "id";
    /**
     * 模块类型，用于请求模块文章参数
     */
    public static final String MODULAR_TYPE_INTENT_KEY = "type";
    /**
     * 是否已添加Item装饰器标志
     */
    private boolean isDecorationAdded;
    /**
     * 标志模块id是否为空，为空时请求门店热讯活动列表
     * <p>
     * true:是，false：否
     */
    private boolean isModularIdEmpty;

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.store_hot_news_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.store_hot_news_display_rv)
    RecyclerView mRvDisplay;
    private StoreHotNewsItemAdapter mStoreHotNewsItemAdapter;
    /**
     * 模块标题数据
     */
    private String mModularTitle;
    /**
     * 模块id数据
     */
    private String mModularId;
    /**
     * 模块类型数据
     */
    private String mModularType;

    @NonNull
    @Override
    public StoreHotNewsPresenter createPresenter() {
        return new StoreHotNewsPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Intent extras are read before initView, since the toolbar title comes from them, and
        // before initData, whose first load needs the module id.
        initParamsFromIntent();
        initView();
        initData();
    }

    /**
     * 初始化activity参数
     */
    private void initParamsFromIntent() {
        Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            mModularTitle = sourceIntent.getStringExtra(MODULAR_TITLE_INTENT_KEY);
            mModularId = sourceIntent.getStringExtra(MODULAR_ID_INTENT_KEY);
            mModularType = sourceIntent.getStringExtra(MODULAR_TYPE_INTENT_KEY);
        }
        // Computed once here, so the request kind stays fixed for the life of the screen; a
        // missing intent, an absent extra and an empty string all count as empty.
        isModularIdEmpty = TextUtils.isEmpty(mModularId);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        initToolbar();
        initSrl();
        initRv();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // This initial title is replaced by the server title on the first successful response that
        // carries one.
        mTvPageTitle.setText(TextUtils.isEmpty(mModularTitle) ? DEFAULT_PAGE_TITLE : mModularTitle);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    /**
     * 初始化srl
     */
    private void initSrl() {
        //刷新时内容不跟随header移动
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        //刷新时禁止操作内容
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull resets paging and replaces the list with the first page.
                loadStoreHotNewsData(true);
            }
        });
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        //rv_layout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvDisplay.setLayoutManager(linearLayoutManager);

        //rv_adapter
        mStoreHotNewsItemAdapter = new StoreHotNewsItemAdapter(R.layout.item_store_hot_news);
        // The empty view is registered now but kept off until the first response, so an empty
        // layout never shows before any data arrives.
        mStoreHotNewsItemAdapter.setEmptyView(DEFAULT_EMPTY_VIEW, mRvDisplay);
        //空布局不适用
        mStoreHotNewsItemAdapter.isUseEmpty(false);
        mStoreHotNewsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goArticleDetail(position);
            }
        });
        mStoreHotNewsItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page and appends it.
                loadStoreHotNewsData(false);
            }
        }, mRvDisplay);

        mRvDisplay.setAdapter(mStoreHotNewsItemAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When not logged in, no request is made; the list stays empty until the user pulls to
        // refresh.
        if (Constants.hasLogined()) {
            //首次自动刷新
            mSmartRefreshLayout.autoRefresh();
        } else {
            U1CityLog.i("customer is not logged in");
        }
    }

    /**
     * 详情点击事件
     */
    private void goArticleDetail(int position) {
        // Rows map one-to-one to the adapter data, so the tapped position is used directly as the
        // list index; a null item opens nothing.
        StoreHotNewsBean.ItemWikipediaModelBean itemWikipediaModelBean = mStoreHotNewsItemAdapter.getData().get(position);
        if (itemWikipediaModelBean != null) {
            UIHelper.startArticleDetail(this, String.valueOf(itemWikipediaModelBean.getItemWikipediaId()));
        }
    }

    /**
     * 获取门店热讯数据
     *
     * @param pIsLoadByRefresh 是否下拉刷新
     */
    private void loadStoreHotNewsData(boolean pIsLoadByRefresh) {
        // The choice was fixed in initParamsFromIntent; the module type is only sent along with a
        // module id.
        if (isModularIdEmpty) {
            getPresenter().getActiveInformationList(pIsLoadByRefresh);
        } else {
            getPresenter().getModularArticleList(pIsLoadByRefresh, mModularId, mModularType);
        }
    }

    @Override
    public void getHotNewsDataSuccess(boolean pIsLoadByRefresh, StoreHotNewsBean pStoreHotNewsBean) {
        //refresh layout recover
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        //empty view is available
        mStoreHotNewsItemAdapter.isUseEmpty(true);

        // A null bean still ends the refresh and enables the empty view, but leaves the rows and
        // the load-more state untouched.
        if (pStoreHotNewsBean != null) {
            // A non-empty server title replaces the toolbar text on each successful response,
            // refreshes and load-more pages alike.
            if (!TextUtils.isEmpty(pStoreHotNewsBean.getTitle()) && mTvPageTitle != null) {
                //数据模块标题赋值
                mTvPageTitle.setText(pStoreHotNewsBean.getTitle());
            }

            List<StoreHotNewsBean.ItemWikipediaModelBean> itemWikipediaModel = pStoreHotNewsBean.getItemWikipediaModel();
            int total = pStoreHotNewsBean.getTotal();

            //第一次添加装饰器
            if (!isDecorationAdded) {
                // The decoration is built once, with the total from the first successful response
                // and a spacing of 15 dp converted to pixels; later totals are not passed to it.
                mRvDisplay.addItemDecoration(new StoreHotNewsItemDecoration(DimensUtil.dpToPixels(mContext, ITEM_DECORATION_SIZE), total));
                isDecorationAdded = true;
            }

            if (pIsLoadByRefresh) {
                mStoreHotNewsItemAdapter.setNewData(itemWikipediaModel);
            } else {
                mStoreHotNewsItemAdapter.addData(itemWikipediaModel);
            }

            // Paging stops when the page came back empty or the rows already cover the total. For
            // example, with a total of 25 and 10 rows after the first page, 25 > 10, so
            // checkLoadMore gets the total and the presenter's page size; once 25 rows are held,
            // loadMoreEnd is called.
            if (ListUtils.isEmpty(itemWikipediaModel) || total <= mStoreHotNewsItemAdapter.getData().size()) {
                //显示已加载所有数据
                mStoreHotNewsItemAdapter.loadMoreEnd();
            } else {
                checkLoadMore(false, mStoreHotNewsItemAdapter, total, getPresenter().getPageSize());
            }
        }
    }

    @Override
    public void getHotNewsDataError(BaseAnalysis pBaseAnalysis) {
        //refresh layout recover
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        //empty view is available
        mStoreHotNewsItemAdapter.isUseEmpty(true);
        // Only a failed load-more is marked as failed on the adapter; a failed refresh just ends
        // the spinner and leaves the existing rows in place.
        if (mStoreHotNewsItemAdapter.isLoading()) {
            mStoreHotNewsItemAdapter.loadMoreFail();
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //客户信息为空时重新获取
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
        // Page statistics use the fixed default title, whatever title the toolbar shows.
        StatService.onPageStart(this, DEFAULT_PAGE_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, DEFAULT_PAGE_TITLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled with this activity as the key once the screen is
        // destroyed.
        RequestApi.getInstance().cancleAll(this);
    }
}
