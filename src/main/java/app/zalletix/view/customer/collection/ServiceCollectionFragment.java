/*
 * Shows the customer's favourite store services through a presenter instead of calling the API
 * directly. Refresh and the first lazy load call refreshList, and load-more asks the presenter for
 * the next page. The presenter answers through showServiceFavorListData, which replaces or appends
 * rows and decides whether paging continues. A long press asks for confirmation before the
 * presenter is told to drop the favourite.
 */
package app.zalletix.view.customer.collection;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.ServiceCollectListBean;
import app.zalletix.model.javabean.storeService.StoreServiceBean;
import app.zalletix.presenter.customer.ServiceCollectContract;
import app.zalletix.presenter.customer.ServiceCollectPresenter;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.storeService.StoreServiceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏 - 服务: the favourite store services, paged. A tap opens the service; a long press
 * offers to remove it from the favourites.
 */
public class ServiceCollectionFragment extends LdyBaseMvpFragment<ServiceCollectContract.View, ServiceCollectPresenter>
        implements ServiceCollectContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private StoreServiceAdapter mAdapter;

    @NonNull
    @Override
    public ServiceCollectPresenter createPresenter() {
        // The presenter is created with the fragment's context and talks back through this
        // fragment as its view.
        return new ServiceCollectPresenter(mContext);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void onViewCreatedMvp() {
        // Runs in the MVP view-created hook, after the presenter exists, so the listeners below
        // can call getPresenter.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.collection_srl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StoreServiceAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.goServiceDetail(mContext, mAdapter.getItem(position).getServiceId());
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showCancelDialog(mAdapter.getItem(position));
                // Returning true consumes the long press, so a normal tap is not also reported.
                return true;
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for an appended page. No page number is passed, so the presenter
                // tracks which page comes next.
                getPresenter().getServiceFavorList(false, String.valueOf(Constants.getCustomerId()));
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        mRefreshLayout.autoRefresh();
    }

    private void showCancelDialog(final StoreServiceBean service) {
        // A new dialog is built for each long press and holds the pressed service for its confirm
        // button.
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.getTitleView().setText("确定取消收藏该服务？");
        dialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so it closes whether or not the
                // removal succeeds.
                dialog.dismiss();
                // Type "0" removes the favourite; success reloads the list.
                getPresenter().submitCollectState(service.getServiceId(), "0");
            }
        });
        dialog.show();
    }

    @Override
    public void showServiceFavorListData(boolean isRefresh, ServiceCollectListBean bean) {
        mRefreshLayout.finishRefresh();
        // A null bean is treated as a failed load: the footer shows failure and the current rows
        // stay.
        if (bean == null) {
            mAdapter.loadMoreFail();
            return;
        }
        if (isRefresh) {
            // A refresh replaces the rows even with a null service list. An appended page is added
            // only when present.
            mAdapter.setNewData(bean.getServiceList());
        } else if (bean.getServiceList() != null) {
            mAdapter.addData(bean.getServiceList());
        }
        // The shared base-fragment check gets the server total and the presenter's page size to
        // choose between more and end.
        checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
    }

    @Override
    public void refreshList() {
        // true restarts paging from the first page. This is the path for pull-to-refresh and the
        // first lazy load.
        getPresenter().getServiceFavorList(true, String.valueOf(Constants.getCustomerId()));
    }
}
