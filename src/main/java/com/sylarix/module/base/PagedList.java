/*
 * Holds the paging state for one pull-to-refresh list: the next page number, the overall total, an
 * in-flight flag and a status footer. getData starts a request through the onDataPrepare hook, and
 * onLoadSuccess or onLoadFinish ends it. loadMore starts the next page only when no load is
 * running and fewer than total items are shown.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarix.module.R;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.util.PreferencesUtils;

import java.util.List;

/**
 * BaseAbsActivity 与 BaseAbsFragment 共用的分页列表：页码、适配器、列表尾的加载状态。
 * 布局中可刷新列表的 id 为 pull_to_refresh_adapter_view。
 */
abstract class PagedList {

    /**
     * Only reported to subclasses; paging stops by comparing the adapter count with total, not by
     * page size.
     */
    static final int PAGE_SIZE = 20;

    private final Context context;
    final PullToRefreshAdapterViewBase view;
    private final TextView footer;
    U1CityAdapter adapter;
    /**
     * While a request is pending, this is the page being requested.
     */
    int indexPage = 1;
    boolean drawDown = true;
    /**
     * Zero until the first success, so loadMore never fetches before then.
     */
    private int total;
    private boolean loading;
    private boolean loadEndViewWhenHasData = true;

    @SuppressWarnings("unchecked")
    PagedList(Context context, View root, PullToRefreshBase.OnRefreshListener2 refreshListener,
              PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener) {
        this.context = context;
        // The id must exist in root; otherwise the result is null and the next call throws.
        view = (PullToRefreshAdapterViewBase) root.findViewById(R.id.pull_to_refresh_adapter_view);
        view.setOnRefreshListener(refreshListener);
        view.setOnLastItemVisibleListener(lastItemVisibleListener);
        footer = new TextView(context);
        // 12 dp converted to pixels, for example 24 at a density of 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setGravity(Gravity.CENTER);
        // A colour int read from preferences; the default 0 is transparent.
        footer.setBackgroundColor(PreferencesUtils.getIntPreferences(context, BaseApplication.FOOTER_BG_COLOR, 0));
        footer.setVisibility(View.GONE);
        AbsListView list = (AbsListView) view.getRefreshableView();
        // Only a ListView gets the footer. It is added as unselectable before any adapter is set,
        // which older Android versions require.
        if (list instanceof ListView) {
            ((ListView) list).addFooterView(footer, null, false);
        }
    }

    abstract void onDataPrepare(boolean isDrawDown);

    abstract void stopLoading();

    abstract void viewHandler();

    void setAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        ((AbsListView) view.getRefreshableView()).setAdapter(adapter);
    }

    void getData(boolean isDrawDown) {
        drawDown = isDrawDown;
        if (isDrawDown) {
            indexPage = 1;
        }
        loading = true;
        // Pull-down shows its own refresh header, so the footer changes only for load-more.
        if (!isDrawDown) {
            setFooterText("加载中...");
            footer.setVisibility(View.VISIBLE);
        }
        onDataPrepare(isDrawDown);
    }

    @SuppressWarnings("unchecked")
    void onLoadSuccess(List<?> list, int total, boolean isDrawDown) {
        this.total = total;
        if (adapter != null) {
            // Pull-down replaces the list, while load-more appends to it.
            if (isDrawDown) {
                adapter.getModels().clear();
            }
            adapter.addData((List) list);
        }
        // Advances on every success, even when the page is empty.
        indexPage++;
        int count = adapter == null ? 0 : adapter.getCount();
        // For example, with total 45: after two pages of 20 the count is 40 and the footer offers
        // more; a third page of 5 brings the count to 45 and shows the end text.
        if (count < total) {
            setFooterText("上拉加载更多");
            footer.setVisibility(View.VISIBLE);
        } else if (count == 0) {
            setFooterText("暂无数据");
            footer.setVisibility(View.VISIBLE);
        } else {
            setFooterText("已全部加载");
            footer.setVisibility(loadEndViewWhenHasData ? View.VISIBLE : View.GONE);
        }
        onLoadFinish();
    }

    void onLoadFinish() {
        loading = false;
        view.onRefreshComplete();
        stopLoading();
        viewHandler();
    }

    /**
     * 还有下一页就加载，否则收起上拉。
     */
    void loadMore() {
        // While a load is running this does nothing, and the pending result completes the refresh.
        // Otherwise, when nothing is left, it still ends the pull-up indicator.
        if (!loading && adapter != null && adapter.getCount() < total) {
            getData(false);
        } else if (!loading) {
            view.onRefreshComplete();
        }
    }

    void setLoadEndViewWhenHasData(boolean enable) {
        loadEndViewWhenHasData = enable;
    }

    void setFooterText(String text) {
        footer.setText(text);
    }

    void setFooterViewBgColor(int colorResId) {
        // Unlike the preference value, this takes a colour resource id and resolves it.
        footer.setBackgroundColor(context.getResources().getColor(colorResId));
    }

    void setFooterVisible(int visibility) {
        footer.setVisibility(visibility);
    }
}
