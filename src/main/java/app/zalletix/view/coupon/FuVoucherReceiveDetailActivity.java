/*
 * Screen listing who received a welfare voucher, with a header showing the receive count and the
 * total added value. Data flow: onCreateMvp calls initView and then autoRefresh. Pull-to-refresh
 * and load-more both go through queryData to the presenter, which calls back showDataSuccess or
 * showDataFail. Pull-to-refresh is switched off while a load-more request runs and switched back
 * on in either callback, so the two never overlap. The header is shown only after a successful
 * response that carries a bean.
 */
package app.zalletix.view.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.FuVoucherReceiveDetailBean;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FuVoucherReceiveDetailActivity extends LdyBaseMvpActivity<FuVoucherReceiveDetailContract.View, FuVoucherReceiveDetailPresenter> implements FuVoucherReceiveDetailContract.View {

    /**
     * Header text with the count of people who received the welfare and the value added per share.
     */
    private TextView mFuReceiveInfo;
    /**
     * Header text with the total added value, formatted to two decimals.
     */
    private TextView mCouponValue;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private FuVoucherReceiveDetailAdapter mAdapter;

    /**
     * Voucher id from the intent, sent with every page request.
     */
    private int couponId;
    /**
     * Header container, hidden whenever no bean is available.
     */
    private LinearLayout mFuReceiveHead;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Sets the toolbar title to "领取详情".
        setU1cityBaseToolBar(mToolbar, "领取详情");
        initView();
        // Triggers the refresh listener, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    private void initView() {
        // Defaults to 0 when the intent carries no couponId extra.
        couponId = getIntent().getIntExtra("couponId", 0);
        mAdapter = new FuVoucherReceiveDetailAdapter(R.layout.item_fu_voucher_receive_detail);
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_fu_voucher_receive_detail_head, null);
        mFuReceiveInfo = headView.findViewById(R.id.fu_voucher_receive_info);
        mCouponValue = headView.findViewById(R.id.coupon_value);
        mFuReceiveHead = headView.findViewById(R.id.fu_receive_head);

        mAdapter.addHeaderView(headView);
        // Keeps the header visible when the list shows its empty view.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content touches are blocked while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled until the load-more result arrives, so a pull cannot reset
                // the page counter mid-request.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_fu_voucher_receive_detail;
    }

    @NonNull
    @Override
    public FuVoucherReceiveDetailPresenter createPresenter() {
        return new FuVoucherReceiveDetailPresenter(this);
    }

    private void queryData(boolean isRefresh) {
        // Requests are sent only when the user is logged in.
        if (Constants.hasLogined()) {
            getPresenter().getReceiveWalfCouponCustomerList(isRefresh, couponId);
        }
    }

    @Override
    public void showDataSuccess(boolean isRefresh, FuVoucherReceiveDetailBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // On a refresh, a null bean or an empty receive list replaces the list with an empty one;
        // on a later page it ends load-more. checkLoadMore runs only for non-empty pages.
        if (bean != null && ListUtils.notEmpty(bean.getReceiveList())) {
            if (isRefresh) {
                mAdapter.setNewData(bean.getReceiveList());
            } else {
                mAdapter.addData(bean.getReceiveList());
            }
            // Uses the server total and the presenter page size to decide whether more pages can
            // be loaded.
            checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
        } else if (isRefresh) {
            mAdapter.setNewData(new ArrayList<>());
        } else {
            mAdapter.loadMoreEnd();
        }

        if (bean != null) {
            mFuReceiveHead.setVisibility(View.VISIBLE);
        } else {
            mFuReceiveHead.setVisibility(View.GONE);
        }
        if (bean != null && !StringUtils.isEmpty(bean.getShareAddValue())) {
            // For example, 3 received out of 10, with a shareAddValue of "5.9", shows
            // "已有3/10人领取福利，每次增值5元". The int cast drops the fraction.
            mFuReceiveInfo.setText("已有" + bean.getAlreadyIncrementCoupon() + "/" + bean.getTotalIncrementCoupon() + "人领取福利，每次增值" + (int) BaseParser.parseDouble(bean.getShareAddValue()) + "元");
        }
        if (bean != null && !StringUtils.isBlank(bean.getTotalIncrementValue() + "")) {
            // Pattern "0.00" always shows two decimals, so 12.5 becomes "12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            mCouponValue.setText(df.format(bean.getTotalIncrementValue()));
        }
    }

    @Override
    public void showDataFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // loadMoreFail is called only if a load-more request was in progress; a failed refresh
        // needs only finishRefresh.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        mFuReceiveHead.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests made with this activity after it is destroyed.
        RequestApi.getInstance().cancleAll(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-statistics session under the same page name that onPause ends.
        StatService.onPageStart(this, "福利券领取详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "福利券领取详情");
    }

}
