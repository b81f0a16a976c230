/*
 * Pages the point detail of one point type into a list. Pull to refresh and load more both call
 * getPointDetailList on the presenter, and the answer comes back to getPointDetailListFinish,
 * which replaces or appends rows. Refresh is switched off while a page is loading more and back on
 * when it arrives, and the empty view stays off until the first answer so it doesn't show before
 * any data has loaded.
 */
package app.zalletix.view.integral;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.integral.IntegralDetailBean;
import app.zalletix.presenter.integral.IntegralDetailContract;
import app.zalletix.presenter.integral.IntegralDetailPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细 tab: point income (type 1) or spending (type 0), one page at a time.
 */
public class IntegralDetailFragment extends LdyBaseMvpFragment<IntegralDetailContract.View, IntegralDetailPresenter>
        implements IntegralDetailContract.View {

    private static final String POINT_TYPE = "POINT_TYPE";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private IntegralDetailAdapter mAdapter;
    /**
     * Kept as a string because both the presenter and the adapter take it that way.
     */
    private String pointType;

    public static IntegralDetailFragment newInstance(int pointType) {
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POINT_TYPE, pointType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_integral_detail;
    }

    @NonNull
    @Override
    public IntegralDetailPresenter createPresenter() {
        return new IntegralDetailPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // Defaults to "1" without arguments; newInstance(0) gives "0".
        pointType = String.valueOf(getArguments() == null ? 1 : getArguments().getInt(POINT_TYPE));
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The list stays in place while the header is pulled, and touches on it are blocked during
        // a refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getPointDetailList(true, pointType);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IntegralDetailAdapter(R.layout.item_integral_detail, pointType);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无积分明细");
        mAdapter.setEmptyView(emptyView);
        // Off until the first answer, so the empty view can't appear before loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled so a pull can't start while a page is being appended;
                // getPointDetailListFinish enables it again.
                mRefreshLayout.setEnableRefresh(false);
                getPresenter().getPointDetailList(false, pointType);
            }
        }, mRecyclerView);
    }

    @Override
    protected void lazyLoadData() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * The answer has no total, so a page shorter than the page size is the last one.
     */
    @Override
    public void getPointDetailListFinish(boolean isRefresh, List<IntegralDetailBean> list) {
        // Every answer, empty or not, re-enables refresh and allows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // An empty refresh clears the rows so the empty view shows; an empty further page only
        // ends load more.
        if (ListUtils.isEmpty(list)) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<IntegralDetailBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // With a page size of 20, a page of 20 keeps load more open and a page of 7 ends it; a
        // full last page costs one more request that comes back empty.
        if (list.size() < getPresenter().getPageSize()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
