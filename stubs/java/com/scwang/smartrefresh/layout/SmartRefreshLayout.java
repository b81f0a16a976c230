// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view (its first child from XML). Pulling the content down past the header
 * height, or autoRefresh, starts a refresh; pulling up past the footer height (when load more is
 * on), autoLoadmore or reaching the end starts a load. finishRefresh/finishLoadmore end them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static DefaultRefreshHeaderCreater sHeaderCreater;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private SimpleMultiPurposeListener mMultiListener;
    private int[] mPrimaryColors;
    private int mState = IDLE;
    private float mSpinner;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private boolean mPullingDown;

    private float mDragRate = 0.5f;
    private int mReboundDuration = 250;
    private float mHeaderMaxDragRate = 2.5f;
    private float mFooterMaxDragRate = 2.5f;
    private int mHeaderHeight = DensityUtil.dp2px(100);
    private int mFooterHeight = DensityUtil.dp2px(60);
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnablePureScrollMode;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableLoadmoreWhenContentNotFull;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;

    private final ViewTreeObserver.OnScrollChangedListener mEndWatcher = () -> {
        if (mEnableAutoLoadmore && canLoad() && mState == IDLE && mContent != null
                && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
            startLoadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    // ---- parts

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
        getViewTreeObserver().addOnScrollChangedListener(mEndWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mEndWatcher);
        super.onDetachedFromWindow();
    }

    private void ensureParts() {
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    @Override
    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView());
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView());
        if (mPrimaryColors != null) {
            footer.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    // ---- measure and layout: header above, footer below, both shown by translation

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            w = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            h = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(width, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(width, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.getView().layout(0, -mHeaderHeight, w, 0);
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, h, w, h + mFooterHeight);
        }
    }

    // ---- touch

    private boolean canRefresh() {
        return mEnableRefresh && !mEnablePureScrollMode;
    }

    private boolean canLoad() {
        return mEnableLoadmore && !mEnablePureScrollMode;
    }

    private boolean canPull(boolean down) {
        boolean bounce = mEnablePureScrollMode && mEnableOverScrollBounce;
        if (down) {
            return (canRefresh() || bounce) && !mContent.canScrollVertically(-1);
        }
        return (canLoad() || bounce) && !mContent.canScrollVertically(1)
                && (mEnableLoadmoreWhenContentNotFull || bounce || mContent.canScrollVertically(-1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mContent == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        if (mState == REFRESHING && mDisableContentWhenRefresh || mState == LOADING && mDisableContentWhenLoading) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mTouchY;
                if (!mDragging && mState == IDLE && Math.abs(dy) > mTouchSlop && canPull(dy > 0)) {
                    mDragging = true;
                    mPullingDown = dy > 0;
                    mTouchY += mPullingDown ? mTouchSlop : -mTouchSlop;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    float spinner = (e.getY() - mTouchY) * mDragRate;
                    spinner = mPullingDown ? Math.max(0, Math.min(spinner, mHeaderHeight * mHeaderMaxDragRate))
                            : Math.min(0, Math.max(spinner, -mFooterHeight * mFooterMaxDragRate));
                    moveSpinner(spinner);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mSpinner >= mHeaderHeight && canRefresh()) {
                        startRefresh();
                    } else if (-mSpinner >= mFooterHeight && canLoad()) {
                        startLoadmore();
                    } else {
                        animateSpinner(0);
                    }
                    return true;
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(e);
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(0, spinner));
            if (mState == IDLE && spinner >= 0) {
                mHeader.onMoving(pullState(spinner, mHeaderHeight), spinner / mHeaderHeight);
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(0, spinner));
            if (mState == IDLE && spinner <= 0) {
                mFooter.onMoving(pullState(-spinner, mFooterHeight), -spinner / mFooterHeight);
            }
        }
        if (mContent != null) {
            boolean move = spinner > 0 ? mEnableHeaderTranslationContent : mEnableFooterTranslationContent;
            mContent.setTranslationY(move ? spinner : 0);
        }
    }

    private int pullState(float pulled, int height) {
        if (pulled <= 0) {
            return RefreshHeader.STATE_NONE;
        }
        return pulled >= height && !mEnablePureScrollMode ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL;
    }

    private void animateSpinner(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, target);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.addUpdateListener(a -> moveSpinner((Float) a.getAnimatedValue()));
        mAnimator.start();
    }

    // ---- refresh and load more

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.onMoving(RefreshHeader.STATE_WORKING, 1f);
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (mMultiListener == null) {
            finishRefresh(3000);
        }
        if (mMultiListener != null) {
            mMultiListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = LOADING;
        mFooter.onMoving(RefreshHeader.STATE_WORKING, 1f);
        animateSpinner(-mFooterHeight);
        if (mMultiListener != null) {
            mMultiListener.onLoadmore(this);
        } else {
            finishLoadmore(2000);
        }
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != IDLE || !canRefresh()) {
            return false;
        }
        postDelayed(() -> {
            if (mState == IDLE) {
                ensureParts();
                startRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        return autoLoadmore(0);
    }

    @Override
    public boolean autoLoadmore(int delayed) {
        if (mState != IDLE || !canLoad()) {
            return false;
        }
        postDelayed(() -> {
            if (mState == IDLE) {
                ensureParts();
                startLoadmore();
            }
        }, delayed);
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0, true);
    }

    @Override
    public void finishRefresh(int delayed) {
        finishRefresh(delayed, true);
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(0, success);
    }

    private void finishRefresh(int delayed, boolean success) {
        Runnable finish = () -> {
            if (mState == REFRESHING) {
                mState = IDLE;
                mHeader.onMoving(success ? RefreshHeader.STATE_FINISH : RefreshHeader.STATE_FAIL, 1f);
                // The library rebounds only after the delay that the header's onFinish returns, so
                // a finished or failed state stays in view for that time. This stub starts the
                // animation back to 0 straight after onMoving, so the header shows that state with
                // no pause.
                animateSpinner(0);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0, true);
    }

    @Override
    public void finishLoadmore(int delayed) {
        finishLoadmore(delayed, true);
    }

    @Override
    public void finishLoadmore(boolean success) {
        finishLoadmore(0, success);
    }

    private void finishLoadmore(int delayed, boolean success) {
        Runnable finish = () -> {
            if (mState == LOADING) {
                mState = IDLE;
                mFooter.onMoving(success ? RefreshHeader.STATE_FINISH : RefreshHeader.STATE_FAIL, 1f);
                if (success && mEnableScrollContentWhenLoaded && mContent != null) {
                    mContent.scrollBy(0, (int) -mSpinner);
                }
                // As with refresh, this stub rebounds at once, while the library waits for the
                // delay that the footer's onFinish returns.
                animateSpinner(0);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    // ---- settings

    @Override
    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
    }

    @Override
    public void setDragRate(float rate) {
        mDragRate = rate;
    }

    @Override
    public void setReboundDuration(int duration) {
        mReboundDuration = duration;
    }

    @Override
    public void setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
    }

    @Override
    public void setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
    }

    @Override
    public void setHeaderHeight(float dp) {
        setHeaderHeightPx(DensityUtil.dp2px(dp));
    }

    @Override
    public void setHeaderHeightPx(int px) {
        mHeaderHeight = px;
        requestLayout();
    }

    @Override
    public void setFooterHeight(float dp) {
        setFooterHeightPx(DensityUtil.dp2px(dp));
    }

    @Override
    public void setFooterHeightPx(int px) {
        mFooterHeight = px;
        requestLayout();
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    @Override
    public void setEnablePureScrollMode(boolean enable) {
        mEnablePureScrollMode = enable;
    }

    @Override
    public void setEnableOverScrollBounce(boolean enable) {
        mEnableOverScrollBounce = enable;
    }

    @Override
    public void setEnableScrollContentWhenLoaded(boolean enable) {
        mEnableScrollContentWhenLoaded = enable;
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
    }

    @Override
    public void setEnableFooterTranslationContent(boolean enable) {
        mEnableFooterTranslationContent = enable;
    }

    @Override
    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
    }

    @Override
    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    @Override
    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }
}
