/*
 * Shows one tab of service orders, chosen by the dataType argument, in a pull-to-refresh list with
 * load-more paging through ServiceOrderListPresenter. Tab 4 asks for the refund list, and every
 * other tab asks for the order list with its dataType as the status; queryData is the one place
 * this choice is made. Refresh and load-more both end in showServiceOrderListData, which replaces
 * or appends rows and hands the end-of-list decision to checkLoadMore. The first load waits for
 * lazyLoadData; after that, each onResume of the visible tab reloads page 1.
 */
package app.zalletix.view.storeService.order;

import android.content.Intent;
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
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;
import app.zalletix.presenter.storeService.ServiceOrderListContract;
import app.zalletix.presenter.storeService.ServiceOrderListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

/**
 * 服务订单 tab: 0 all, 1 to pay, 2 usable, 3 done, or 4 refunds. A row opens the order detail (the
 * refund detail on the refund tab); the button pays the order.
 */
public class ServiceOrderListFragment extends LdyBaseMvpFragment<ServiceOrderListContract.View, ServiceOrderListPresenter>
        implements ServiceOrderListContract.View {

    /**
     * Argument key under which newInstance stores the tab type that onViewCreatedMvp reads back.
     */
    private static final String DATA_TYPE = "DATA_TYPE";
    private static final int TYPE_REFUND = 4;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ServiceOrderListAdapter mAdapter;
    /**
     * Tab type; stays 0, the all-orders tab, when no arguments were set.
     */
    private int dataType;
    /**
     * False until the first answer, so onResume does not reload alongside the first load.
     */
    private boolean isLoaded;

    /**
     * Passes the tab through arguments rather than a constructor, so a fragment the system
     * rebuilds keeps the same tab.
     */
    public static ServiceOrderListFragment newInstance(int dataType) {
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_TYPE, dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_service_order_list;
    }

    @NonNull
    @Override
    public ServiceOrderListPresenter createPresenter() {
        return new ServiceOrderListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        if (getArguments() != null) {
            dataType = getArguments().getInt(DATA_TYPE);
        }
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceOrderListAdapter(R.layout.item_service_order_list, dataType);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无服务订单");
        mAdapter.setEmptyView(emptyView);
        // Held back until showServiceOrderListData runs, so the empty notice cannot show before
        // the first answer.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a next page loads; showServiceOrderListData turns it
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceOrderListBean.OrderItemBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The pay button opens payment for the order on any tab. Any other child click
                // opens the refund detail by money id on tab 4, and the order detail by order id
                // elsewhere.
                if (view.getId() == R.id.do_btn) {
                    UIHelper.startServicePayActivity(getActivity(), item.getOrderId(), "1");
                } else if (dataType == TYPE_REFUND) {
                    Intent intent = new Intent(getActivity(), RefundServiceDetailActivity.class);
                    intent.putExtra("money_id", item.getMoneyId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                    intent.putExtra(ServiceOrderDetailActivity.ORDER_ID, item.getOrderId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener, so the first data comes through queryData(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * Paying, cancelling or refunding elsewhere changes the orders, so the shown tab reloads on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isLoaded skips reloading before the first answer has arrived. getUserVisibleHint keeps
        // tabs that are not on screen from reloading.
        if (isLoaded && getUserVisibleHint()) {
            queryData(true);
        }
    }

    private void queryData(boolean isRefresh) {
        String customerId = String.valueOf(Constants.getCustomerId());
        if (dataType == TYPE_REFUND) {
            // The refund list is requested with an empty order id rather than a single order's id.
            getPresenter().getCustomerServiceRefundList(isRefresh, customerId, "");
        } else {
            getPresenter().getCustomerServiceOrderList(isRefresh, customerId, String.valueOf(dataType));
        }
    }

    @Override
    public void showServiceOrderListData(boolean isRefresh, ServiceOrderListBean bean) {
        // Any answer, even an empty one, marks the tab loaded and lifts the refresh lock set by
        // load-more.
        isLoaded = true;
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A missing or empty page clears the list on refresh, which lets the empty view show, and
        // ends paging on load-more. checkLoadMore is skipped in both cases.
        if (bean == null || ListUtils.isEmpty(bean.getOrderList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<ServiceOrderListBean.OrderItemBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(bean.getOrderList());
        } else {
            mAdapter.addData(bean.getOrderList());
        }
        // Delegates the end-of-list decision, passing the server's total and the presenter's page
        // size.
        checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
    }
}
