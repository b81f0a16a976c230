/*
 * Lists one tab of the customer's coupons, current or history as set by the TYPE argument,
 * filtered by a coupon type. That type is first read from the activity's intent and is later
 * replaced by each CouponEvent. Pull-to-refresh, the first lazy load and every CouponEvent request
 * the list afresh. Reaching the end of the list asks for the next page with pull-to-refresh turned
 * off, and showCouponList turns it back on before it replaces or appends rows. The fragment
 * registers on the event bus when its view is created and unregisters in onDestroy.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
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
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.presenter.coupon.CouponContract;
import app.zalletix.presenter.coupon.CouponPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of 我的券: current (0) or history (1) coupons of the type picked in the title menu. A
 * coupon opens its detail; a current welfare coupon can be shared to raise its value.
 */
public class NewCouponFragment extends LdyBaseMvpFragment<CouponContract.View, CouponPresenter> implements CouponContract.View {

    /**
     * Bundle key that carries the tab value from newInstance to onViewCreatedMvp.
     */
    private static final String TYPE = "TYPE";
    /**
     * Tab value of the history tab; every other value is treated as the current tab.
     */
    private static final int TYPE_HISTORY = 1;
    /**
     * Coupon type of welfare coupons, the only type whose current rows show the share link.
     */
    private static final int COUPON_TYPE_WELFARE = 5;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CouponAdapter mAdapter;
    /**
     * Stays 0 when no arguments were set.
     */
    private int type;
    /**
     * Starts from the intent extra (0 when absent) and is overwritten by every CouponEvent.
     */
    private int couponType;

    public static Fragment newInstance(int type) {
        NewCouponFragment fragment = new NewCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_new_coupon;
    }

    @NonNull
    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE);
        }
        // Read from the hosting activity's intent, so every tab of that activity starts with the
        // same coupon type.
        couponType = getActivity().getIntent().getIntExtra(NewCouponActivity.CouponType, 0);
        // Registered here and released in onDestroy; onEvent receives CouponEvent only while
        // registered.
        EventBus.getDefault().register(this);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks taps on the rows while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CouponAdapter();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无优惠券");
        mAdapter.setEmptyView(emptyView);
        // The placeholder stays off until the first response arrives, and showCouponList turns it
        // on, so "暂无优惠券" never shows before the data is loaded.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turning refresh off while a next page loads stops a pull from starting a
                // parallel first-page request; showCouponList turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewCouponBean.CouponItemBean item = mAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), VoucherDetailNewActivity.class);
                    intent.putExtra("CouponType", item.getCouponType());
                    intent.putExtra("recordId", item.getRecordId());
                    intent.putExtra("useCouponTerminal", BaseParser.parseInt(2, item.getUseCouponTerminal()));
                    intent.putExtra("couponCode", item.getCouponCode());
                    // The detail page is told whether the record comes from the history tab.
                    intent.putExtra("isHistoryCoupon", type == TYPE_HISTORY);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_coupon_share) {
                    // Only current welfare coupons reach this, because convert hides the share
                    // link on every other row.
                    new FuliCouponShareAction(getActivity(), mAdapter.getItem(position)).share();
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener, so the first load also goes through
        // queryData(true).
        mRefreshLayout.autoRefresh();
    }

    private void queryData(boolean isRefresh) {
        getPresenter().getCustomerCouponList(isRefresh, type, couponType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        // The type is stored even before the views exist, so a later first load uses it; a reload
        // runs only once the adapter is built.
        couponType = event.getCouponType();
        if (mAdapter != null) {
            queryData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCouponList(boolean isRefresh, NewCouponBean newCouponBean) {
        // Runs after both refresh and load-more responses, so it undoes the refresh lock set in
        // onLoadMoreRequested.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A null or empty result clears the rows on a refresh, which shows the empty view, and
        // ends paging on a load-more.
        if (newCouponBean == null || ListUtils.isEmpty(newCouponBean.getCouponList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<NewCouponBean.CouponItemBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(newCouponBean.getCouponList());
        } else {
            mAdapter.addData(newCouponBean.getCouponList());
        }
        // The base fragment's checkLoadMore receives the reported total and the presenter's page
        // size.
        checkLoadMore(isRefresh, mAdapter, newCouponBean.getTotal(), getPresenter().getPageSize());
    }

    /**
     * History coupons are greyed; only current welfare coupons offer sharing.
     */
    private class CouponAdapter extends BaseQuickAdapter<NewCouponBean.CouponItemBean, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_new_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCouponBean.CouponItemBean item) {
            // The tab is fixed per fragment, so every row of the history tab is drawn greyed.
            boolean history = type == TYPE_HISTORY;
            helper.setText(R.id.tv_coupon_value, item.getCouponValue());
            // Grey for history rows, red for current rows.
            helper.setTextColor(R.id.tv_coupon_value, history ? 0xFF999999 : 0xFFFF5252);
            helper.setText(R.id.tv_coupon_title, item.getTitle());
            helper.setText(R.id.tv_coupon_sub_title, item.getSubTitle());
            helper.setText(R.id.tv_coupon_time, item.getStartTime() + " - " + item.getEndTime());
            helper.setText(R.id.tv_coupon_terminal, item.getUseCouponTerminalTips());
            // Visible only for welfare coupons (type 5) on the current tab; gone on every other
            // row.
            helper.setGone(R.id.tv_coupon_share, !history && item.getCouponType() == COUPON_TYPE_WELFARE);
            // Routes taps on the share link to the adapter's onItemChildClick listener.
            helper.addOnClickListener(R.id.tv_coupon_share);
        }
    }
}
