/*
 * Shows the default card area of one category as a two-column grid with pull-to-refresh and
 * load-more. newInstance stores the category id in the arguments, and onViewCreatedMvp reads it
 * before any request. lazyLoadData, a refresh or a load-more calls the presenter. The presenter
 * answers in getDefaultCardZoneList, which on a refresh replaces the data and posts a CardEvent
 * with the title and share info, and otherwise appends. getDataError shows the shared empty view
 * and fails any running refresh or load-more.
 */
package app.zalletix.view.storeService.cardarea;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.model.event.CardEvent;
import app.zalletix.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.model.javabean.storeService.RecommCardBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.BaseAnalysis;

import welrevio.umengcenter.share.ShareBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Function : 默认专区
 */

public class CardAreaDefaultFragment extends LdyBaseMvpFragment<CardAreaContract.View, CardAreaPresenter> implements CardAreaContract.View {

    /**
     * Argument key written by newInstance and read back in onViewCreatedMvp.
     */
    public static final String CATEGORYID = "categoryId";
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;

    /**
     * Inflated once in initRecycView and reused by both getDataError and the empty-list case.
     */
    private View emptyView;

    private CardAreaDefaultAdapter mAdapter;
    private String categoryId;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_card_area_default;
    }

    @Override
    protected void onViewCreatedMvp() {
        Bundle bundle = getArguments();
        // Without arguments, categoryId stays null and is passed to the presenter as null.
        if (bundle != null) {
            categoryId = bundle.getString(CATEGORYID);
        }
        initRecycView();
    }

    private void initRecycView() {
        // Inflated without a parent so the adapter can host it as its empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_page_empty, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂时没有任何卡哟~");
        ((ImageView)emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_ka);
        mainLayout.setEnableHeaderTranslationContent(false);
        mainLayout.setDisableContentWhenRefresh(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecy.setLayoutManager(layoutManager);
        mAdapter = new CardAreaDefaultAdapter(getActivity());
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.openLoadAnimation();//打开加载动画
        mRecy.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getDefaultCardZoneList(false, categoryId);
            }
        }, mRecy);

        mainLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getDefaultCardZoneList(true, categoryId);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses position directly as the data index, which holds while the adapter has no
                // header.
                UIHelper.goCardDetail(getActivity(), mAdapter.getData().get(position).getCardId());
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The first page is requested here directly, not through an autoRefresh.
        getPresenter().getDefaultCardZoneList(true, categoryId);
    }

    @NonNull
    @Override
    public CardAreaPresenter createPresenter() {
        return new CardAreaPresenter(getActivity());
    }

    public static CardAreaDefaultFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        args.putString(CATEGORYID, categoryId);
        CardAreaDefaultFragment fragment = new CardAreaDefaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getCardCategoryList(CardSeriesListBean data) {

    }

    @Override
    public void getDataError() {
        mAdapter.setEmptyView(emptyView);
        mainLayout.finishRefresh(false);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getDefaultCardZoneList(boolean isRefresh, CardAreaDefaultListBean cardAreaDefaultListBean) {
        if (isRefresh) {
            ShareBean shareBean = new ShareBean();
            // The share title is the shop name followed by a fixed suffix, and the image is the
            // shop logo.
            shareBean.setTitle(cardAreaDefaultListBean.getTmallShopName() + "服务次卡专区");
            shareBean.setContent("我发现了超值的次卡，分享给你~");
            shareBean.setImageDesc(cardAreaDefaultListBean.getTmallShopLogo());
            EventBus.getDefault().post(new CardEvent().setTitle(cardAreaDefaultListBean.getTitle()).setShareBean(shareBean).setType(2));
            // The refresh is finished as successful before the new data replaces the old.
            mainLayout.finishRefresh(true);
            mAdapter.setNewData(cardAreaDefaultListBean.getCardList());
        } else {
            mAdapter.addData(cardAreaDefaultListBean.getCardList());
        }
        //检查加载更多
        checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(cardAreaDefaultListBean.getTotal()), 10);
        if (mAdapter.getItemCount() == 0) {
            // An empty result shows emptyView and reports the refresh as failed, after it was
            // finished as successful above.
            mAdapter.setEmptyView(emptyView);
            mainLayout.finishRefresh(false);
        }
    }

    @Override
    public void getCustomCardZoneList(boolean isRefresh, BaseAnalysis baseAnalysis) {
    }
}
