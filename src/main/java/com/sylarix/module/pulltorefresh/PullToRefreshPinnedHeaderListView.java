/*
 * A pull-to-refresh container around a PinnedHeaderListView, so a sectioned list keeps its pinned
 * header while it supports pulling down and pulling up.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 可下拉刷新、分组头悬停的列表
 */
public class PullToRefreshPinnedHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on, so XML attributes style the container, not the list.
        PinnedHeaderListView listView = new PinnedHeaderListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }
}
