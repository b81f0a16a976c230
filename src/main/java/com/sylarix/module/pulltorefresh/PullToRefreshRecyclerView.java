/*
 * A pull-to-refresh container around a RecyclerView whose edge tests use canScrollVertically, so
 * they work without reading child positions.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的 RecyclerView，布局管理器由使用者设置。
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // -1 asks about scrolling toward the top; content too short to scroll counts as being at
        // the top.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // 1 asks about scrolling toward the bottom; content too short to scroll also counts as
        // being at the bottom.
        return !getRefreshableView().canScrollVertically(1);
    }
}
