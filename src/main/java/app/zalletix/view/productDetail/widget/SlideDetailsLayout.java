/*
 * Shows a front page and a details page stacked one screen-height apart, moving both with a single
 * vertical offset. onInterceptTouchEvent takes a vertical drag only when the visible page cannot
 * scroll further that way. onTouchEvent then moves mOffset with the finger and requests a new
 * layout. On release, animateTo eases mOffset to 0 or to minus the height. The status and the
 * listener change only when that animation ends, while scrolls in the front page's tree are
 * reported through scrollYOf.
 */
package app.zalletix.view.productDetail.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Two full-size pages stacked vertically: the goods page in front and its details below. Pulling
 * up at the end of the front page slides the details in (OPEN); pulling down at the top of the
 * details slides them out (CLOSE). The listener hears status changes and the front page's scroll
 * position.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    /**
     * A drag of this share of the height is enough to switch pages.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    /**
     * Length in milliseconds of the settle animation in animateTo.
     */
    private static final long ANIM_DURATION = 300;

    private View mFrontView;
    private View mBehindView;
    private Status mStatus = Status.CLOSE;
    /**
     * Vertical shift of both pages in pixels, between minus the height (details fully shown) and 0
     * (front fully shown); onLayout places the pages from it.
     */
    private float mOffset;
    /**
     * Finger position at ACTION_DOWN, recorded during interception; onTouchEvent also measures its
     * drag from mDownY.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Distance a finger must move before it counts as a drag, scaled by the platform for this
     * display.
     */
    private final int mTouchSlop;
    private OnSlideDetailsListener mListener;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is the front page and the second the details page; onLayout and the
        // touch code use both without null checks, so the layout needs two children.
        mFrontView = getChildAt(0);
        mBehindView = getChildAt(1);
        // The observer belongs to the whole view tree, so this runs on any scroll in it and
        // reports the front page's current scroll each time.
        mFrontView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (mListener != null) {
                    mListener.onScrollChanged(scrollYOf(mFrontView));
                }
            }
        });
    }

    /**
     * The scroll of the front page's scrolling view (it or its first child that scrolls).
     */
    private static int scrollYOf(View view) {
        // Descends through first children while the scroll is 0. A front view at 0 whose first
        // child scrolls to 120 yields 120; a nonzero value, a leaf or an empty group ends the
        // search.
        if (view.getScrollY() != 0 || !(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
            return view.getScrollY();
        }
        return scrollYOf(((ViewGroup) view).getChildAt(0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets exactly this layout's measured size, so each page fills one full
            // screen of it.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // With height 1000 and mOffset -400, the front page spans -400 to 600 and the details page
        // 600 to 1600, so 400 pixels of details show.
        int top = (int) mOffset;
        mFrontView.layout(0, top, r - l, top + height);
        mBehindView.layout(0, top + height, r - l, top + 2 * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Only a move past the touch slop that is more vertical than horizontal is
                // considered, which leaves taps and sideways swipes to the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    // An upward drag is taken from the front page once it, or any view inside it,
                    // can no longer scroll down, that is at its end.
                    if (mStatus == Status.CLOSE && dy < 0 && !canScroll(mFrontView, 1)) {
                        return true;
                    }
                    // A downward drag is taken from the details page once nothing in it can scroll
                    // further up, that is at its top.
                    if (mStatus == Status.OPEN && dy > 0 && !canScroll(mBehindView, -1)) {
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // base is the resting offset of the current status, and the drag distance is added to it.
        float base = mStatus == Status.OPEN ? -getHeight() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // With height 1000, OPEN gives base -1000, so a 300 pixel downward drag makes
                // -700; the clamp keeps the offset between -1000 and 0.
                mOffset = Math.max(-getHeight(), Math.min(0, base + event.getY() - mDownY));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With height 1000 the threshold is 200. From CLOSE (base 0), a release at -250
                // switches to OPEN, while one at -150 springs back.
                boolean switchPage = Math.abs(mOffset - base) > getHeight() * SWITCH_PERCENT;
                Status target = switchPage ? (mStatus == Status.OPEN ? Status.CLOSE : Status.OPEN) : mStatus;
                animateTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void animateTo(final Status target) {
        // Starts from wherever the drag left mOffset, so the pages settle from their current
        // position toward the target's resting offset.
        ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target == Status.OPEN ? -getHeight() : 0);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A spring-back to the same status raises no callback. mStatus keeps its old value
                // until the animation ends, so touches during it are judged by the old status.
                if (target != mStatus) {
                    mStatus = target;
                    if (mListener != null) {
                        mListener.onStatucChanged(target);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Whether the view, or a scrolling view inside it, can scroll further in direction (1 down,
     * -1 up).
     */
    private static boolean canScroll(View view, int direction) {
        // Checks the view itself, then its descendants depth first, so a list nested anywhere in a
        // page blocks the switch while it can still scroll.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnSlideDetailsListener {
        /**
         * Called after the settle animation ends, with the new status, only when the status has
         * changed.
         */
        void onStatucChanged(Status status);

        /**
         * The front page has scrolled to scrollY.
         */
        void onScrollChanged(int scrollY);
    }
}
