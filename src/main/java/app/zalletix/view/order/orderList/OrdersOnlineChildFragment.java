/*
 * One tab of the online order list, filtered by the dataType read back from the arguments set in
 * newInstance. Refresh, load-more and the "action_refresh_order" broadcast all go through
 * queryData to OrdersListPresenter. The answer arrives in showOrderList and is expanded into rows,
 * with mExpandTotal keeping the load-more check in row units. Paying runs in two steps: the pay
 * check first, then, if some gifts are no longer available, a dialog whose continue button sends
 * those gifts' item ids before payment opens. mPayOrder and mJsonItemOrderId carry the order and
 * the ids between these steps.
 */
package app.zalletix.view.order.orderList;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.model.javabean.order.OrderOffLineListBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.presenter.order.OrdersListContract;
import app.zalletix.presenter.order.OrdersListPresenter;
import app.zalletix.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.view.order.orderDetail.GiftDisabledDialog;
import app.zalletix.view.order.orderDetail.OrderConfirmReceiveShower;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of the online orders: the orders of one data type (0 all, 1 to pay, 3 to ship, 5
 * shipped), each shown as head, goods and foot rows, with the foot row's pay, pick-up code,
 * logistics and confirm-receipt actions.
 */
public class OrdersOnlineChildFragment extends LdyBaseMvpFragment<OrdersListContract.View, OrdersListPresenter>
        implements OrdersListContract.View {

    /**
     * Bundle key under which newInstance stores the data type and onViewCreatedMvp reads it back.
     */
    private static final String DATA_TYPE = "DATA_TYPE";
    /**
     * Data types of the tabs of OrdersOnlineFragment; "action_refresh_order" names a tab by its
     * index here.
     */
    private static final int[] TAB_DATA_TYPES = {0, 1, 3, 5};

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrdersOnlineAdapter mAdapter;
    private int dataType;
    /**
     * Rows added by expanding orders into head, goods and foot rows, over the pages shown.
     */
    private int mExpandTotal;
    /**
     * The order whose pay check is running; payment opens with it.
     */
    private OrderBean mPayOrder;
    /**
     * JSON array of {"itemOrderId": ...} objects built from the unavailable gifts. The gift
     * dialog's continue button sends it.
     */
    private String mJsonItemOrderId;
    /**
     * This dialog and the two below are created on first use and then reused for later orders.
     */
    private GiftDisabledDialog mGiftDisabledDialog;
    private OrderOffGoodsCodeDialog mCodeDialog;
    private OrderConfirmReceiveShower mReceiveShower;

    /**
     * The data type goes into the arguments rather than a constructor, because Android keeps
     * arguments when it re-creates the fragment.
     */
    public static Fragment newInstance(int dataType) {
        OrdersOnlineChildFragment fragment = new OrdersOnlineChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATA_TYPE, dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_orders_online_child;
    }

    @NonNull
    @Override
    public OrdersListPresenter createPresenter() {
        return new OrdersListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // Without arguments, dataType stays 0, the all-orders type.
        if (getArguments() != null) {
            dataType = getArguments().getInt(DATA_TYPE);
        }
        // Subscribes, through the base fragment, to the broadcast that onReceiveBroadCast handles.
        setIntentFilter(new IntentFilter("action_refresh_order"));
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
        mAdapter = new OrdersOnlineAdapter(new ArrayList<OrderBean>());
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无订单");
        mAdapter.setEmptyView(emptyView);
        // Hidden until the first answer, so "暂无订单" does not show while loading.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off during a load-more, and showOrderList turns it back on
                // with each answer.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = mAdapter.getItem(position);
                if (orderBean != null) {
                    // The detail screen is opened by the order's tid alone.
                    UIHelper.startOrderDetail(getActivity(), orderBean.getTid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = mAdapter.getItem(position);
                // Guards against a position that has no item behind it.
                if (orderBean == null) {
                    return;
                }
                if (view.getId() == R.id.order_bill_confirm_receiver_btn) {
                    confirmReceive(orderBean);
                } else if (view.getId() == R.id.item_order_bill_action_btn) {
                    // The button's label decides which action doAction takes.
                    doAction(((Button) view).getText().toString(), orderBean);
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener, so the first page comes from queryData(true).
        mRefreshLayout.autoRefresh();
    }

    private void queryData(boolean isRefresh) {
        // Refresh, load-more and the broadcast differ only in isRefresh. Each query carries this
        // tab's data type.
        getPresenter().getCustomerAllOrderList(isRefresh, Constants.getCustomerId(), dataType, "");
    }

    /**
     * The foot row's button is told apart by the text OrdersOnlineViewHolder gave it.
     */
    private void doAction(String text, OrderBean orderBean) {
        if ("付款".equals(text)) {
            // The order is remembered here because the check's result callback carries only the
            // check bean, not the order.
            mPayOrder = orderBean;
            getPresenter().submitOrderPayCheck(orderBean.getTid());
        } else if ("查看物流".equals(text)) {
            List<?> packages = orderBean.getMultiPackageList();
            // With no package list, the order is tracked as one shipment by its tid. Otherwise
            // each package id is collected in list order, so two packages give a two-element
            // array.
            if (ListUtils.isEmpty(packages)) {
                UIHelper.goLogisticsDetailActivity(getActivity(), orderBean.getTid());
            } else {
                String[] logisticIds = new String[packages.size()];
                for (int i = 0; i < packages.size(); i++) {
                    // The list is untyped here, so each entry is cast to read its package id.
                    logisticIds[i] = ((MultiPackageBean) packages.get(i)).getPackageId();
                }
                UIHelper.goMultiLogisticsDetailActivity(getActivity(), logisticIds, orderBean.getTid());
            }
        } else if ("查看提货码".equals(text)) {
            if (mCodeDialog == null) {
                mCodeDialog = new OrderOffGoodsCodeDialog(getActivity());
            }
            // The one dialog is filled from whichever order is passed to show.
            mCodeDialog.show(orderBean);
        } else if ("订单核销码".equals(text)) {
            // The order detail fetches and shows the verification code.
            UIHelper.startOrderDetail(getActivity(), orderBean.getTid());
        }
    }

    private void confirmReceive(OrderBean orderBean) {
        if (mReceiveShower == null) {
            mReceiveShower = new OrderConfirmReceiveShower(getActivity());
            // The listener is set only once, but it acts on the tid the shower hands back, so it
            // serves every order the shower is shown for.
            mReceiveShower.setOnConfirmListener(new OrderConfirmReceiveShower.OnConfirmListener() {
                @Override
                public void onConfirm(String tid) {
                    // Concatenating with an empty string passes the customer id as a string.
                    getPresenter().submitOrderConfirmReceipt(Constants.getCustomerId() + "", tid);
                }
            });
        }
        mReceiveShower.show(orderBean);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // The default of -1 stands for no tab, and the check below rejects it.
        int tab = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
        // The tab index maps to a data type; for example, tab 2 maps to 3, so only the tab showing
        // type 3 reloads. A null adapter skips a broadcast that arrives before the view is set up.
        if (tab >= 0 && tab < TAB_DATA_TYPES.length && TAB_DATA_TYPES[tab] == dataType && mAdapter != null) {
            queryData(true);
        }
    }

    @Override
    public void showOrderList(boolean isRefresh, OrderListBean orderListBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (isRefresh) {
            // A refresh replaces all rows, so surplus from earlier pages is dropped.
            mExpandTotal = 0;
        }
        // An empty page shows the empty view on a refresh, and ends paging on a load-more.
        if (orderListBean == null || ListUtils.isEmpty(orderListBean.getOrderList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<OrderBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        List<OrderBean> rows = orderListBean.expandMore();
        // For example, 10 orders that expand into 32 rows add 22 to the surplus.
        mExpandTotal += rows.size() - orderListBean.getOrderList().size();
        if (isRefresh) {
            mAdapter.setNewData(rows);
        } else {
            mAdapter.addData(rows);
        }
        // The total counts orders; the rows of the pages shown are compared with it plus their
        // surplus rows.
        checkLoadMore(isRefresh, mAdapter, orderListBean.getTotal() + mExpandTotal, getPresenter().getPageSize());
    }

    @Override
    public void showStoreOrderList(boolean isFirst, OrderOffLineListBean orderOffLineListBean) {
    }

    /**
     * Gifts that can no longer be given are listed first; payment opens at once otherwise.
     */
    @Override
    public void submitOrderPayCheckResult(OrderPayImmediateBean bean) {
        // Without a remembered order, there is nothing to pay for.
        if (mPayOrder == null) {
            return;
        }
        // With no unavailable gifts, payment opens straight away and no dialog is shown.
        if (bean == null || ListUtils.isEmpty(bean.getGiftItemList())) {
            UIHelper.startPayOrder(getActivity(), mPayOrder);
            return;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (OrderGoodsBean goodsBean : bean.getGiftItemList()) {
                // Gifts without an item order id are left out of the array.
                if (!StringUtils.isEmpty(goodsBean.getItemOrderId())) {
                    JSONObject object = new JSONObject();
                    object.put("itemOrderId", goodsBean.getItemOrderId());
                    jsonArray.put(object);
                }
            }
        } catch (JSONException e) {
            // A failure stops the loop, and the array keeps the entries added so far.
            e.printStackTrace();
        }
        // The listener below is created only once and reads this field when clicked, so it always
        // sends the latest list.
        mJsonItemOrderId = jsonArray.toString();
        if (mGiftDisabledDialog == null) {
            mGiftDisabledDialog = new GiftDisabledDialog(getActivity());
            mGiftDisabledDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the continue button moves on to payment. Other clicks that reach this
                    // listener do nothing here.
                    if (v.getId() == R.id.continue_tv && mPayOrder != null) {
                        getPresenter().submitOrderPayContinue(mPayOrder.getTid(), mJsonItemOrderId);
                    }
                }
            });
        }
        // show receives the check result, which holds the gift list.
        mGiftDisabledDialog.show(bean);
    }

    @Override
    public void submitOrderPayContinueResult(BaseAnalysis baseAnalysis) {
        // Payment opens for the remembered order once the presenter reports back on the continue
        // request.
        if (mPayOrder != null) {
            UIHelper.startPayOrder(getActivity(), mPayOrder);
        }
    }
}
