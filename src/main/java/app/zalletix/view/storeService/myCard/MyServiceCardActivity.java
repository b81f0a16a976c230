package app.zalletix.view.storeService.myCard;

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
import app.zalletix.model.javabean.storeService.MyServiceCardBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyServiceCardActivity extends LdyBaseMvpActivity<MyServiceCardContract.View, MyServiceCardPresent> implements MyServiceCardContract.View {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyServiceCardAdapter mAdapter;
    private boolean isShiXiao = false;
    private List<MyServiceCardBean.customerCardListBean> cardList;
    private View emptyView;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        isShiXiao = getIntent().getBooleanExtra("isShiXiao", false);
        initTitle();
        initView();

    }

    private void initTitle() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarRightIv.setImageResource(R.drawable.ic_shixiaok);
        if (isShiXiao) {
            mToolbarTitle.setText("已失效");
            mToolbarRightIv.setVisibility(View.GONE);
        } else {
            mToolbarTitle.setText("我的卡");
            mToolbarRightIv.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        cardList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCardList(true);
            }
        });
        MaterialHeader refreshHeader = new MaterialHeader(this);
        refreshHeader.setColorSchemeColors(U1CityOutdateUtils.getColor(R.color.main_color));
        refreshHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(refreshHeader);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyServiceCardAdapter(R.layout.item_service_my_card, this);

        mAdapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.ic_ka);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        if (isShiXiao) {
            emptyTv.setText("没有失效卡哦~");
        } else {
            emptyTv.setText("暂时没有任何卡哟~");
        }
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRefreshLayout.setEnableRefresh(false);
                getCardList(false);
            }
        }, mRecyclerView);

        mRefreshLayout.autoRefresh();
    }

    private void getCardList(boolean isRefresh) {
        if (isShiXiao) {
            getPresenter().getCustomerCardList(isRefresh, "0");
        } else {
            getPresenter().getCustomerCardList(isRefresh, "1");
        }

    }


    @OnClick(R.id.toolbar_right_iv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                startActivity(new Intent(MyServiceCardActivity.this, MyServiceCardActivity.class).putExtra("isShiXiao",true));
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_service_card;
    }

    @NonNull
    @Override
    public MyServiceCardPresent createPresenter() {
        return new MyServiceCardPresent(this);
    }

    @Override
    public void getCustomerCardList(Boolean isRefresh, MyServiceCardBean cardBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (ListUtils.isEmpty(cardBean.getCustomerCardList())) {
            mAdapter.setEmptyView(emptyView);
            mAdapter.isUseEmpty(true);
        } else {
            mAdapter.isUseEmpty(false);
        }
        if (isRefresh) {
            mAdapter.setNewData(cardBean.getCustomerCardList());
        } else if (!ListUtils.isEmpty(cardBean.getCustomerCardList())) {
            mAdapter.addData(cardBean.getCustomerCardList());
        }
        checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(cardBean.getTotal()), getPresenter().getPageSize());
    }

    @Override
    public void getCustomerCardListFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(true);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }
}
