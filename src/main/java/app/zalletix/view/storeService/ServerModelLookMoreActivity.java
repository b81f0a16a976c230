/*
 * Lists every service of one module in a pull-to-refresh list that loads PAGE_SIZE rows per page.
 * The module id and title come from the launching intent. A pull refresh and load-more both go
 * through getData, which requests a page from RequestApi. On the answer, getData replaces or
 * appends the adapter data and decides whether more pages remain. Refresh is switched off while a
 * load-more is running, and finishLoad switches it back on after either outcome, so a pull cannot
 * restart paging mid-request.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.storeService.StoreServiceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 服务列表更多: every service of one home-page service module, page by page; a row opens the
 * service detail.
 */
public class ServerModelLookMoreActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private Toolbar mToolbar;
    private SmartRefreshLayout mRefreshLayout;
    private StoreServiceAdapter mAdapter;
    /**
     * Read from the serviceModularId extra and sent unchanged with every page request; null when
     * the extra is missing.
     */
    private String mModularId;
    /**
     * Pages start at 1; page 1 replaces the list and later pages are appended.
     */
    private int mPageIndex = 1;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_server_model_look_more;
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setImmersion();
        mModularId = getIntent().getStringExtra("serviceModularId");
        String title = getIntent().getStringExtra("serviceModularTitle");
        // Falls back to the generic title when the extra is missing or empty.
        setU1cityBaseToolBar(mToolbar, StringUtils.isEmpty(title) ? "服务列表" : title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StoreServiceAdapter(this);
        mAdapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        // The empty view stays off until finishLoad, so the empty notice cannot appear before the
        // first answer.
        mAdapter.isUseEmpty(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreServiceBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    UIHelper.goServiceDetail(ServerModelLookMoreActivity.this, bean.getServiceId());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a next page loads so a pull cannot jump back to page 1
                // mid-request; finishLoad re-enables it.
                mRefreshLayout.setEnableRefresh(false);
                getData(false);
            }
        }, recyclerView);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });
        // autoRefresh fires the refresh listener, so the first request is getData(true) for page
        // 1.
        mRefreshLayout.autoRefresh();
    }

    private void getData(final boolean isRefresh) {
        // Captured as a final local so the callback advances from the page actually requested. For
        // example, a refresh asks for page 1 and leaves mPageIndex at 2, while a load-more after
        // pages 1 and 2 asks for page 3.
        final int pageIndex = isRefresh ? 1 : mPageIndex;
        RequestApi.getInstance().getModularServiceList(String.valueOf(Constants.getCustomerId()), pageIndex, PAGE_SIZE, mModularId,
                new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JSONObject result = new JSONObject(analysis.getResult());
                        List<StoreServiceBean> list = JsonAnalysis.getInstance().listFromJson(result.optString("serviceList"), StoreServiceBean.class);
                        // The page advances only on success, so a failed page is asked for again.
                        mPageIndex = pageIndex + 1;
                        // A refresh hands the list to setNewData even when it is null; a load-more
                        // appends only a non-null list.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        // Paging ends when the page is empty or the adapter already holds the
                        // server's total. For example, a total of 45 ends after page 3 brings the
                        // count to 45. A missing total reads as 0, which also ends paging.
                        if (list == null || list.isEmpty() || mAdapter.getData().size() >= result.optInt("total")) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        finishLoad();
                    }

                    @Override
                    public void onError(int type) {
                        // A failed refresh only resets the load-more state. A failed load-more is
                        // marked failed, and because mPageIndex was not advanced, a retry asks for
                        // the same page.
                        if (isRefresh) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                        finishLoad();
                    }
                });
    }

    /**
     * Runs after every answer, success or error: it re-enables refresh, closes the refresh header
     * and allows the empty view from then on.
     */
    private void finishLoad() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
    }
}
