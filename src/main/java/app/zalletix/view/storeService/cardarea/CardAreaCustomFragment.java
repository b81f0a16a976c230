/*
 * Shows the custom card area as a vertical list inside a SmartRefreshLayout. A pull-to-refresh or
 * a load-more asks the presenter for a page. The presenter answers with the raw result in
 * getCustomCardZoneList, which reads the share fields, total and homeDataList and hands
 * homeDataList to CustomDataManager. The manager replies through requestSuccess. The isRefresh and
 * total fields carry state between those two calls, telling requestSuccess whether to replace or
 * append and how to check for more pages.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.event.CardEvent;
import app.zalletix.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataManager;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.ShareBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 自定义次卡专区
 */
public class CardAreaCustomFragment extends LdyBaseMvpFragment<CardAreaContract.View, CardAreaPresenter>
        implements CardAreaContract.View,CustomDataCallback {
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    @Bind(R.id.main_layout)
    SmartRefreshLayout main;

    private BaseRecyclerAdapter mAdapter;
    /**
     * Set from each response in getCustomCardZoneList, then read later by requestSuccess to choose
     * between replacing and appending.
     */
    private boolean isRefresh;
    /**
     * Total item count reported by the server. requestSuccess passes it to checkLoadMore together
     * with a page size of 10.
     */
    private int total;
    /**
     * getCustomCardZoneList dereferences this, so lazyLoadData must have run before a response is
     * handled.
     */
    private CustomDataManager customDataManager;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_card_custom;
    }

    @Override
    protected void onViewCreatedMvp() {
        initRecycView();
    }

    private void initRecycView() {
        // The header does not push the list down, and the content ignores touches while a refresh
        // is running.
        main.setEnableHeaderTranslationContent(false);
        main.setDisableContentWhenRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecy.setLayoutManager(layoutManager);
        mAdapter = new BaseRecyclerAdapter( new ArrayList<>(), getActivity());
        mRecy.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false tells the presenter to fetch the next page and append it.
                getPresenter().getCustomCardZoneList(false);
            }
        }, mRecy);

        main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getCustomCardZoneList(true);
            }
        });
        // Starts a refresh, which fires the listener above. This is how the first page gets
        // loaded, since lazyLoadData sends no request.
        main.autoRefresh();
    }

    protected void lazyLoadData() {
        customDataManager = new CustomDataManager(getActivity(),this);
    }

    @NonNull
    @Override
    public CardAreaPresenter createPresenter() {
        return new CardAreaPresenter(getActivity());
    }

    public static CardAreaCustomFragment newInstance() {
        return new CardAreaCustomFragment();
    }

    @Override
    public void getCardCategoryList(CardSeriesListBean data) {

    }

    @Override
    public void getDefaultCardZoneList(boolean isRefresh, CardAreaDefaultListBean cardAreaDefaultListBean) {

    }

    /**
     * Share info and the title event are posted only on a refresh. Later pages just feed
     * homeDataList to the manager. A JSONException is printed, and the refresh or load-more is
     * marked as failed.
     */
    @Override
    public void getCustomCardZoneList(boolean isRefresh,BaseAnalysis baseAnalysis) {
        JSONObject json = null;
        try {
            this.isRefresh = isRefresh;
            json = new JSONObject(baseAnalysis.getResult());
            if(isRefresh){
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(json.optString("shareTitle"));
                shareBean.setContent(json.optString("shareSubTitle"));
                shareBean.setImageDesc(json.optString("shareIconUrl"));
                //更新标题
                EventBus.getDefault().post(new CardEvent().setTitle(json.optString("title")).setShareBean(shareBean).setType(2));
            }

            // optInt yields 0 when the key is missing.
            total = json.optInt("total");
            String homeDataList = json.optString("homeDataList");
            // Parsing is handed off. The rows come back asynchronously through requestSuccess, not
            // from this call.
            customDataManager.parseViewData(homeDataList,"0");
        } catch (JSONException e) {
            e.printStackTrace();
            // This isRefresh is the parameter, which the field also holds at this point because it
            // is assigned first.
            if (isRefresh) {
                getDataError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void getDataError() {
        // Reports the refresh as failed and sets the empty layout. Load-more is marked failed only
        // if one is in progress.
        main.finishRefresh(false);
        mAdapter.setEmptyView(R.layout.custom_page_empty);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
        //刷新
        if (isRefresh) {
            main.finishRefresh();
            mAdapter.setNewData(beanList);
        } else {
            mAdapter.addData(beanList);
        }

        // An empty batch ends load-more whatever total says.
        if (ListUtils.isEmpty(beanList)) {
            mAdapter.loadMoreEnd();
        } else {
            //判断是否加载更多
            checkLoadMore(isRefresh, mAdapter, total, 10);
        }

        // The empty view is applied only when the adapter holds nothing after this batch.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setEmptyView(R.layout.custom_page_empty);
        }
    }

    @Override
    public void requestSuccess(boolean isBoolean, List<BaseDataBean> beanList) {

    }

    @Override
    public void requestError() {

    }
}
