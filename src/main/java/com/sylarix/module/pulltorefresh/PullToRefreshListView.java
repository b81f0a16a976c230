/*
 * A pull-to-refresh container whose refreshable child is a plain ListView; edge checks and scroll
 * handling come from PullToRefreshAdapterViewBase.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // The list gets the framework's android.R.id.list id, so findViewById(android.R.id.list)
        // finds it.
        listView.setId(android.R.id.list);
        return listView;
    }
}
