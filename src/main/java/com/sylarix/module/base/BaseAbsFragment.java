/*
 * The Fragment counterpart of BaseAbsActivity. One PagedList, built from the fragment's root view,
 * holds the page number, adapter and footer state. Pull-down, pull-up and last-item events all go
 * to it, and its viewHandler hook does nothing.
 */
package com.sylarix.module.base;

import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 分页列表 Fragment 的基类：布局中 id 为 pull_to_refresh_adapter_view 的可刷新列表，下拉重载第一页，
 * 滚到底或上拉加载下一页；子类在 onDataPrepare 中按 getIndexPage/getPageSize 请求，
 * 结果交给 executeOnLoadDataSuccess。
 */
public abstract class BaseAbsFragment<T extends PullToRefreshAdapterViewBase> extends BaseFragment
        implements DataLoader, U1CityAdapter.OnGetViewListener,
        PullToRefreshBase.OnRefreshListener2, PullToRefreshBase.OnLastItemVisibleListener {

    protected T pullToRefreshAdapterViewBase;
    protected U1CityAdapter adapter;
    private PagedList pagedList;

    /**
     * 请求第 getIndexPage 页；isDrawDown 为下拉刷新(第一页)。
     */
    protected abstract void onDataPrepare(boolean isDrawDown);

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        super.initView();
        // Uses BaseFragment's view, which onCreateView assigns before init runs, so the list can
        // be found here.
        pagedList = new PagedList(getActivity(), view, this, this) {
            @Override
            void onDataPrepare(boolean isDrawDown) {
                BaseAbsFragment.this.onDataPrepare(isDrawDown);
            }

            @Override
            void stopLoading() {
                BaseAbsFragment.this.stopLoading();
            }

            @Override
            void viewHandler() {
            }
        };
        // Unchecked: the view found there is assumed to be the subclass's T type.
        pullToRefreshAdapterViewBase = (T) pagedList.view;
    }

    @Override
    public void initData() {
        super.initData();
        // Page 1 is requested as soon as the view exists. The adapter must already be set, in
        // initView after super, or the first page's items are not stored.
        getData(true);
    }

    public void initAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        pagedList.setAdapter(adapter);
    }

    public void getData(boolean isDrawDown) {
        pagedList.getData(isDrawDown);
    }

    /**
     * The page to request inside onDataPrepare; PagedList advances it after each success.
     */
    public int getIndexPage() {
        return pagedList.indexPage;
    }

    public int getPageSize() {
        return PagedList.PAGE_SIZE;
    }

    @Override
    public boolean isDrawDown() {
        return pagedList.drawDown;
    }

    @Override
    public void executeOnLoadDataSuccess(List<?> list, int total, boolean isDrawDown) {
        // Fills the adapter, moves on to the next page and updates the footer. It also ends the
        // refresh and the loading animation.
        pagedList.onLoadSuccess(list, total, isDrawDown);
    }

    @Override
    public T getPullToRefreshAdapterViewBase() {
        return pullToRefreshAdapterViewBase;
    }

    public void setFooterViewBgColor(int colorResId) {
        pagedList.setFooterViewBgColor(colorResId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagedList.loadMore();
    }

    /**
     * Ignored while a load is running, and once the adapter holds total items.
     */
    @Override
    public void onLastItemVisible() {
        pagedList.loadMore();
    }
}
