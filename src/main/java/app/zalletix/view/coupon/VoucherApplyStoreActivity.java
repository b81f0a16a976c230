/*
 * Shows the stores where a coupon can be used as a pull-to-refresh list, and opens a map screen
 * for a tapped store. onCreateMvp reads the coupon id, seeds the coordinates, then builds the
 * list. The list setup ends with autoRefresh, whose listener calls onDataPrepare and so the
 * presenter. The presenter answers through the success or fail callback, which stop the refresh
 * and switch between header-plus-list and the empty view. The coordinates are shared fields that a
 * location callback may overwrite later, so each request sends whatever values are current at
 * refresh time.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.os.Bundle;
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
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.storeService.CardApplyStoreBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.storeService.myCard.myoncecard.CardApplyStoreAdapter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

import welrevio.amapcenter.BaseMapLocation;

/**
 * 适用门店列表
 */
public class VoucherApplyStoreActivity extends LdyBaseMvpActivity<VoucherApplyStoreContract.View, VoucherApplyStorePresenter> implements VoucherApplyStoreContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    CardApplyStoreAdapter mAdapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Header above the stores, made visible only when a response brings a non-empty list and
     * hidden in every other case.
     */
    private View headView;
    private View emptyView;
    private LayoutInflater inflater;
    /**
     * Value of the "couponId" intent extra, passed unchanged to every request; null when the extra
     * is missing.
     */
    private String couponId;
    /**
     * Start from the app-wide customer position and are replaced once a location fix arrives; read
     * on each refresh.
     */
    private double latitude;
    private double longitude;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public VoucherApplyStorePresenter createPresenter() {
        return new VoucherApplyStorePresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        if (getIntent() != null)
            couponId = getIntent().getStringExtra("couponId");
        setU1cityBaseToolBar(mToolbar, "适用门店");
        // Has to run before initRecyclerView, because autoRefresh there fires the first request
        // with these coordinates.
        initLocation();
        initRecyclerView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_swipe_list;
    }

    private void initRecyclerView() {
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        inflater = LayoutInflater.from(this);
        //初始化刷新事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare();
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content ignores touches while a refresh runs, so stale rows cannot be tapped while their
        // list is being replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardApplyStoreAdapter();
        mAdapter.setIsVoucher(true);
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);
        //初始化空页面
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_promotion_shop);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无可使用门店");
        mAdapter.setEmptyView(emptyView);
        // The empty view is registered but kept off until a response decides, so it does not show
        // during the first load.
        mAdapter.isUseEmpty(false);
        headView = inflater.inflate(R.layout.head_apply_store, null);
        headView.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        headView.setVisibility(View.GONE);
        mAdapter.addHeaderView(headView);
        // With false, the header is not drawn while the empty view is showing; the callbacks also
        // hide it in that case.
        mAdapter.setHeaderAndEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh animation, which triggers onRefresh and so onDataPrepare for the
        // first load.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can give null for a position outside the data, which the check below
                // skips.
                SubbranchInfoBean subbranchInfoBean = (SubbranchInfoBean) adapter.getItem(position);
                if (subbranchInfoBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(VoucherApplyStoreActivity.this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    protected void onDataPrepare() {
        // Longitude comes before latitude, matching the presenter's parameter order; the doubles
        // are boxed to Double there.
        getPresenter().getStoreListByCoupon(couponId, longitude, latitude);
    }

    @Override
    public void getStoreListByCouponSuccess(CardApplyStoreBean applyStoreBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null bean and an empty store list both fall to the else branch and show the empty
        // view.
        if (applyStoreBean != null && !ListUtils.isEmpty(applyStoreBean.getStoreList()) && mAdapter != null) {
            mAdapter.isUseEmpty(false);
            headView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(applyStoreBean.getStoreList());
        } else if (mAdapter != null) {
            headView.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<SubbranchInfoBean>());
            mAdapter.isUseEmpty(true);
        }
    }

    @Override
    public void getStoreListByCouponFail() {
        // Same cleanup as the empty-result case, so a failed load also stops the spinner and shows
        // the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (mAdapter != null) {
            headView.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<SubbranchInfoBean>());
            mAdapter.isUseEmpty(true);
        }
    }

    private void initLocation() {
        //顾客纬度
        latitude = App.getContext().customerLat;
        //顾客经度
        longitude = App.getContext().customerLng;
        //修改地理位置
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation location) {
                // Only updates the fields; no reload is started, so the new position is used from
                // the next refresh on.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
    }
}
