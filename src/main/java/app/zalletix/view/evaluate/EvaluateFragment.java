/*
 * Shows one tab of the evaluation center as a paged list of order items, either waiting for
 * evaluation (dataType 0) or already evaluated (any other value). newInstance stores the type in
 * the arguments and onViewCreatedMvp reads it before initView sets up the refresh layout and
 * adapter. lazyLoadData starts a refresh, and both pull-to-refresh and load-more go through
 * queryData to the presenter. Results arrive in getItemOrderEvaluationListFinish or
 * getItemOrderEvaluationListFail, which fill the adapter, push tab counts to the hosting
 * EvaluatsCenterActivity and store the reward settings later handed to EvaluateDetailActivity. An
 * EvaluateMessageEvent or a broadcast reloads page one.
 */
package app.zalletix.view.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.model.javabean.evaluate.OrderEvaluateList;
import app.zalletix.presenter.evaluate.EvaluateCenterContract;
import app.zalletix.presenter.evaluate.EvaluateCenterPresenter;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义描述： 商品评价列表-界面
 */
public class EvaluateFragment extends LdyBaseMvpFragment<EvaluateCenterContract.View, EvaluateCenterPresenter> implements EvaluateCenterContract.View {
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_max_point)
    TextView tvMaxPoint;
    private EvaluateCenterAdapter mAdapter;
    /**
     * A single instance is shared by the evaluate and public-order button handlers.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private View emptyView;
    /**
     * 0 selects the waiting list and any other value the evaluated one. It is also sent to the
     * presenter and used as the tab index in setEvaluateTotal.
     */
    private int dataType;
    /**
     * Key under which newInstance stores dataType and onViewCreatedMvp reads it back.
     */
    private static final String DATE_TYPE = "DATE_TYPE";
    /**
     * These three are copied from the latest non-empty page and are 0 until one arrives. Until
     * then, the evaluate button shows "没有可评价商品" instead of opening the form.
     */
    private int isOpenPicComment;
    private int picCommentPointNum;
    private int isEnabledEvaluation;

    public static EvaluateFragment newInstance(int dataType) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATE_TYPE, dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_evaluate_orderlist;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the OnRefreshListener set in initView, so the first visible load
        // fetches page one.
        mRefreshLayout.autoRefresh();/*自动刷新*/
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreatedMvp, which onEvent depends on.
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public EvaluateCenterPresenter createPresenter() {
        return new EvaluateCenterPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        // Without arguments dataType stays 0, the waiting list.
        if (getArguments() != null) {
            dataType = getArguments().getInt(DATE_TYPE);
        }
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        // The points hint starts visible only on the waiting tab. A later page result may still
        // hide it.
        if (dataType == 0) {
            tvMaxPoint.setVisibility(View.VISIBLE);
        } else {
            tvMaxPoint.setVisibility(View.GONE);
        }
        //刷新
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // List content is disabled while a refresh runs, so rows cannot be tapped as they are
        // being replaced.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new EvaluateCenterAdapter(R.layout.item_evaluate_order_list, dataType);
        mAdapter.openLoadAnimation();
        /*空布局*/
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_order);
        if (dataType == 0) {
            ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有待评价商品");
        } else {
            ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有已评价商品");
        }
        mAdapter.setEmptyView(emptyView);
        // The empty view is attached but suppressed. It only turns on when a refresh returns no
        // rows, so it does not flash before the first load.
        mAdapter.isUseEmpty(false);

        mRecyclerView.setAdapter(mAdapter);

        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled during a load-more so the two don't request different pages
                // at once. Both result callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);//上拉加载时禁止刷新
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The rl_goods branch skips a null item or an empty local id.
                OrderEvaluateBean mOrderEvaluateBean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_goods:
                        if (mOrderEvaluateBean != null && !StringUtils.isEmpty(mOrderEvaluateBean.getLocalItemId())) {
                            // A store id of 0 opens goods detail with the item id alone. Otherwise
                            // the store id is passed as text, for example 12 becomes "12".
                            if (mOrderEvaluateBean.getStoreId() == 0) {
                                UIHelper.startGoodsDetail(getActivity(), mOrderEvaluateBean.getLocalItemId());
                            } else {
                                UIHelper.startGoodsDetail(getActivity(), mOrderEvaluateBean.getLocalItemId(), String.valueOf(mOrderEvaluateBean.getStoreId()));
                            }
                        }
                        break;
                    case R.id.btn_to_evaluate:
                        if (!fastClickAvoider.isFastClick()) {
                            // When the last page reported 0, or no page has loaded yet, the tap
                            // shows a toast and reloads page one instead of opening the form.
                            if (isEnabledEvaluation == 0) {
                                showToast("没有可评价商品");
                                queryData(true);
                                return;
                            }
                            // The detail screen gets the picture-reward settings from the latest
                            // page along with the tapped item.
                            Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                            intent.putExtra("isOpenPicComment", isOpenPicComment);
                            intent.putExtra("picCommentPointNum", picCommentPointNum);
                            intent.putExtra("orderEvaluate", mOrderEvaluateBean);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case R.id.btn_public_order:
                        if (!fastClickAvoider.isFastClick()) {
                            Intent intent = new Intent(getActivity(), ProEvalutionListActivity.class);
                            // The local id is parsed into an Integer for the extra, so "1024"
                            // becomes 1024. A non-numeric id throws NumberFormatException here.
                            intent.putExtra("EXTRA_PRO_ID", Integer.valueOf(mOrderEvaluateBean.getLocalItemId()));
                            getActivity().startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void queryData(boolean isRefresh) {
        // true asks for the first page again and false for the next one. The result callbacks use
        // the same flag to choose between replacing and appending rows.
        getPresenter().getItemOrderEvaluationList(isRefresh, dataType);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Any broadcast delivered through the base class reloads page one.
        queryData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateDetailActivity.EvaluateMessageEvent event) {
        // Reloads after the detail screen posts its event, then posts MeFragmentEvent(true) on the
        // bus for its subscribers.
        queryData(true);
        EventBus.getDefault().post(new MeFragmentEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(getActivity(), "商品评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "商品评价");
    }
    /*商品评价列表接口*/
    @Override
    public void getItemOrderEvaluationListFinish(boolean isRefresh, OrderEvaluateList orderEvaluateList) {
        // Re-enables refresh after a load-more disabled it. This is harmless after a plain
        // refresh.
        mRefreshLayout.setEnableRefresh(true);//上拉加载完成后再允许刷新
        mRefreshLayout.finishRefresh();
        // Only a non-null result with at least one row takes this branch. Empty pages fall to the
        // else branch.
        if (orderEvaluateList != null && !ListUtils.isEmpty(orderEvaluateList.getItemOrderEvaluationList())) {
            //待评价和已评价商品数量
            int total = BaseParser.parseInt(orderEvaluateList.getTotal());
            ((EvaluatsCenterActivity) getActivity()).setEvaluateTotal(dataType, total);
            // The waiting tab also updates the evaluated tab's count from
            // alreadyEvaluationItemNum, so both counts show before the second tab has loaded.
            if (dataType == 0) {
                //已评价的数量
                ((EvaluatsCenterActivity) getActivity()).setEvaluateTotal(1, BaseParser.parseInt(orderEvaluateList.getAlreadyEvaluationItemNum()));
            }
            int commentPointNum = BaseParser.parseInt(orderEvaluateList.getCommentPointNum());
            // The hint is hidden when either number is 0, but its text is still set below and
            // nothing here makes it visible again.
            if (commentPointNum == 0 || total == 0) {
                tvMaxPoint.setVisibility(View.GONE);
            }
            isOpenPicComment = BaseParser.parseInt(orderEvaluateList.getIsOpenPicComment());//晒图是否开启(0关，1开)
            picCommentPointNum = BaseParser.parseInt(orderEvaluateList.getPicCommentPointNum());//晒图奖励积分数量
            // With commentPointNum 10 and picCommentPointNum 5, the text reads
            // "评价最高可赚10积分，晒图再送5积分".
            if (isOpenPicComment == 1) {
                StringUtils.setText(tvMaxPoint, "评价最高可赚" + commentPointNum + "积分，晒图再送" + picCommentPointNum + "积分");
            } else {
                StringUtils.setText(tvMaxPoint, "评价最高可赚" + commentPointNum + "积分");
            }
            //是否拥有可评价的商品
            isEnabledEvaluation = BaseParser.parseInt(orderEvaluateList.getIsEnabledEvaluation());
            mAdapter.isUseEmpty(false);
            if (isRefresh) {
                // A refresh replaces the rows, and a load-more appends to them.
                mAdapter.setNewData(orderEvaluateList.getItemOrderEvaluationList());
            } else {
                mAdapter.addData(orderEvaluateList.getItemOrderEvaluationList());
            }
            // Passes the server total and the presenter's page size to the base class to decide
            // whether more pages remain.
            checkLoadMore(isRefresh, mAdapter, total, getPresenter().getPageSize());
        } else {
            // An empty refresh zeroes this tab's count, hides the hint, clears the rows and shows
            // the empty view. An empty load-more only marks the end of the list.
            if (isRefresh) {
                ((EvaluatsCenterActivity) getActivity()).setEvaluateTotal(dataType, 0);
                tvMaxPoint.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<OrderEvaluateBean>());
                mAdapter.isUseEmpty(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getItemOrderEvaluationListFail(boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed refresh has restarted paging, so it clears the rows; a failed load-more keeps
        // them and offers to ask again.
        if (isRefresh) {
            mAdapter.setNewData(new ArrayList<OrderEvaluateBean>());
        } else {
            mAdapter.loadMoreFail();
        }
    }

}
