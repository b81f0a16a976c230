/*
 * Lists one group status's orders in a pull-to-refresh list with paging. The status from the
 * arguments goes, as a string, into every GroupOnListPresenter request. The first load comes from
 * the automatic refresh in lazyLoadData, and reaching the list's end requests the next page.
 * showGroupOnListData puts each answer into the adapter, replacing the rows on refresh and
 * appending them otherwise, and turns pull-to-refresh back on after paging switched it off.
 */
package app.zalletix.view.groupOn;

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
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;
import app.zalletix.presenter.groupon.GroupOnListContract;
import app.zalletix.presenter.groupon.GroupOnListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

/**
 * 我的拼团 tab: the customer's group-buy orders of one group status (0 all, 1 waiting, 2 done, 3
 * failed).
 */
public class GroupOnItemListFragment extends LdyBaseMvpFragment<GroupOnListContract.View, GroupOnListPresenter>
        implements GroupOnListContract.View {

    /**
     * Argument key under which newInstance stores the group status.
     */
    private static final String GROUP_STATUS = "GROUP_STATUS";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GroupOnListAdapter mAdapter;
    private int groupStatus;

    /**
     * Passes the status through the arguments bundle rather than a field, so it is restored when
     * the system re-creates the fragment.
     */
    public static GroupOnItemListFragment newInstance(int groupStatus) {
        GroupOnItemListFragment fragment = new GroupOnItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_STATUS, groupStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_group_on_item_list;
    }

    @NonNull
    @Override
    public GroupOnListPresenter createPresenter() {
        return new GroupOnListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // Without arguments, groupStatus keeps its default of 0.
        if (getArguments() != null) {
            groupStatus = getArguments().getInt(GROUP_STATUS);
        }
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The header slides over the list instead of pushing it down, and the list ignores touches
        // while a refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupOnListAdapter(mContext, R.layout.item_group_on_list);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无拼团记录");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first answer arrives, so the no-records picture is
        // not shown before anything has loaded.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a page loads, so a refresh and a page request never
                // run together. showGroupOnListData turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
    }

    @Override
    protected void lazyLoadData() {
        // Triggers the refresh listener, which makes the first request with isRefresh set to true.
        mRefreshLayout.autoRefresh();
    }

    private void queryData(boolean isRefresh) {
        // The presenter receives the status as a string; for example, 2 becomes "2".
        getPresenter().getGroupOnItemList(isRefresh, String.valueOf(groupStatus));
    }

    @Override
    public void showGroupOnListData(boolean isRefresh, GroupOnOrderListBean listBean) {
        // Every answer re-enables refresh and stops the spinner, whichever request it answers.
        // From this point an empty list shows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // No data on a refresh clears the list, so the empty view appears. No data on a later page
        // marks the end of the list.
        if (listBean == null || ListUtils.isEmpty(listBean.getGroupList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<GroupOnItemBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        if (isRefresh) {
            // setNewData replaces the rows, while addData appends the page after the rows already
            // shown.
            mAdapter.setNewData(listBean.getGroupList());
        } else {
            mAdapter.addData(listBean.getGroupList());
        }
        // Hands the server's total and the presenter's page size to checkLoadMore for the paging
        // footer.
        checkLoadMore(isRefresh, mAdapter, listBean.getTotal(), getPresenter().getPageSize());
    }
}
