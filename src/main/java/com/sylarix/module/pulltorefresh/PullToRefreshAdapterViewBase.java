/*
 * Adds AbsListView specifics to PullToRefreshBase, judging the top and bottom edges by the first
 * and last child views. The container registers itself as the list's only scroll listener and
 * forwards each event to a listener set through setOnScrollListener. onScroll keeps a near-the-end
 * flag, and onScrollStateChanged reads it to fire the last-item callback when scrolling comes to
 * rest.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 列表类(AbsListView)的下拉刷新，另可监听滚到最后一项。
 */
public abstract class PullToRefreshAdapterViewBase<V extends AbsListView> extends PullToRefreshBase<V>
        implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener onScrollListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This takes the list's single listener slot; setting a listener on the list directly
        // would replace it and stop both the forwarding and the last-item detection.
        getRefreshableView().setOnScrollListener(this);
    }

    /**
     * 列表自身的滚动监听由本类占用，外部的监听经这里转交。
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The callback fires each time scrolling goes idle while the flag is set, so a fling
        // toward the end reports once it stops.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The test already passes one item before the last: with 20 items, first 10 and 9 visible,
        // 10 + 9 = 19 >= 19 while item 19 is not yet shown.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        V list = getRefreshableView();
        if (list.getChildCount() == 0) {
            // An empty list counts as being at the top, so a pull-down can start.
            return true;
        }
        View first = list.getChildAt(0);
        // The first row must be fully shown, with its top not above the top padding.
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        V list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            // An empty list also counts as being at the bottom, so a pull-up works on it.
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last row must be the adapter's last item and end no lower than the list's height
        // minus its bottom padding.
        return list.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
