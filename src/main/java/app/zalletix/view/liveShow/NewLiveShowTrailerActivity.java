/*
 * Shows upcoming broadcasts grouped by date and then time in an expandable list with
 * pull-to-refresh and load-more. onCreateMvp sets up the toolbar, the refresh layout and the
 * adapter, then autoRefresh sends the first presenter request. Results return through
 * getLiveAdvanceNoticeListFinish or getLiveAdvanceNoticeListError. Tapping a row's notify icon
 * asks the presenter to toggle the reminder, and liveAdvanceNoticePushFinish then flips the local
 * flag and redraws the rows.
 */
package app.zalletix.view.liveShow;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.liveShow.LiveShowDateBean;
import app.zalletix.model.javabean.liveShow.LiveShowTimeBean;
import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.model.javabean.liveShow.LiveTrailerBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：直播预告
 */
public class NewLiveShowTrailerActivity extends LdyBaseMvpActivity<NewLiveShowTrailerContract.View, NewLiveShowTrailerPresenter> implements NewLiveShowTrailerContract.View {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private NewLiveShowTrailerAdapter mAdapter;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_live_show_trailer;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "直播预告");
        initRefreshLayout();
        initRecyclerView();
        mRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData(true);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewLiveShowTrailerAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        initEmptyView();
        // The empty view is attached but disabled so it does not flash during the first load; both
        // response callbacks enable it.
        mAdapter.isUseEmpty(false);
        mAdapter.expandAll();
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page loads and is turned back on in the finish
                // and error callbacks, so a refresh and a load-more never overlap.
                mRefreshLayout.setEnableRefresh(false);
                requestData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_live_trailer_is_notify:
                        LiveTrailerBean trailerBean = (LiveTrailerBean) mAdapter.getItem(position);
                        if (trailerBean != null) {
                            // A reminder that is on (1) sends type 2, and any other value sends 1;
                            // the local flag changes only after the presenter reports success.
                            int type = trailerBean.getIsOpenTips() == 1 ? 2 : 1;
                            getPresenter().submitLiveAdvanceNoticePush(trailerBean, type);
                        }
                        break;
                }
            }
        });
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        mAdapter.setEmptyView(emptyView);
    }

    @NonNull
    @Override
    public NewLiveShowTrailerPresenter createPresenter() {
        return new NewLiveShowTrailerPresenter(mContext);
    }

    private void requestData(boolean isRefresh) {
        getPresenter().getLiveAdvanceNoticeList(isRefresh);
    }

    @Override
    public void getLiveAdvanceNoticeListFinish(boolean isRefresh, LiveShowTrailerResponse bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A null response only stops the refresh and enables the empty view; the list keeps its
        // rows.
        if (bean != null) {
            // Nests each trailer under its time bean and each time bean under its date bean; only
            // date beans go top-level. For 1 date with 2 times of 3 trailers each, there is one
            // top-level entry and 9 rows once expandAll runs.
            List<MultiItemEntity> mData = new ArrayList<>();
            for (LiveShowDateBean dateBean : bean.getLiveDateList()) {
                for (LiveShowTimeBean timeBean : dateBean.getLiveTimeList()) {
                    for (LiveTrailerBean trailerBean : timeBean.getLiveList()) {
                        timeBean.addSubItem(trailerBean);
                    }
                    dateBean.addSubItem(timeBean);
                }
                mData.add(dateBean);
            }
            if (isRefresh) {
                mAdapter.setNewData(mData);
            } else {
                mAdapter.addData(mData);
            }
            checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
            mAdapter.expandAll();
        }
    }

    @Override
    public void getLiveAdvanceNoticeListError(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (isRefresh) {
            // A failed refresh clears the list so the empty view can show; a failed load-more
            // keeps loaded rows and marks the footer as failed.
            mAdapter.setNewData(new ArrayList<MultiItemEntity>());
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void liveAdvanceNoticePushFinish(LiveTrailerBean trailerBean) {
        int isOpenTips = trailerBean.getIsOpenTips();
        showToast(isOpenTips == 1 ? "取消提醒成功" : "设置成功");
        // The setter takes a string: a value of 1 becomes "0" and any other becomes "1", then
        // every row is redrawn.
        trailerBean.setIsOpenTips(isOpenTips == 1 ? "0" : "1");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void liveAdvanceNoticePushError() {

    }
}
