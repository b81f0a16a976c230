/*
 * Lists the people enrolled in one offline activity, one page at a time. The activity id arrives
 * as the "ActivityId" intent extra, and both pull-to-refresh and load-more call getData, which
 * asks the presenter for a page. The presenter answers through showResultData or
 * showResultDataFail. A refresh replaces the adapter's data and a load-more appends to it, with
 * checkLoadMore using the total and page size to decide whether more pages remain. Pull-to-refresh
 * is disabled while a load-more runs, and either result callback turns it back on.
 */
package app.zalletix.view.offlineActivities;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.offlineActivities.OffLineCustomBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:线下活动报名列表
 */
public class OfflineActivityEnrollListActivity extends LdyBaseMvpActivity<OfflineActivityEnrollListContract.View, OfflineActivityEnrollListPresenter> implements OfflineActivityEnrollListContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.enroll_recy)
    RecyclerView mRecyclerView;

    /**
     * Read from the intent in initView before the first refresh, then sent with every page
     * request.
     */
    private String mActivityId;
    private OfflineEnrollAdapter mAdapter;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_offline_enrolllist;
    }

    /**
     * Immersive styling and the toolbar title are set first. initView runs last and ends by
     * starting the first load.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "已报名人数");
        initView();
    }

    private void initView() {
        /*刷新控件设置*/
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content is disabled while a refresh runs. Each refresh asks for the first page through
        // getData(true).
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout){
                getData(true);
            }
        });
        /*列表控件设置*/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OfflineEnrollAdapter(R.layout.item_enroll);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("暂无报名人数");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first result arrives, so the placeholder does not
        // appear before any data has loaded. showResultData turns it on.
        mAdapter.isUseEmpty(false);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off for the length of a load-more, so a refresh cannot
                // replace the list while a page is being appended. Both result callbacks turn it
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                getData(false);
            }
        },mRecyclerView);

        // The id is read before autoRefresh starts the refresh whose request sends it.
        mActivityId = getIntent().getStringExtra("ActivityId");
        mRefreshLayout.autoRefresh();
    }

    private void getData(boolean isRefresh){
        getPresenter().getBusinessActivityCustomerList(isRefresh, mActivityId);
    }

    /**
     * The presenter calls this with one page and the total count. A non-empty page replaces the
     * data on refresh or is appended on load-more, and checkLoadMore then decides whether more
     * pages remain. An empty page on load-more ends loading. The refresh indicator is finished in
     * every case.
     */
    @Override
    public void showResultData(boolean isRefresh, List<OffLineCustomBean> beanList, int total) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (!ListUtils.isEmpty(beanList) && null != mAdapter){
            if (isRefresh){
                mAdapter.setNewData(beanList);
            }else {
                mAdapter.addData(beanList);
            }
            checkLoadMore(isRefresh, mAdapter, total, getPresenter().getPageSize());
        }else if (isRefresh) {
            // A null or empty page on refresh clears the list, and the empty view
            // shows.
            mAdapter.setNewData(new ArrayList<OffLineCustomBean>());
        }else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * A failed refresh only stops the indicator and keeps the current rows. The load-more footer
     * is marked as failed only when a load-more is in progress.
     */
    @Override
    public void showResultDataFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @NonNull
    @Override
    public OfflineActivityEnrollListPresenter createPresenter() {
        return new OfflineActivityEnrollListPresenter(this);
    }

}
