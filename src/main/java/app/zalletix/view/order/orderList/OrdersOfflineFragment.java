/*
 * In-store order list with pull-to-refresh and paged load-more. A refresh or a load-more asks
 * OrdersListPresenter for a page of the customer's store orders. showStoreOrderList expands the
 * page's orders into display rows and replaces or appends them. The server's total counts orders
 * while the adapter counts rows, so mExpandTotal adds up the surplus rows and keeps the load-more
 * check in row units. The online-order callbacks of the shared contract do nothing here.
 */
package app.zalletix.view.order.orderList;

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
import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.model.javabean.order.OrderOffLineBean;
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
 * 门店消费: the customer's in-store orders, each shown as head, goods and foot rows; any row opens
 * the store order detail.
 */
public class OrdersOfflineFragment extends LdyBaseMvpFragment<OrdersListContract.View, OrdersListPresenter>
        implements OrdersListContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrdersOfflineAdapter mAdapter;
    /**
     * Rows that expandMore produced beyond one per order, summed over the pages loaded since the
     * last refresh. For example, 2 orders that expand into 8 rows add 6.
     */
    private int mExpandTotal;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_orders_offline;
    }

    @NonNull
    @Override
    public OrdersListPresenter createPresenter() {
        return new OrdersListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // While a refresh runs, the header does not push the list down and the list takes no
        // touches.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getCustomerStoreOrderList(true, Constants.getCustomerId());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrdersOfflineAdapter(new ArrayList<OrderOffLineBean>());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无门店消费记录");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first answer, so the empty-record message does not
        // flash during the first load.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off so a refresh and a load-more are not in flight
                // together. Every answer in showStoreOrderList switches it back on.
                mRefreshLayout.setEnableRefresh(false);
                getPresenter().getCustomerStoreOrderList(false, Constants.getCustomerId());
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOffLineBean bean = mAdapter.getItem(position);
                // Every row carries the record id, which is all the detail screen loads by.
                if (bean != null) {
                    UIHelper.goOrderOffLineDetailActivity(getActivity(), bean);
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener above, so the first page is fetched as a refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showStoreOrderList(boolean isRefresh, OrderOffLineListBean listBean) {
        // Every answer, whether refresh or load-more, re-enables pulling, stops the spinner and
        // lets the empty view appear from now on.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (isRefresh) {
            // A refresh replaces all rows, so surplus counted from earlier pages must not carry
            // over.
            mExpandTotal = 0;
        }
        // An empty page shows the empty view on a refresh, and ends paging on a load-more.
        if (listBean == null || ListUtils.isEmpty(listBean.getStoreOrderList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<OrderOffLineBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        List<OrderOffLineBean> rows = listBean.expandMore();
        // For example, 10 orders that expand into 34 rows add 24 to the surplus.
        mExpandTotal += rows.size() - listBean.getStoreOrderList().size();
        if (isRefresh) {
            mAdapter.setNewData(rows);
        } else {
            mAdapter.addData(rows);
        }
        // The order total plus the surplus is what the row count reaches once every page is shown.
        // For example, 25 orders with 60 surplus rows give 85.
        checkLoadMore(isRefresh, mAdapter, listBean.getTotal() + mExpandTotal, getPresenter().getPageSize());
    }

    /**
     * This fragment only ever requests store orders, so the online-order and payment callbacks are
     * left empty.
     */
    @Override
    public void showOrderList(boolean isFirst, OrderListBean orderListBean) {
    }

    @Override
    public void submitOrderPayCheckResult(OrderPayImmediateBean orderPayImmediateBean) {
    }

    @Override
    public void submitOrderPayContinueResult(BaseAnalysis baseAnalysis) {
    }
}
