/*
 * Shows a paged list of usage records for the card number passed in the "CARD_NO" extra.
 * Pull-to-refresh and the adapter's load-more both call onDataPrepare, which asks
 * UsageRecordPresenter for a page. The presenter answers through the success or failure callback
 * with the same isRefresh flag. Those callbacks decide whether to replace rows, append rows, show
 * the empty view or end paging. Pull-to-refresh is disabled while a load-more runs, and each
 * callback turns it back on.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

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
import app.zalletix.model.javabean.storeService.UsageRecordBean;
import app.zalletix.utils.DividerItemDecoration;
import app.zalletix.view.storeService.order.ServiceOrderDetailActivity;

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

public class UsageRecordActivity extends LdyBaseMvpActivity<UsageRecordContract.View, UsageRecordPresenter> implements UsageRecordContract.View {

    /**
     * Read from the intent in onCreateMvp and sent with every page request.
     */
    private String cardNo;
    //refresh
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Assigned in initRecyclerView; the result callbacks check it for null before use.
     */
    UsageRecordAdapter mAdapter;
    private View emptyView;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public UsageRecordPresenter createPresenter() {
        return new UsageRecordPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "使用记录");
        // initRecyclerView ends by requesting an auto refresh, but cardNo is assigned only after
        // it returns, so the first request depends on the refresh callback running after this
        // method finishes.
        initRecyclerView();
        if (getIntent() != null) {
            cardNo = getIntent().getStringExtra("CARD_NO");
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_swipe_list;
    }

    private void initRecyclerView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        //刷新时，禁止列表的操作
        mRefreshLayout.setDisableContentWhenRefresh(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UsageRecordAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);

        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无使用记录");

        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a load finishes, so it does not show before the first
        // page has been requested.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off during load-more so a refresh and a next-page
                // load do not run together; both result callbacks switch it back on.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });
        // Fires onRefresh, which loads the first page through onDataPrepare(true).
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UsageRecordBean.AcountConsumptionBean bean = mAdapter.getData().get(position);
                // Only rows with a non-blank order id open ServiceOrderDetailActivity, passing the
                // id as "ORDER_ID"; other rows only show a toast.
                if (bean != null && StringUtils.notBank(bean.getOrderId())){
                    Intent intent = new Intent(UsageRecordActivity.this, ServiceOrderDetailActivity.class);
                    intent.putExtra("ORDER_ID", bean.getOrderId());
                    startActivity(intent);
                }else {
                   showToast("暂无订单号");
                }

            }
        });
    }

    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getCustomerCardConsumptionList(isRefresh, cardNo);
    }


    @Override
    public void getCustomerCardConsumptionListSuccess(boolean isRefresh, UsageRecordBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The empty view stays off unless this refresh turns out empty.
        mAdapter.isUseEmpty(false);
        // A non-empty page replaces the list on refresh or is appended on load-more, then paging
        // is checked. An empty refresh clears the list and shows the empty view. An empty
        // load-more ends paging.
        if (bean != null && ListUtils.notEmpty(bean.getAcountConsumptionList()) && mAdapter != null) {
            if (isRefresh) {
                mAdapter.setNewData(bean.getAcountConsumptionList());
            } else {
                mAdapter.addData(bean.getAcountConsumptionList());
            }
            // The total, parsed from the bean's string field, is passed to checkLoadMore together
            // with the presenter's page size and the refresh flag.
            checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(bean.getTotal()), getPresenter().getPageSize());
        } else if (isRefresh && mAdapter != null) {
            mAdapter.setNewData(new ArrayList());
            mAdapter.isUseEmpty(true);
        } else if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getCustomerCardConsumptionListFail(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed refresh clears the listed rows and shows the empty view; a failed load-more
        // keeps the existing rows and marks the load as failed in the adapter.
        if (isRefresh && mAdapter != null) {
            mAdapter.setNewData(new ArrayList());
            mAdapter.isUseEmpty(true);
        } else if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }
}
