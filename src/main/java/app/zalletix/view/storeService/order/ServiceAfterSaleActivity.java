/*
 * Shows the paged after-sale list for one service order. Pull-to-refresh and the adapter's
 * load-more both call getOrderList, and the presenter answers through showOrderListSuccess or
 * showOrderListFail. listBean.expandMore builds the adapter rows from a page of orders.
 * mExpandTotal keeps the difference between rows and orders so paging is checked against row
 * counts. Tapping a row opens the refund detail screen, and coming back after a successful load
 * refreshes the list.
 */
package app.zalletix.view.storeService.order;

import android.content.Intent;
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
import app.zalletix.model.javabean.order.AfterSaleOrderListBean;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:服务订单售后列表
 */
public class ServiceAfterSaleActivity extends LdyBaseMvpActivity<ServiceAfterSaleContract.View, ServiceAfterSalePresenter>
        implements ServiceAfterSaleContract.View {
    /**
     * Stays true until the first successful response, so onResume starts no second load while the
     * first one from autoRefresh is still running.
     */
    private boolean isFirstIn = true;
    /**
     * Sent with every page request. getStringExtra returns null when the extra is absent, which
     * then replaces this default.
     */
    private String orderId = "";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.service_after_sale_recy)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ServiceAfterSaleNewAdapter mAdapter;
    /**
     * Running sum of rows added minus orders received over the pages loaded since the last
     * refresh.
     */
    private int mExpandTotal;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_after_sale_service;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        if (getIntent() != null)
            orderId = getIntent().getStringExtra("orderId");
        initTitle();
        initView();
        // autoRefresh fires the refresh listener, so it must run after initView has set that
        // listener.
        mRefreshLayout.autoRefresh();
    }

    private void initView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content cannot be touched while refreshing, so taps cannot land on rows that are about
        // to be replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getOrderList(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceAfterSaleNewAdapter(null);
        mAdapter.openLoadAnimation();
        View emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyLayout.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyLayout.findViewById(R.id.empty_view_tv)).setText("暂无售后数据");
        mAdapter.setEmptyView(emptyLayout);
        // The empty view stays hidden until the first response turns it on, so the empty text
        // never shows during the initial load.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a next page loads, so the two loads cannot
                // overlap. Both success and failure switch it back on.
                mRefreshLayout.setEnableRefresh(false);
                getOrderList(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's own bean supplies the money id, whichever row kind was tapped.
                ServiceOrderListBean.OrderItemBean orderBean = mAdapter.getItem(position);

                Intent it = new Intent(ServiceAfterSaleActivity.this, RefundServiceDetailActivity.class);
                it.putExtra("money_id", orderBean.getMoneyId());
                startActivity(it);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstIn) {
            getOrderList(true);
        }
    }

    private void initTitle() {
        setU1cityBaseToolBar(mToolbar, "售后");
    }

    /**
     * 获取服务列表
     */
    private void getOrderList(boolean isRefresh) {
        getPresenter().getCustomerServiceRefundList(isRefresh, orderId);
    }

    @Override
    public void showOrderListSuccess(boolean isRefresh, AfterSaleOrderListBean listBean) {
        isFirstIn = false;
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // Resetting on refresh keeps the surplus from older pages out of the new count.
        if (isRefresh) mExpandTotal = 0;

        if (listBean == null || ListUtils.isEmpty(listBean.getOrderList())) {
            // An empty refresh clears the list so the empty view shows. An empty next page keeps
            // the current rows, and checkLoadMore is not called.
            if (isRefresh) mAdapter.setNewData(new ArrayList<>());
            return;
        }

        List<ServiceOrderListBean.OrderItemBean> dataList = listBean.expandMore();
        // For example, a refresh with 10 orders that become 30 rows sets mExpandTotal to 20. With
        // a server total of 25, checkLoadMore then receives 45.
        mExpandTotal = mExpandTotal + dataList.size() - listBean.getOrderList().size();

        if (isRefresh) {
            mAdapter.setNewData(dataList);
        } else {
            mAdapter.addData(dataList);
        }

        // The server total is raised by the accumulated surplus, so it counts rows like the
        // adapter data rather than orders.
        checkLoadMore(isRefresh, mAdapter,
                listBean.getTotal() + mExpandTotal,
                getPresenter().getPageSize());
    }

    @Override
    public void showOrderListFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failing next page keeps the loaded rows and only marks load-more as failed. A failing
        // refresh empties the list and shows the empty view.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
            return;
        }
        mAdapter.isUseEmpty(true);
        mAdapter.setNewData(new ArrayList<>());
    }


    @NonNull
    @Override
    public ServiceAfterSalePresenter createPresenter() {
        return new ServiceAfterSalePresenter(this);
    }

}
