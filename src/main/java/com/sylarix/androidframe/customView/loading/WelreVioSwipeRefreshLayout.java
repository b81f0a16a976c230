/*
 * A SwipeRefreshLayout whose spinner uses the app's main colour. It adds an adapter for a
 * single-method refresh listener and a call that stops the spinner.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.sylarix.androidframe.R;

/**
 * 主题色的下拉刷新布局
 */
public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout {

    public WelreVioSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With only one colour given, the spinner keeps that colour instead of cycling through
        // several.
        setColorSchemeColors(ContextCompat.getColor(context, R.color.main_color));
    }

    /**
     * Replaces any listener set with setOnRefreshListener.
     */
    public void setmRefreshListener(final RefreshListener listener) {
        // Wraps the listener in the platform interface; the wrapper holds it as long as the layout
        // does.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Hides the spinner; the page shows any failure itself, so success changes nothing here.
     */
    public void finishRefresh(boolean success) {
        // Also stops a refresh that was started from code with setRefreshing(true).
        setRefreshing(false);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
