/*
 * Shows the customer's consumption records as a paged list with pull-to-refresh. A pull, or the
 * lazy first load, asks the presenter for data with isRefresh true, and scrolling to the end asks
 * with false. The presenter answers through getAccountConsumptionListSuccess or getDataError.
 * Those close the refresh header, replace or append the rows, and set the load-more footer. The
 * bound views and the adapter made in initView have to exist before any answer arrives.
 */
package app.zalletix.view.member.consumption;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.ConsumptionDetailItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

/**
 * 账户明细 --- 消费明细 Fragment
 *
 */
public class AccountDetailConsumptionFragment extends LdyBaseMvpFragment<ConsumptionContract.View, ConsumptionPresenter>
        implements ConsumptionContract.View {
    private static final String TAG = AccountDetailConsumptionFragment.class.getSimpleName();
    /**
     * 空布局id
     */
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
    /**
     * 消费明细列表adapter
     */
    ConsumptionDetailAdapter mConsumptionDetailAdapter;
    /**
     * 刷新布局
     */
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 显示消费明细的列表
     */
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    @NonNull
    @Override
    public ConsumptionPresenter createPresenter() {
        return new ConsumptionPresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        //沉浸式状态栏
        setImmersion();
        // initView creates the adapter that every load callback below uses, so it has to run
        // before any load is started.
        initView();
    }

    /**
     * 初始化列表
     */
    private void initView() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(linearLayoutManager);
        //设置适配器
        mConsumptionDetailAdapter = new ConsumptionDetailAdapter(mContext, R.layout.item_account_detail_consumption);
        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);
        // The empty layout is attached now but kept switched off until the first response or error
        // turns it on, so no empty view is shown before data has been asked for.
        mConsumptionDetailAdapter.setEmptyView(R.layout.empty_view_custom_default, mRvConsumptionMain);
        mConsumptionDetailAdapter.isUseEmpty(false);

        //设置加载更多
        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Reaching the end of the list asks for the next page with isRefresh false, so the
            // result is appended instead of replacing the rows.
            @Override
            public void onLoadMoreRequested() {
                loadConsumptionDetailData(false);
            }
        }, mRvConsumptionMain);

        //设置刷新
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadConsumptionDetailData(true);
            }
        });
    }

    /**
     * 获取消费明细列表数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadConsumptionDetailData(boolean isRefresh) {
        getPresenter().loadConsumptionDetailDataList(isRefresh);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh goes through the same onRefresh listener as a manual pull, so the first load
        // also resets paging.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, ConsumptionDetailItemBean consumptionDetailItemBean) {
        // The success path and the error path both re-enable pulling and close the header, so a
        // finished request never leaves the list in the refreshing state.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.isUseEmpty(true);

        // A null body only closes the header and turns on the empty view; the rows and the
        // load-more footer stay as they were.
        if (consumptionDetailItemBean != null) {
            List<ConsumptionDetailItemBean.AccountConsumptionBean> mAccountConsumptionBeanList = consumptionDetailItemBean.getAcountConsumptionList();
            //根据是否刷新，判断显示刷新数据还是添加数据
            if (isRefresh) {
                mConsumptionDetailAdapter.setNewData(mAccountConsumptionBeanList);
            } else {
                mConsumptionDetailAdapter.addData(mAccountConsumptionBeanList);
            }
            //加载更多
            mAccountConsumptionBeanList = mConsumptionDetailAdapter.getData();
            // Paging continues while the last page was non-empty and the server total is above the
            // rows now held. For example, with a total of 25 and pages of 10, the third page
            // brings the count to 25, which is not above 25, so the footer is ended and hidden.
            if (!ListUtils.isEmpty(consumptionDetailItemBean.getAcountConsumptionList()) &&
                    consumptionDetailItemBean.getTotal() > mAccountConsumptionBeanList.size()) {
                checkLoadMore(isRefresh, mConsumptionDetailAdapter, consumptionDetailItemBean.getTotal(), getPresenter().getPageSize());
            } else {
                mConsumptionDetailAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void getDataError(BaseAnalysis baseAnalysis) {
        mConsumptionDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // loadMoreFail runs only when a load-more was in progress, so a failed pull-to-refresh
        // leaves the footer alone.
        if (mConsumptionDetailAdapter.isLoading()) {
            mConsumptionDetailAdapter.loadMoreFail();
        }
    }
}
