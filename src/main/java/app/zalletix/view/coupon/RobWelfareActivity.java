/*
 * Shows a refreshable, paged list of coupons that the user can claim, and hands loading and
 * claiming to the presenter, which calls back into this view with results. A refresh reloads from
 * the first page, scrolling to the end appends the next page, and tapping an item's claim button
 * records its position before asking the presenter to claim it. The success and failure callbacks
 * rewrite that item's status string, redraw the list and broadcast a refresh action for listeners
 * elsewhere.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.coupon.CouponBean;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RobWelfareActivity extends LdyBaseMvpActivity<RobWelfareContract.View, RobWelfarePresenter> implements RobWelfareContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tag)
    TextView mTag;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private RobWelfareAdapter mAdapter;
    /**
     * Index of the row whose claim is in flight. It is set on tap and read by both claim
     * callbacks, so it must still point at the same row when the response arrives; it starts at -1
     * before any tap.
     */
    private int mPosition = -1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_list_with_emptyview;
    }

    /**
     * 设置沉浸式状态栏字体颜色
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "抢福利");
        initView();
        // autoRefresh fires the refresh listener set in initView, so the first page is loaded
        // through queryData(true).
        mRefreshLayout.autoRefresh();

    }

    private void initView() {
        mAdapter = new RobWelfareAdapter(R.layout.item_rob_welfare);
        mAdapter.openLoadAnimation();
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(view);
        // The empty view stays off until a refresh returns no coupons, so it is not shown before
        // the first load finishes.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.get_coupon_tv://抢福利
                        //  0：未领取，1：已领取，2：已抢光，3：已过期
                        mPosition = position;
                        robCoupon(mAdapter.getData().get(position).getRecordId());
                        break;
                }
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is being appended so a refresh and a
                // load-more do not run together; both data callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
    }

    public void queryData(boolean isRefresh) {
        getPresenter().getConponaWelfareList(isRefresh);
    }

    private void robCoupon(String recordId) {
        showRequestLoading();
        getPresenter().robCoupon(recordId);
    }

    /**
     * Copies the given item's status onto every list entry with the same record id, so duplicate
     * rows for one record show the same state; the item itself also matches and is simply
     * rewritten.
     */
    private void notifyRobItem(CashCouponBean itemDate) {
        //修改数据操作
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            CashCouponBean cash=  mAdapter.getData().get(i);
            if (TextUtils.equals(cash.getRecordId(), itemDate.getRecordId())) {
                cash.setIsRecive("" + itemDate.getIsRecive());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "抢福利");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the request layer to cancel requests registered for this activity once it is
        // destroyed.
        RequestApi.getInstance().cancleAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
        StatService.onPageStart(this, "抢福利");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_REFRESH_WELFARE triggers a full reload; requestCode and data are ignored.
        if (resultCode == StringConstantUtils.RESULT_REFRESH_WELFARE) {
            queryData(true);
        }
    }

    @NonNull
    @Override
    public RobWelfarePresenter createPresenter() {
        return new RobWelfarePresenter(this);
    }

    @Override
    public void showDataSuccess(boolean isRefresh, CouponBean couponBean) {
        // Both data callbacks stop the refresh header and re-enable refresh, undoing the disable
        // made when load-more starts.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (couponBean != null) {
            if (couponBean.getTotal() == 0) {
                mTag.setVisibility(View.GONE);
            } else {
                mTag.setVisibility(View.VISIBLE);
            }
            // A non-empty page replaces the list on refresh or is appended otherwise. An empty
            // refresh clears the list and switches the empty view on, while an empty load-more
            // page changes nothing here. A null bean skips all of this apart from ending the
            // refresh.
            if (ListUtils.notEmpty(couponBean.getCouponList())) {
                if (isRefresh) {
                    mAdapter.setNewData(couponBean.getCouponList());
                } else {
                    mAdapter.addData(couponBean.getCouponList());
                }
                checkLoadMore(isRefresh, mAdapter, couponBean.getTotal(), getPresenter().getPageSize());
            } else if (isRefresh) {
                mAdapter.setNewData(new ArrayList<CashCouponBean>());
                mAdapter.isUseEmpty(true);
            }
        }

    }

    @Override
    public void showDataFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a pending load-more is marked failed; a failed refresh needs nothing beyond the
        // header being finished above.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void robCouponSuccess() {
        dismissRequestLoading();
        // The tapped row becomes status 1 (claimed), then notifyRobItem spreads that status to
        // other rows with the same record id before the whole list redraws.
        mAdapter.getData().get(mPosition).setIsRecive("1");//已领取
        showToast("抢福利成功~");
        notifyRobItem( mAdapter.getData().get(mPosition));
        mAdapter.notifyDataSetChanged();
        //发送刷新广播
        Intent it = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
        sendBroadcast(it);
    }

    @Override
    public void robCouponFail(BaseAnalysis analysis) {
        dismissRequestLoading();
        String confirm = "";
        // Maps the failure to a row status: isErrorCodeOne gives 1 (claimed), status 002 gives 2
        // (sold out), status 003 gives 3 (expired), and any other failure only shows a toast and
        // keeps the old status. The list is redrawn and the broadcast sent in every case.
        if (analysis.isErrorCodeOne()) {
            mAdapter.getData().get(mPosition).setIsRecive("1");//已领取
            showToast(analysis.msg());
        } else if ("002".equals(analysis.getStatus())) {
            mAdapter.getData().get(mPosition).setIsRecive("2");//已抢光
            showToast("您来晚了，" + confirm + "福利已被抢完了");
        } else if ("003".equals(analysis.getStatus())) {
            mAdapter.getData().get(mPosition).setIsRecive("3");//已过期
            showToast("您来晚了，" + confirm + "优惠礼券信息已失效了~");
        } else {
            showToast("您未抢到券哦!");
        }
        notifyRobItem(mAdapter.getData().get(mPosition));
        mAdapter.notifyDataSetChanged();
        //发送刷新广播
        Intent it = new Intent("ACTION_REFRESH_FOR_ROB_WELFARE");
        sendBroadcast(it);
    }
}
