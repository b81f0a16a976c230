/*
 * Shows a paged, pull-to-refresh list of the stores that accept a given card and service, and
 * opens a store's map page on tap. Start-up reads the card id, service id and title from the
 * intent and seeds the coordinates. It then builds the list, whose automatic first refresh asks
 * the presenter for page one. The presenter answers through getStoreListByCardSuccess or
 * getStoreListByCardFail, which replace the list on refresh or append to it on load-more.
 * Pull-to-refresh is switched off while a load-more is in flight, and either answer switches it
 * back on.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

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

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

import welrevio.amapcenter.BaseMapLocation;

public class CardApplyStoreActivity extends LdyBaseMvpActivity<CardApplyStoreContract.View, CardApplyStorePresenter> implements CardApplyStoreContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    CardApplyStoreAdapter mAdapter;



    private LayoutInflater inflater;
    private View emptyView;
    private View headView;


    /**
     * These coordinates go with every request. They start from the app's cached customer position
     * and are replaced when a location fix arrives.
     */
    private double longitude;
    private double latitude;

    private String cardId;
    private String serviceId;
    /**
     * Default title text. Whenever an intent exists, onCreateMvp overwrites it with the extra,
     * which may be null.
     */
    private String serviceName = "适用门店";


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public CardApplyStorePresenter createPresenter() {
        return new CardApplyStorePresenter(this);
    }

    @Override
    protected void onCreateMvp() {

        setImmersion();

        if (getIntent() != null) {
            cardId = getIntent().getStringExtra("CARD_ID");
            serviceId = getIntent().getStringExtra("SERVICE_ID");
            serviceName = getIntent().getStringExtra("SERVICE_NAME");
        }


        // A missing extra leaves serviceName null, so the toolbar falls back to the fixed title
        // whenever the value is blank.
        if (StringUtils.notBank(serviceName)) {
            setU1cityBaseToolBar(mToolbar, serviceName);
        } else {
            setU1cityBaseToolBar(mToolbar, "适用门店");
        }

        // initLocation runs first so the coordinates already hold the cached position when
        // initRecyclerView triggers the first automatic refresh.
        initLocation();
        initRecyclerView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_swipe_list;
    }

    /**
     * 门店列表 recyclerview
     */
    private void initRecyclerView() {
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));

        inflater = LayoutInflater.from(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks interaction with the list while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardApplyStoreAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_promotion_shop);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无可使用门店");

        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a refresh comes back with no stores, so it does not
        // show before the first answer.
        mAdapter.isUseEmpty(false);

        headView = inflater.inflate(R.layout.head_apply_store, null);
        ((TextView)headView.findViewById(R.id.tv_hint)).setText("附近可使用门店");
        headView.setBackgroundColor(getResources().getColor(R.color.color_F8F8F8));
        // The header stays hidden until a refresh returns at least one store.
        headView.setVisibility(View.GONE);
        mAdapter.addHeaderView(headView);

        // With false, the header is not drawn together with the empty view.
        mAdapter.setHeaderAndEmpty(false);


        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off so a pull cannot reset the page while the next page is
                // loading; both answer methods turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);


        // autoRefresh fires the refresh listener above, which makes the first request with
        // isRefresh true.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubbranchInfoBean subbranchInfo = (SubbranchInfoBean)adapter.getItem(position);
                // An item that getItem cannot supply opens nothing.
                if (subbranchInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(CardApplyStoreActivity.this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Sends whatever coordinates the fields hold at call time, so a request made before the
     * location fix carries the cached position.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getStoreListByCard(isRefresh,cardId,serviceId,longitude,latitude);
    }


    @Override
    public void getStoreListByCardSuccess(boolean isRefresh, CardApplyStoreBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // Only a non-empty store list is shown; a null bean or an empty list falls to the else
        // branch.
        if (bean != null && !ListUtils.isEmpty(bean.getStoreList()) && mAdapter != null) {
            mAdapter.isUseEmpty(false);
            if (isRefresh) {
                headView.setVisibility(View.VISIBLE);
                mAdapter.setNewData(bean.getStoreList());
            } else {
                mAdapter.addData(bean.getStoreList());
            }
            // total arrives in the bean and is parsed to an int, then handed to checkLoadMore with
            // the presenter's page size.
            checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(bean.getTotal()), getPresenter().getPageSize());

        } else {
            // An empty refresh clears the list and enables the empty view, while an empty
            // load-more marks the end of the pages.
            if (isRefresh && mAdapter != null) {
                headView.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            } else if (mAdapter != null) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getStoreListByCardFail(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // A failed refresh is shown like an empty result, and a failed load-more sets the footer
        // to its failed state.
        if (isRefresh && mAdapter != null) {
            headView.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.isUseEmpty(true);
        } else if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    private void initLocation() {
        // start from the cached customer position, then take the located one
        latitude = (App.getContext().customerLat);
        longitude = (App.getContext().customerLng);
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                // This callback may arrive after the first request has gone out; later requests
                // then carry the fresh fix.
                latitude = (baseMapLocation.getLatitude());
                longitude = (baseMapLocation.getLongitude());
            }
        });
    }
}
