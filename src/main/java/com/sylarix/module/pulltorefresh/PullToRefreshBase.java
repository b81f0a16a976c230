/*
 * A vertical LinearLayout that stacks a header LoadingLayout, the refreshable view and a footer
 * LoadingLayout. Negative top and bottom padding equal to their heights keeps both hidden at rest.
 * onInterceptTouchEvent claims a vertical drag past the touch slop when the child is at its edge
 * and the mode allows it. onTouchEvent then scrolls the whole container through pullEvent, which
 * switches the label once the pull reaches the header or footer height. On release past that
 * point, startRefreshing holds the layout open and calls the listener; onRefreshComplete scrolls
 * back to 0 and resets the state.
 */
package com.sylarix.module.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新/上拉加载容器：刷新头、可刷新的视图、加载尾纵向排列，头尾平时藏在边界外，拉动时滚动露出。
 *
 * @param <V> 可刷新的视图类型
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

    /**
     * Halves finger movement: a 200px drag scrolls the layout 100px.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Duration in milliseconds of each smoothScrollTo animation.
     */
    private static final int SCROLL_DURATION = 200;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final V refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.BOTH;
    /**
     * The direction of the current drag; it is set when the drag is intercepted and read by
     * pullEvent and startRefreshing.
     */
    private Mode currentMode;
    private OnRefreshListener2<V> refreshListener;
    private boolean scrollingWhileRefreshingEnabled = true;
    private boolean refreshing;
    private boolean beingDragged;
    /**
     * True once the pull has reached the layout's height; on release it decides between refreshing
     * and snapping back.
     */
    private boolean readyToRelease;
    private float initialY;
    private float lastY;
    private final int touchSlop;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, "下拉刷新", "释放立即刷新", "正在刷新...");
        footerLayout = new LoadingLayout(context, "上拉加载更多", "释放加载更多", "正在加载...");
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the refreshable view fill the space left between header and
        // footer.
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updatePadding();
    }

    protected abstract V createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新的视图已滚到顶端，可以开始下拉。
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新的视图已滚到底端，可以开始上拉。
     */
    protected abstract boolean isReadyForPullEnd();

    public V getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<V> listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 刷新中是否允许滚动列表。
     */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    /**
     * 换用自己的加载尾。
     */
    public void setFooterLayout(LoadingLayout footer) {
        removeView(footerLayout);
        footerLayout = footer;
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updatePadding();
    }

    /**
     * 结束刷新状态，头尾收回。
     */
    public void onRefreshComplete() {
        refreshing = false;
        readyToRelease = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    private void updatePadding() {
        // Measured without constraints because this runs before the layout has any size of its
        // own.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerLayout.measure(unspecified, unspecified);
        footerLayout.measure(unspecified, unspecified);
        // Negative padding puts the header above the top edge and the footer below the bottom
        // edge; a negative scroll y brings the header into view.
        setPadding(0, -headerLayout.getMeasuredHeight(), 0, -footerLayout.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // initialY anchors the pull distance for the whole gesture.
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    // While refreshing, touches are intercepted only when scrolling is disabled,
                    // which keeps them away from the child.
                    return !scrollingWhileRefreshingEnabled;
                }
                // dy is measured from the last point that passed the slop, not always from the
                // down point.
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.canPullStart() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        beingDragged = true;
                    } else if (dy < 0 && mode.canPullEnd() && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        beingDragged = true;
                    }
                    // lastY moves on even when no drag starts, so later moves compare against this
                    // point.
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // The down event is claimed only when a pull could start, so later moves reach
                // this view if no child took them.
                return mode != Mode.DISABLED && (isReadyForPullStart() || isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // beingDragged is already cleared here, so the next gesture starts fresh
                    // whichever branch runs.
                    if (readyToRelease) {
                        startRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        LoadingLayout layout;
        int value;
        if (currentMode == Mode.PULL_FROM_START) {
            // Pulling down makes initialY - lastY negative; min keeps moving back above the start
            // from showing the footer. Example: from 100 to 300, (100 - 300) / 2 = -100 reveals
            // 100px of header.
            value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            layout = headerLayout;
        } else {
            // Pulling up gives a positive value that reveals the footer; max clamps a reversal to
            // 0.
            value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            layout = footerLayout;
        }
        scrollTo(0, value);
        // Example: a 100px pull with an 80px header sets release, so letting go starts a refresh.
        boolean release = Math.abs(value) >= layout.getHeight();
        // The label changes only when the state crosses the threshold, not on every move.
        if (release != readyToRelease) {
            readyToRelease = release;
            if (release) {
                layout.releaseToRefresh();
            } else {
                layout.pullToRefresh();
            }
        }
    }

    private void startRefreshing() {
        refreshing = true;
        if (currentMode == Mode.PULL_FROM_START) {
            headerLayout.refreshing();
            // Scrolls to exactly the header's height, so it stays fully shown while refreshing.
            smoothScrollTo(-headerLayout.getHeight());
            if (refreshListener != null) {
                refreshListener.onPullDownToRefresh(this);
            }
        } else {
            footerLayout.refreshing();
            smoothScrollTo(footerLayout.getHeight());
            if (refreshListener != null) {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        // A running animation is cancelled first so two animators do not fight over the scroll
        // position.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
