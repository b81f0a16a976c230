/*
 * A horizontal row holding a TopLoadingView and a text label, which PullToRefreshBase uses as both
 * its header and its footer. The state methods switch the label among the three strings given to
 * the constructor. Only refreshing shows and animates the loading view, and reset hides it again.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉头/上拉尾：圆点动画加一行状态文字。子类可覆盖各状态方法换成自己的样式。
 */
public class LoadingLayout extends LinearLayout {

    private final TopLoadingView loadingView;
    private final TextView labelView;
    private final String pullLabel;
    private final String releaseLabel;
    private final String refreshingLabel;

    public LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
        super(context);
        this.pullLabel = pullLabel;
        this.releaseLabel = releaseLabel;
        this.refreshingLabel = refreshingLabel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16dp in pixels for the top and bottom padding; the label gets half of it as a left gap,
        // so at density 2 that is 32px and 16px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        loadingView = new TopLoadingView(context);
        addView(loadingView);
        labelView = new TextView(context);
        labelView.setPadding(padding / 2, 0, 0, 0);
        addView(labelView);
        // Starts in the pull state, with the loading view hidden.
        reset();
    }

    /**
     * 正在拉动，还未到可刷新的距离。
     */
    public void pullToRefresh() {
        labelView.setText(pullLabel);
    }

    /**
     * 拉过了可刷新的距离，松手即刷新。
     */
    public void releaseToRefresh() {
        labelView.setText(releaseLabel);
    }

    public void refreshing() {
        labelView.setText(refreshingLabel);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
    }

    public void reset() {
        labelView.setText(pullLabel);
        loadingView.clearAnimation();
        // GONE removes the loading view from layout, so the label is centred on its own.
        loadingView.setVisibility(View.GONE);
    }
}
