/*
 * Lists after-sales orders page by page through OrdersListPresenter.getCustomerAllOrderList:
 * pull-to-refresh loads the first page and the adapter's load-more loads the next. Every answer
 * lands in showOrderList, which replaces or extends the adapter data and hands the tab total to a
 * hosting RefundListActivity. The broadcasts registered on view creation also trigger a refresh.
 * Rows are the expandMore form of each page, so paging measures against the server total plus the
 * extra rows expansion produced.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.model.javabean.order.OrderOffLineListBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.presenter.order.OrdersListContract;
import app.zalletix.presenter.order.OrdersListPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

/**
 * One after-sales tab: return goods (type 8) or refunds (type 9). A row opens the return detail by
 * goods id or the refund detail by money id; each answer updates the tab's count badge.
 */
public class RefundOrderFragment extends LdyBaseMvpFragment<OrdersListContract.View, OrdersListPresenter>
        implements OrdersListContract.View {

    /**
     * Arguments key for the list type; a missing key reads as 8.
     */
    private static final String DATA_TYPE = "DATA_TYPE";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RefundOrderAdapter mAdapter;
    /**
     * 8 means return goods; any other value takes the refund branch for the empty text and the
     * detail screen opened from a row.
     */
    private int dataType = 8;
    /**
     * Extra rows that expandMore added beyond the orders received, summed over every page since
     * the last refresh. It is added to the server total so load-more ends at the real row count.
     */
    private int mExpandTotal;

    public static Fragment newInstance(int dataType) {
        RefundOrderFragment fragment = new RefundOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_TYPE, dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_refund_order;
    }

    @NonNull
    @Override
    public OrdersListPresenter createPresenter() {
        return new OrdersListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // Without arguments the initial value 8 stays.
        if (getArguments() != null) {
            dataType = getArguments().getInt(DATA_TYPE, 8);
        }
        // A new, changed or revoked application changes the lists.
        IntentFilter filter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        filter.addAction("action_refresh_order");
        setIntentFilter(filter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks interaction with the list while the refresh header is loading.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RefundOrderAdapter(new ArrayList<OrderBean>(), dataType);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText(dataType == 8 ? "暂无退货记录" : "暂无退款记录");
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until the first answer; showOrderList turns it on, so "no
        // records" never flashes before loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pulling is disabled while a next page loads; showOrderList enables it again, so
                // a refresh cannot be started over a load-more.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = mAdapter.getItem(position);
                // A null row is ignored rather than opening a detail screen.
                if (orderBean == null) {
                    return;
                }
                Intent intent;
                if (dataType == 8) {
                    intent = new Intent(getActivity(), RefundGoodsOrderDetailsActivity.class);
                    intent.putExtra("return_goods_id", orderBean.getGoodsId());
                } else {
                    intent = new Intent(getActivity(), RefundOrderDetailActivity.class);
                    intent.putExtra("money_id", orderBean.getMoneyId());
                    intent.putExtra("from_refund_list", true);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh shows the header and fires the refresh listener, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    private void queryData(boolean isRefresh) {
        getPresenter().getCustomerAllOrderList(isRefresh, Constants.getCustomerId(), dataType, "");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // mAdapter is assigned only once the view is built, so a broadcast before that does
        // nothing.
        if (mAdapter != null) {
            queryData(true);
        }
    }

    @Override
    public void showOrderList(boolean isRefresh, OrderListBean orderListBean) {
        // Handles both refresh and load-more answers: pulling is re-enabled and the header closed
        // in either case.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // The badge updates whenever there is a body, even one with an empty list, but only under
        // RefundListActivity.
        if (orderListBean != null && getActivity() instanceof RefundListActivity) {
            ((RefundListActivity) getActivity()).setReturnOrRefundTotal(dataType, orderListBean.getReturnOrRefundTotal());
        }
        if (isRefresh) {
            // A first page restarts the count of expanded rows.
            mExpandTotal = 0;
        }
        // With no orders, a refresh empties the list so the empty view shows, while a later page
        // ends load-more.
        if (orderListBean == null || ListUtils.isEmpty(orderListBean.getOrderList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<OrderBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        List<OrderBean> rows = orderListBean.expandMore();
        // Example: 10 orders expanding to 13 rows add 3; a next page of 10 orders giving 11 rows
        // brings the sum to 4.
        mExpandTotal += rows.size() - orderListBean.getOrderList().size();
        if (isRefresh) {
            mAdapter.setNewData(rows);
        } else {
            mAdapter.addData(rows);
        }
        // With a server total of 25 and mExpandTotal 4, the paging check uses 29 rows against the
        // presenter's page size.
        checkLoadMore(isRefresh, mAdapter, orderListBean.getTotal() + mExpandTotal, getPresenter().getPageSize());
    }

    @Override
    public void showStoreOrderList(boolean isFirst, OrderOffLineListBean orderOffLineListBean) {
    }

    @Override
    public void submitOrderPayCheckResult(OrderPayImmediateBean orderPayImmediateBean) {
    }

    @Override
    public void submitOrderPayContinueResult(BaseAnalysis baseAnalysis) {
    }
}
