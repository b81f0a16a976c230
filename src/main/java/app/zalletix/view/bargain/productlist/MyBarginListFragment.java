/*
 * Shows one page of the bargain list, filtered by the type id passed through newInstance, with
 * pull-to-refresh, paged loading and live countdowns. Becoming visible triggers an automatic
 * refresh, whose listener asks the presenter for the first page; load-more asks for the next page.
 * The presenter answers through getMyBarginListSuccess or getDataError. Success wraps each record
 * with its remaining milliseconds, replaces or appends the adapter data, and restarts a single
 * CountDownTimer that lowers every wrapper by 100 ms per tick and asks the adapter to redraw the
 * digits.
 */
package app.zalletix.view.bargain.productlist;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.bargain.MyBarginItemWrapBean;
import app.zalletix.model.javabean.bargain.MyBarginListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.module.common.Debug;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的砍价列表
 */
public class MyBarginListFragment extends LdyBaseMvpFragment<MyBarginListContract.View, MyBarginListPresenter>
        implements MyBarginListContract.View {

    private static final int DECORATION_SIZE = 14;
    private static final String TYPE_KEY = "typeKey";


    @Bind(R.id.my_bargin_list_refresh_srl)
    SmartRefreshLayout mSrlRefresh;

    @Bind(R.id.my_bargin_list_container_rv)
    RecyclerView mRvContainer;
    private MyBarginListAdapter mBarginListAdapter;
    private static final String TAG = MyBarginListFragment.class.getSimpleName();

    private static final long COUNTDOWN_TICK_TIME = 100;
    /**
     * Thirty days in milliseconds is 2,592,000,000. The 30L keeps the product in long, because it
     * exceeds the int maximum of 2,147,483,647.
     */
    private static final long COUNTDOWN_MAX_TIME = 30L * 24 * 60 * 60 * 1000;

    /**
     * The type id sent with every list request; it stays 0 when no arguments were set.
     */
    private int mListType = 0;

    /**
     * Holds the adapter's current items after each successful load. The countdown decrements these
     * wrappers, which are the same objects the adapter reads when it redraws.
     */
    private List<MyBarginItemWrapBean> mMyBarginItemWrapBeanList = new ArrayList<>();

    public static MyBarginListFragment newInstance(int typeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, typeId);
        MyBarginListFragment myBarginListFragment = new MyBarginListFragment();
        myBarginListFragment.setArguments(bundle);
        return myBarginListFragment;
    }

    @Override
    public void getDataError() {
        // Both response paths re-enable pull-to-refresh, stop its animation and turn on the empty
        // view. initView keeps the empty view off so it does not show before the first response.
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.finishRefresh();
        mBarginListAdapter.isUseEmpty(true);
        // Only a pending load-more is marked as failed, which lets the user retry it.
        if (mBarginListAdapter.isLoading()) {
            mBarginListAdapter.loadMoreFail();
        }
    }

    @Override
    public void getMyBarginListSuccess(boolean pIsRefresh, MyBarginListBean pBarginItemBeanList) {
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.finishRefresh();
        mBarginListAdapter.isUseEmpty(true);
        if (pBarginItemBeanList != null) {
            List<MyBarginItemWrapBean> tempList = new ArrayList<>();
            for (MyBarginListBean.MyBarginItemBean myBarginItemBean : pBarginItemBeanList.getCustomerBargainList()) {
                MyBarginItemWrapBean wrapBean = new MyBarginItemWrapBean();
                wrapBean.setMyBarginItemBean(myBarginItemBean);
                try {
                    // Remaining time is end time minus server time, not device time. For 12:00:00
                    // against 11:30:00 on the same day it is 1,800,000 ms. If either string fails
                    // to parse, the wrapper is still added without this value being set.
                    long barginEndTime = mSimpleDateFormat.parse(myBarginItemBean.getBargainEndTime()).getTime();
                    long serverEndTime = mSimpleDateFormat.parse(myBarginItemBean.getServerTime()).getTime();
                    wrapBean.setAllMsc(barginEndTime - serverEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tempList.add(wrapBean);
            }
            // A refresh replaces the list, and a load-more appends the new page.
            if (pIsRefresh) {
                mBarginListAdapter.setNewData(tempList);
            } else {
                mBarginListAdapter.addData(tempList);
            }
            mMyBarginItemWrapBeanList = mBarginListAdapter.getData();
            // A non-empty page hands the total and the page size to checkLoadMore; an empty page
            // ends paging.
            if (!ListUtils.isEmpty(pBarginItemBeanList.getCustomerBargainList())) {
                checkLoadMore(pIsRefresh, mBarginListAdapter, BaseParser.parseInt(pBarginItemBeanList.getTotal()),
                        getPresenter().getPageSize());
            } else {
                mBarginListAdapter.loadMoreEnd();
            }
            // The timer restarts after each load so the ticks count down from the freshly parsed
            // times.
            startTimer();
        }
    }

    @NonNull
    @Override
    public MyBarginListPresenter createPresenter() {
        return new MyBarginListPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mListType = bundle.getInt(TYPE_KEY, 0);
        }
        setImmersion();
        initView();
    }

    /**
     * Parses both time strings of each record with one pattern, and only their difference is kept.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void initView() {

        mBarginListAdapter = new MyBarginListAdapter(R.layout.item_my_bargin_list);
        mRvContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvContainer.setAdapter(mBarginListAdapter);
        mRvContainer.setHasFixedSize(true);
        mBarginListAdapter.setEmptyView(R.layout.my_bargin_list_empty, mRvContainer);
        mBarginListAdapter.isUseEmpty(false);

        mBarginListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked view is the action button, so its current label selects what
                // happens.
                clickSwitchBiz(((TextView) view).getText().toString(), position);
            }
        });
        mBarginListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                go2BarginDetailActivity(position);
            }
        });
        mSrlRefresh.setEnableHeaderTranslationContent(false);
        mSrlRefresh.setDisableContentWhenRefresh(true);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        // Passing mRvContainer lets the adapter watch its scrolling and request the next page.
        mBarginListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryData(false);
            }
        }, mRvContainer);
    }

    private void queryData(boolean isRefresh) {
        getPresenter().getMyBarginList(isRefresh, mListType);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_my_bargin_list;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh shows the header and fires the refresh listener, which calls
        // queryData(true).
        mSrlRefresh.autoRefresh();

    }

    private void clickSwitchBiz(String btnText, int position) {

        MyBarginListBean.MyBarginItemBean myBarginItemBean = mBarginListAdapter.getData().get(position)
                .getMyBarginItemBean();
        // An empty label and the first red-styled label both open the detail page. Labels not
        // listed here do nothing.
        switch (btnText) {
            case "":
            case "邀请好友":
                go2BarginDetailActivity(position);
                break;
            case "再砍一次":
                UIHelper.goBargainProDeatilActivity(mContext, myBarginItemBean.getLocalItemId(),
                        myBarginItemBean.getBargainId(), "", "");
                break;
            case "查看订单":
                UIHelper.startOrderDetail(mContext, myBarginItemBean.getOrderId());
                break;
            case "提交订单":
                UIHelper.startBargainCheckOrder(getActivity(), myBarginItemBean.getBargainDetailId());
                break;
            default:
                break;
        }
    }

    private void go2BarginDetailActivity(int position) {
        UIHelper.goCustomerBargainDetail(mContext,
                mBarginListAdapter.getData().get(position).getMyBarginItemBean().getBargainDetailId());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible it reloads from the first page, and that load
        // restarts the timer.
        mSrlRefresh.autoRefresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Pauses the countdown while the page is hidden; the timer object is kept for the next
        // start.
        stopTimer();
    }

    private CountDownTimer countDownTimer;

    /**
     * Cancels and drops the timer, so the next startTimer builds a new one.
     */
    public void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 更新列表各项的剩余时间
     */
    private void updateLatestValidTime() {
        // Lowers each remaining time by one tick and clamps it at zero; for example, 250 becomes
        // 150 and 50 becomes 0.
        for (int i = 0, itemCount = mMyBarginItemWrapBeanList.size(); i < itemCount; i++) {
            mMyBarginItemWrapBeanList.get(i).setAllMsc(
                    mMyBarginItemWrapBeanList.get(i).getAllMsc() - COUNTDOWN_TICK_TIME < 0 ?
                            0 :
                            mMyBarginItemWrapBeanList.get(i).getAllMsc() - COUNTDOWN_TICK_TIME);
        }
    }

    /**
     * Builds the one shared timer on first use. Cancelling before start makes a repeated call
     * restart the timer instead of adding a second sequence of ticks.
     */
    public void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(COUNTDOWN_MAX_TIME, COUNTDOWN_TICK_TIME) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The data is lowered before the redraw so that the digits show the new
                    // values.
                    updateLatestValidTime();
                    if (mBarginListAdapter != null) {
                        mBarginListAdapter.refreshCountDownUi();
                    }
                }

                @Override
                public void onFinish() {
                    Debug.d(TAG, "倒计时结束");
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Leaves countDownTimer set, so startTimer reuses the same object.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
