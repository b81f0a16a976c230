/*
 * Lists the customer's services page by page. Pull-to-refresh and load-more both go through
 * onDataPrepare to the presenter with a refresh flag and the customer id. The presenter answers
 * with getCustomerServiceListFinish or getCustomerServiceListError; both turn refresh back on and
 * stop the refresh animation. A refresh replaces the adapter's data, a later page is appended, and
 * a RefreshServiceAfterSaleEvent starts a fresh first-page load.
 */
package app.zalletix.view.storeService;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.model.javabean.storeService.MyServiceBeanList;
import app.zalletix.utils.EmptyViewHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceActivity extends LdyBaseMvpActivity<MyServiceContract.View, MyServicePresenter> implements MyServiceContract.View {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout mToolbarRightLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    MyServiceAdapter mAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();

        initTitle();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content cannot be touched while a refresh runs, so no list item is tapped while its data
        // is being replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyServiceAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);

        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(mContext).setImage(R.drawable.ic_wodfuwu).setTitle("暂无可用服务");
        mAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        // The empty view stays hidden until the first response turns it on, so it does not show
        // before any data has loaded.
        mAdapter.isUseEmpty(false);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载数据时锁住刷新
                mRefreshLayout.setEnableRefresh(false);

                // Refresh stays disabled during load-more so both requests cannot run together;
                // both presenter callbacks turn it back on.
                onDataPrepare(false);
            }
        }, mRecyclerView);

        EventBus.getDefault().register(this);

        // autoRefresh fires the refresh listener above, which loads the first page. It runs after
        // EventBus registration and adapter setup.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_service;
    }


    private void initTitle() {

        mToolbarTitle.setText("我的服务");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarRightLayout.setVisibility(View.VISIBLE);
        mToolbarRightTv.setVisibility(View.VISIBLE);

        mToolbarRightTv.setText("服务订单");

        mToolbarRightTv.setTextColor(Color.parseColor("#52565A"));

    }


    private void onDataPrepare(boolean isRefresh) {

        // The page request uses the numeric customer id converted to a string, plus the flag that
        // tells the presenter whether to start from the first page.
        getPresenter().getCustomerServiceList(isRefresh, String.valueOf(Constants.getCustomerId()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshServiceAfterSaleEvent event) {

        // Any non-null event reloads from the first page.
        if (event != null) {
            onDataPrepare(true);
        }
    }


    @OnClick(R.id.toolbar_right_tv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                UIHelper.goServiceOrderListActivity(this);
                break;
        }
    }


    @Override
    @NonNull
    public MyServicePresenter createPresenter() {
        return new MyServicePresenter(MyServiceActivity.this);
    }


    @Override
    public void getCustomerServiceListFinish(boolean isRefresh, MyServiceBeanList beanList) {

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        mAdapter.isUseEmpty(true);

        // A null or empty result replaces the shown items with an empty list, whether it came from
        // a refresh or a later page, so the empty view shows.
        if (beanList == null || ListUtils.isEmpty(beanList.getCustomerServiceList())) {
            mAdapter.setNewData(new ArrayList<>());
            return;
        }

        if (isRefresh) {
            mAdapter.setNewData(beanList.getCustomerServiceList());
        } else {
            mAdapter.addData(beanList.getCustomerServiceList());
        }

        //分页是否加载
        this.checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(beanList.getTotal()), getPresenter().getPageSize());
    }


    @Override
    public void getCustomerServiceListError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Load-more is marked failed only when one is in progress; a failed pull-to-refresh only
        // stops the animation.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }
}
