/*
 * Shows the goods and coupons that can be exchanged for points in a two-column grid under a header
 * row. Refresh and load more both go through queryData to the presenter, whose page comes back to
 * showData to replace or append items, with refresh off while more is loading. The header's three
 * links go through onClick to their activities, and an item tap opens the exchange detail with the
 * tapped bean. An IntegralParadiseEvent carrying refresh reloads the grid; EventBus is registered
 * when the view is created and unregistered in onDestroy.
 */
package app.zalletix.view.integral;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.core.Constants;
import app.zalletix.model.event.IntegralParadiseEvent;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.presenter.integral.IntegralParadiseContract;
import app.zalletix.presenter.integral.IntegralParadisePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分乐园: a two-column grid of goods and coupons to exchange for points, under a header that
 * opens the point detail, the exchange records and the point tasks.
 */
public class IntegralParadiseFragment extends LdyBaseMvpFragment<IntegralParadiseContract.View, IntegralParadisePresenter>
        implements IntegralParadiseContract.View, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private IntegralParadiseAdapter mAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_integral_paradise;
    }

    @NonNull
    @Override
    public IntegralParadisePresenter createPresenter() {
        return new IntegralParadisePresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // The view can be created again while the fragment is still registered, since
        // unregistering waits for onDestroy, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The grid stays in place while the header is pulled, and touches on it are blocked during
        // a refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mAdapter = new IntegralParadiseAdapter(R.layout.item_integral_exchange);
        // Inflated without a parent; its three links all go to onClick.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_integral_paradise, null);
        headView.findViewById(R.id.tv_integral_detail).setOnClickListener(this);
        headView.findViewById(R.id.tv_exchange_record).setOnClickListener(this);
        headView.findViewById(R.id.tv_integral_task).setOnClickListener(this);
        mAdapter.addHeaderView(headView);
        // Keeps the header visible when the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The header gets no offsets. Position 1 gets 10dp left and 5dp right, position 2
                // gets 5dp left and 10dp right, so both outer edges have 10dp and the columns are
                // 10dp apart; every item gets 10dp below.
                int position = parent.getChildAdapterPosition(view);
                // Position 0 is the header; odd positions are the left column.
                if (position > 0) {
                    int space10 = DimensUtil.dpToPixels(mContext, 10);
                    int space5 = DimensUtil.dpToPixels(mContext, 5);
                    outRect.bottom = space10;
                    outRect.left = position % 2 == 1 ? space10 : space5;
                    outRect.right = position % 2 == 1 ? space5 : space10;
                }
            }
        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding comes
        // first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        // Off until the first answer, so the empty view can't appear before loading.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled while a page is appended; showData enables it again.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions without a bean return null and are skipped.
                IntegralExchangeBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), IntegralExchangeProDetailActivity.class);
                    intent.putExtra(IntegralExchangeProDetailActivity.EXTRA_INTEGRAL_EXCHANGE, bean);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        mRefreshLayout.autoRefresh();
    }

    private void queryData(boolean isRefresh) {
        // Refresh and load more send the same customer id; isRefresh tells the presenter which
        // page to load.
        getPresenter().getNewPointExchaneList(isRefresh, String.valueOf(Constants.getCustomerId()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_integral_detail:
                startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
                break;
            case R.id.tv_exchange_record:
                startActivity(new Intent(getActivity(), IntegralRecordActivity.class));
                break;
            case R.id.tv_integral_task:
                startActivity(new Intent(getActivity(), IntegralTaskActivity.class));
                break;
        }
    }

    /**
     * An exchange changes the points and the remaining counts, so the grid reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegralParadiseEvent event) {
        // Events without the refresh flag are ignored.
        if (event.refresh) {
            queryData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreatedMvp.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(boolean isRefresh, IntegralExchangePageBean bean) {
        // Every answer, empty or not, re-enables refresh and allows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A missing page or an empty list clears the grid on refresh, leaving the header and the
        // empty view, and only ends load more otherwise.
        if (bean == null || ListUtils.isEmpty(bean.getPointExchageList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<IntegralExchangeBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(bean.getPointExchageList());
        } else {
            mAdapter.addData(bean.getPointExchageList());
        }
        // The base class compares the total with the page size to keep or end load more.
        checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
    }
}
