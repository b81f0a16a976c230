/*
 * A SwipeRefreshLayout with its own RefreshListener type, wrapped into the support library's
 * OnRefreshListener.
 */
package com.sylarix.module.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局：松手后回调 RefreshListener，加载结束时调用 finishRefresh 收起。
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmRefreshListener(final RefreshListener listener) {
        // A null listener clears the support listener instead of wrapping null; listener is final
        // so the inner class can capture it.
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * 结束刷新；success 只表示本次加载是否成功，两种情况都收起刷新圈。
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
