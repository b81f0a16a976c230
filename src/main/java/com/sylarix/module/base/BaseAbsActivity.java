/*
 * An Activity base for a paged pull-to-refresh list that hands all paging state to one PagedList
 * and routes that list's abstract hooks back to this class. The activity registers itself as the
 * refresh and last-item listener, and both pull-up and reaching the last item go to
 * PagedList.loadMore. initView creates the PagedList, so it must run before any adapter or paging
 * call.
 */
package com.sylarix.module.base;

import android.view.View;
import android.widget.AdapterView;

import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 分页列表界面的基类：布局中 id 为 pull_to_refresh_adapter_view 的可刷新列表，下拉重载第一页，
 * 滚到底或上拉加载下一页；子类在 onDataPrepare 中按 getIndexPage/getPageSize 请求，
 * 结果交给 executeOnLoadDataSuccess 或 executeOnLoadFinish。
 */
public abstract class BaseAbsActivity<T extends PullToRefreshAdapterViewBase> extends BaseActivity
        implements DataLoader, AdapterView.OnItemClickListener, U1CityAdapter.OnGetViewListener,
        PullToRefreshBase.OnRefreshListener2, PullToRefreshBase.OnLastItemVisibleListener {

    protected T pullToRefreshAdapterViewBase;
    protected U1CityAdapter adapter;
    /**
     * Created in initView; every paging method below uses it.
     */
    private PagedList pagedList;

    /**
     * 请求第 getIndexPage 页；isDrawDown 为下拉刷新(第一页)。
     */
    protected abstract void onDataPrepare(boolean isDrawDown);

    /**
     * 界面建好及每次加载结束后调用，子类在此调整视图。
     */
    protected void viewHandler() {
    }

    /**
     * viewHandler runs before initData, so the subclass's view setup exists before the first page
     * is requested.
     */
    @Override
    public void init() {
        initView();
        viewHandler();
        initData();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        super.initView();
        // The list is looked up in the decor view, so the content view must already be set, as
        // BaseActivity.onCreate does before init.
        pagedList = new PagedList(this, getWindow().getDecorView(), this, this) {
            @Override
            void onDataPrepare(boolean isDrawDown) {
                BaseAbsActivity.this.onDataPrepare(isDrawDown);
            }

            @Override
            void stopLoading() {
                BaseAbsActivity.this.stopLoading();
            }

            @Override
            void viewHandler() {
                BaseAbsActivity.this.viewHandler();
            }
        };
        pullToRefreshAdapterViewBase = (T) pagedList.view;
    }

    @Override
    public void initData() {
        super.initData();
        // Requests page 1 at once. If the adapter is set only after that result arrives, it misses
        // those items, because PagedList stores items only into an adapter that already exists.
        getData(true);
    }

    /**
     * 以本界面的 onGetView 提供视图的默认适配器
     */
    public void initAdapter() {
        U1CityAdapter defaultAdapter = new U1CityAdapter(this);
        defaultAdapter.setOnGetViewListener(this);
        initAdapter(defaultAdapter);
    }

    /**
     * Call this after super.initView(), since pagedList is created there.
     */
    public void initAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        pagedList.setAdapter(adapter);
    }

    public U1CityAdapter getAdapter() {
        return adapter;
    }

    public void getData(boolean isDrawDown) {
        pagedList.getData(isDrawDown);
    }

    /**
     * Starts at 1, goes back to 1 on pull-down and rises by one after each successful load, so
     * inside onDataPrepare it is the page to fetch.
     */
    public int getIndexPage() {
        return pagedList.indexPage;
    }

    public int getPageSize() {
        return PagedList.PAGE_SIZE;
    }

    /**
     * Reflects the most recent getData call, not necessarily the one whose result is arriving.
     */
    @Override
    public boolean isDrawDown() {
        return pagedList.drawDown;
    }

    /**
     * total is the item count across all pages; PagedList compares it with the adapter count to
     * decide whether more pages remain.
     */
    @Override
    public void executeOnLoadDataSuccess(List<?> list, int total, boolean isDrawDown) {
        pagedList.onLoadSuccess(list, total, isDrawDown);
    }

    /**
     * 加载结束(失败或无需更新)：收起刷新，停止加载动画。
     */
    public void executeOnLoadFinish() {
        pagedList.onLoadFinish();
    }

    @Override
    public T getPullToRefreshAdapterViewBase() {
        return pullToRefreshAdapterViewBase;
    }

    /**
     * 有数据且已全部加载时是否显示"已全部加载"。
     */
    public void enableLoadEndViewWhenHasData(boolean enable) {
        pagedList.setLoadEndViewWhenHasData(enable);
    }

    public void setFooterText(String text) {
        pagedList.setFooterText(text);
    }

    public void setFooterViewBgColor(int colorResId) {
        pagedList.setFooterViewBgColor(colorResId);
    }

    public void setFooterVisible(int visibility) {
        pagedList.setFooterVisible(visibility);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
     * Takes the same path as pull-up; loadMore ignores it while a load is running or when nothing
     * remains.
     */
    @Override
    public void onLastItemVisible() {
        pagedList.loadMore();
    }
}
