/*
 * Lists, page by page, the services a card can be used for, with the card id taken from the
 * launching intent. Pull-to-refresh calls the presenter with refresh true and load-more calls it
 * with false, both passing that card id. The presenter answers through getCardCanUseServiceList,
 * which replaces or appends rows and then checks whether more pages remain. Tapping a row opens
 * the service detail. Tapping the shop button inside a row opens the stores where this card
 * applies to that service.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.storeService.CardContentListBean;
import app.zalletix.model.javabean.storeService.CardDetailBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;

public class CardContentListActivity extends LdyBaseMvpActivity<CardDetailContract.View, CardDetailPresenter> implements CardDetailContract.View {
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;
    @Bind(R.id.main_ex)
    RecyclerView mRecy;
    private String cardId;
    private CardContentListAdapter mAdapter;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * initRecycView runs last because it ends with autoRefresh, which needs the toolbar and
     * listeners set up already.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initTitle();
        initRecycView();
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);

    }

    private void initTitle() {
        mToolbarTitle.setText("次卡内容");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_card_content_list;
    }

    @NonNull
    @Override
    public CardDetailPresenter createPresenter() {
        return new CardDetailPresenter(this);
    }

    private void initRecycView() {
        Intent intent = getIntent();
        if (intent != null) {
            // cardId stays null when there is no intent or no CARD_ID extra, and null is then
            // passed to the presenter unchanged.
            cardId = intent.getStringExtra("CARD_ID");
        }

        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The refresh header does not push the list down, and the list ignores touches while a
        // refresh runs.
        mainLayout.setEnableHeaderTranslationContent(false);
        mainLayout.setDisableContentWhenRefresh(true);

        mAdapter = new CardContentListAdapter(this);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);

        // Load-more passes false so the presenter keeps its page counter and the rows are
        // appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getCardCanUseServiceList(false,cardId);
            }
        }, mRecy);

        mainLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().getCardCanUseServiceList(true,cardId);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.goServiceDetail(CardContentListActivity.this,mAdapter.getData().get(position).getServiceId());
            }
        });

        // Child clicks come from tv_card_shop, which the adapter registers in convert.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //在哪个门店使用
                UIHelper.goCardApplyStore(CardContentListActivity.this,cardId
                        ,mAdapter.getData().get(position).getServiceId()
                        ,mAdapter.getData().get(position).getServiceName());
            }
        });

        // autoRefresh fires the refresh listener set above, so it triggers the first page load.
        mainLayout.autoRefresh();

    }

    /**
     * This screen does not use card detail data; the method exists only to satisfy the shared
     * contract.
     */
    @Override
    public void getCardDetailData(CardDetailBean cardDetailBean) {

    }

    /**
     * Any failure shows the empty layout and ends the refresh as failed. Load-more is marked
     * failed only if one is in progress, so its retry footer appears.
     */
    @Override
    public void error(String msg) {
        mAdapter.setEmptyView(R.layout.custom_page_empty);
        mainLayout.finishRefresh(false);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getCardCanUseServiceList(boolean isRefresh, CardContentListBean cardContentListBean) {
        if (isRefresh) {
            mainLayout.finishRefresh(true);
            mAdapter.setNewData(cardContentListBean.getCardCanUseServiceList());
        } else {
            mAdapter.addData(cardContentListBean.getCardCanUseServiceList());
        }
        // The total arrives as a string and is parsed before it reaches checkLoadMore in the base
        // activity, together with 10 as the page size.
        checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(cardContentListBean.getTotal()), 10);

        // If nothing is shown after this response, the empty layout replaces the list and the
        // refresh is marked failed, even on the refresh path that already finished it as
        // successful.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setEmptyView(R.layout.custom_page_empty);
            mainLayout.finishRefresh(false);
        }
    }
}
