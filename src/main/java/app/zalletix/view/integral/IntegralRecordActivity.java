/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more.
 * onCreateMvp wires the refresh layout, starts an automatic refresh and builds the adapter. Both
 * refresh and load-more call onDataPrepare, which asks the presenter for a page only when a user
 * is logged in. The presenter answers through getPointExchangeListFinish, which re-enables refresh
 * and then replaces or appends data. Tapping an item's code image opens a StandardCodeDialog with
 * the record's exchange type and code. onResume and onPause report the page to Umeng and Baidu
 * statistics.
 */
package app.zalletix.view.integral;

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
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.ExchageRecordBean;
import app.zalletix.model.javabean.integral.ExchangeRecordList;
import app.zalletix.presenter.integral.IntegralRecordContract;
import app.zalletix.presenter.integral.IntegralRecordPresenter;
import app.zalletix.view.coupon.StandardCodeDialog;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IntegralRecordActivity extends LdyBaseMvpActivity<IntegralRecordContract.View, IntegralRecordPresenter> implements IntegralRecordContract.View {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initRecyclerView and shared by the load-more, click and result callbacks.
     */
    IntegralRecordAdapter mAdapter;

    /**
     * Replaced on each showCodeDialog call, so only the latest dialog is referenced.
     */
    private StandardCodeDialog dialog;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_service;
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
        // Keeps the list still while the header is pulled down. It also blocks touches on the list
        // during a refresh, so rows cannot be scrolled or tapped while they are being replaced.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // autoRefresh fires the listener above, so the first page is requested with isRefresh true
        // without the user pulling.
        mRefreshLayout.autoRefresh();
        initRecyclerView();
    }


    private void initTitle() {
        mToolbarTitle.setText("兑换记录");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    @NonNull
    @Override
    public IntegralRecordPresenter createPresenter() {
        return new IntegralRecordPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "兑换记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
        StatService.onPageStart(this, "兑换记录");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IntegralRecordAdapter(R.layout.item_integral_record);
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Inflated without a parent because the adapter places the empty view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyViewIv = view.findViewById(R.id.empty_view_iv);
        emptyViewIv.setImageResource(R.drawable.empty_image_article);
        TextView emptyViewTv = view.findViewById(R.id.empty_view_tv);
        emptyViewTv.setText("暂无内容，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(view);
        // Hidden until a refresh comes back empty, so the placeholder does not show before the
        // first page arrives.
        mAdapter.isUseEmpty(false);
        //设置上拉加载更多View
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh stays off until getPointExchangeListFinish turns it back on, so a pull
                // cannot start a refresh while a page is being appended.
                mRefreshLayout.setEnableRefresh(false);//加载更多的时候禁止刷新
                onDataPrepare(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data directly.
                final ExchageRecordBean exchageRecord = mAdapter.getData().get(position);
                // IntegralRecordAdapter registers only the code image as a child click target, so
                // that is the single case handled here.
                switch (view.getId()) {
                    case R.id.iv_integral_record_code:
                        if (exchageRecord != null) {
                            showCodeDialog(exchageRecord.getExchangeType(), exchageRecord.getExchageCode());
                        }
                        break;
                }
            }
        });
    }

    protected void showCodeDialog(int exchangeType, String recordId) {
        // Each call creates a new StandardCodeDialog and passes it the type and code through
        // setStandCode.
        dialog = new StandardCodeDialog(this);
        dialog.setStandCode(exchangeType, recordId);
    }

    protected void onDataPrepare(boolean isRefresh) {
        // When nobody is logged in, no request reaches the presenter.
        if (Constants.hasLogined()) {
            getPresenter().getExchangeRecordList(isRefresh);
        }
    }

    @Override
    public void getPointExchangeListFinish(boolean isRefresh, ExchangeRecordList exchangeRecordList) {
        // Runs first on every result, so refresh is restored after a load-more whatever the
        // outcome.
        mRefreshLayout.setEnableRefresh(true);//恢复刷新
        mRefreshLayout.finishRefresh();

        // A null or empty result on refresh clears the list and shows the empty view. On load-more
        // it keeps the data, ends the load-more (a null result, from a failed request, marks it
        // failed) and returns before checkLoadMore.
        if (exchangeRecordList == null || ListUtils.isEmpty(exchangeRecordList.getPointExchageList())) {
            if (isRefresh) {
                // An empty list replaces the old records, and the empty view is then switched on
                // to show in their place.
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            } else if (exchangeRecordList == null) {
                mAdapter.loadMoreFail();
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }

        // A refresh replaces the records, and a load-more appends the new page to the end.
        if (isRefresh) {
            mAdapter.setNewData(exchangeRecordList.getPointExchageList());
        } else {
            mAdapter.addData(exchangeRecordList.getPointExchageList());
        }
        // The total arrives as a string and is parsed. checkLoadMore receives it with the refresh
        // flag, the adapter and the presenter's page size.
        checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(exchangeRecordList.getTotal()), getPresenter().getPageSize());
    }
}
