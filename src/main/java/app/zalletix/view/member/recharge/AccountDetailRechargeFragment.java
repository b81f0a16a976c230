/*
 * Shows the customer's recharge records as a paged list with pull-to-refresh. A pull, or the lazy
 * first load, asks the presenter with isRefresh true, and reaching the end asks with false. The
 * presenter replies through getRechargeAccountListSuccess or getDataError. Those close the header,
 * replace or append rows, and set the load-more footer. The layout is the same one the consumption
 * screen uses.
 */
package app.zalletix.view.member.recharge;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

/**
 * 账户明细 --- 充值明细 Fragment
 *
 */
public class AccountDetailRechargeFragment extends LdyBaseMvpFragment<RechargeContract.View, RechargePresenter>
        implements RechargeContract.View {
    private static final String TAG = AccountDetailRechargeFragment.class.getSimpleName();
    /**
     * 空布局id
     */
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
    /**
     * 充值明细列表adapter
     */
    private RechargeDetailAdapter mRechargeDetailAdapter;
    /**
     * 刷新布局
     */
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 显示充值明细的列表
     */
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    @Override
    protected void onViewCreatedMvp() {
        //沉浸式状态栏
        setImmersion();
        initView();
    }

    /**
     * 初始化列表
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(linearLayoutManager);
        //设置适配器
        mRechargeDetailAdapter = new RechargeDetailAdapter(mContext, R.layout.item_account_detail_recharge);
        mRvConsumptionMain.setAdapter(mRechargeDetailAdapter);
        mRechargeDetailAdapter.setEmptyView(R.layout.empty_view_custom_default, mRvConsumptionMain);
        // The empty view is attached but suppressed until the first reply, so a list that has not
        // loaded yet does not show the empty layout.
        mRechargeDetailAdapter.isUseEmpty(false);
        //设置加载更多
        mRechargeDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request passes false, so the reply is appended after the rows
                // already shown.
                loadRechargeDetailData(false);
            }
        }, mRvConsumptionMain);
        //设置下拉刷新功能
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // While a refresh runs, touches on the list are blocked, so rows about to be replaced
        // cannot be scrolled or tapped.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull passes true, which makes the presenter reset its page index before
                // requesting.
                loadRechargeDetailData(true);
            }
        });
    }

    /**
     * 获取充值明细数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadRechargeDetailData(boolean isRefresh) {
        getPresenter().loadRechargeDetailDataList(isRefresh);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected void lazyLoadData() {
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(getContext());
    }

    @Override
    public void getRechargeAccountListSuccess(boolean isRefresh, RechargeDetailItemBean rechargeDetailItemBean) {
        // Whichever reply arrives, pulling is enabled again and the header is closed, so the list
        // does not stay stuck refreshing.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mRechargeDetailAdapter.isUseEmpty(true);

        // When the body is null, only the header and the empty view change; rows and footer keep
        // their state.
        if (rechargeDetailItemBean != null) {
            List<RechargeDetailItemBean.RechargeAccountBean> mRechargeDetailItemBeanList = rechargeDetailItemBean.getRechargeAccountList();
            if (isRefresh) {
                mRechargeDetailAdapter.setNewData(mRechargeDetailItemBeanList);
            } else {
                mRechargeDetailAdapter.addData(mRechargeDetailItemBeanList);
            }
            //加载更多
            int total = rechargeDetailItemBean.getTotal();
            // The total is compared with the page size, not with the rows already loaded. With
            // pages of 10, a total of 8 ends and hides the footer at once. A total of 25 sends
            // every non-empty page to checkLoadMore, and only an empty page ends loading here.
            if (!ListUtils.isEmpty(rechargeDetailItemBean.getRechargeAccountList())
                    && total > getPresenter().getPageSize()) {
                checkLoadMore(isRefresh, mRechargeDetailAdapter, rechargeDetailItemBean.getTotal(), getPresenter().getPageSize());
            } else {
                mRechargeDetailAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void getDataError(BaseAnalysis baseAnalysis) {
        mRechargeDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The footer is marked failed only if a load-more was running, so a failed refresh does
        // not touch it.
        if (mRechargeDetailAdapter.isLoading()) {
            mRechargeDetailAdapter.loadMoreFail();
        }
    }
}
