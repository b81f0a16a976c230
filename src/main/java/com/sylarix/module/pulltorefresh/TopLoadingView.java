/*
 * Draws three dots in a row and pulses them one at a time in a back-and-forth sweep, which is
 * built in init and started at once. Each dot has its own AnimationSet that brightens and scales
 * it. The sets are chained through their end listeners, which read and advance mRefreshFlag to
 * decide which dot goes next. clearAnimation stops all three dots and resets the flag, after which
 * startAnimation restarts the sweep from the first dot.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.sylarix.module.R;

/**
 * 初始化刷新进度控件.
 */

public class TopLoadingView extends LinearLayout {

    private AnimationSet mSet1;
    private AnimationSet mSet2;
    private AnimationSet mSet3;

    private View mCircle1;
    private View mCircle2;
    private View mCircle3;

    /**
     * Steps run from 1 to 5: steps 1 and 5 mean the first dot is animating, 2 and 4 the middle dot
     * (going right or going left), and 3 the last dot.
     */
    private int mRefreshFlag = 1;//当前动画所处的步骤

    private int mAnimTime = 300;

    public TopLoadingView(Context context) {
        super(context);
        init(context);
    }

    public TopLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.transparents));

        mCircle1 = new View(context);
        // Sizes and margins are raw pixels: 24-pixel dots, with a 27-pixel gap before the second
        // and third dots.
        LayoutParams lp = new LayoutParams(24, 24);
        mCircle1.setBackgroundResource(R.drawable.yuan);
        mCircle1.setAlpha(0.5f);
        addView(mCircle1, lp);

        mCircle2 = new View(context);
        mCircle2.setBackgroundResource(R.drawable.yuan);
        mCircle2.setAlpha(0.5f);
        lp = new LayoutParams(24, 24);
        lp.leftMargin = 27;
        addView(mCircle2, lp);

        mCircle3 = new View(context);
        mCircle3.setBackgroundResource(R.drawable.yuan);
        mCircle3.setAlpha(0.5f);
        // Copies the second dot's params, so the third dot also gets the 27-pixel left margin.
        addView(mCircle3, new LayoutParams(lp));

        LinearInterpolator lin = new LinearInterpolator();
        mSet1 = new AnimationSet(true);
        mSet1.addAnimation(getAlphaAnim());
        mSet1.addAnimation(getScaleAnim());
        mSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dot is fully opaque while it pulses and drops back to half alpha when its
                // set ends.
                mCircle1.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both step 1 (first run) and step 5 (returning from the leftward sweep) hand over
                // to the middle dot with flag 2, so the dots run 1, 2, 3, 2, 1, 2, ... with each
                // step lasting mAnimTime.
                switch (mRefreshFlag) {
                    case 1:
                    case 5:
                        mRefreshFlag = 2;
                        mCircle2.startAnimation(mSet2);
                        break;
                }
                mCircle1.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mSet2 = new AnimationSet(true);
        mSet2.addAnimation(getAlphaAnim());
        mSet2.addAnimation(getScaleAnim());
        mSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCircle2.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The middle dot is visited in both directions, so the flag decides where to go: 2
                // moves on to the last dot, and 4 goes back to the first.
                switch (mRefreshFlag) {
                    case 2:
                        mRefreshFlag = 3;
                        mCircle3.startAnimation(mSet3);
                        break;
                    case 4:
                        mRefreshFlag = 5;
                        mCircle1.startAnimation(mSet1);
                        break;
                }
                mCircle2.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mSet3 = new AnimationSet(true);
        mSet3.addAnimation(getAlphaAnim());
        mSet3.addAnimation(getScaleAnim());
        mSet3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCircle3.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only step 3 continues, to the middle dot with flag 4; one full cycle is four
                // steps, 4 × 300 ms = 1.2 s.
                switch (mRefreshFlag) {
                    case 3:
                        mRefreshFlag = 4;
                        mCircle2.startAnimation(mSet2);
                        break;
                }
                mCircle3.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mSet1.setInterpolator(lin);
        mSet2.setInterpolator(lin);
        mSet3.setInterpolator(lin);
        startAnimation();
    }

    /**
     * Each call builds a fresh animation, so the three sets share no instances; the opacity goes
     * from 0.4 to 1 within mAnimTime.
     */
    private AlphaAnimation getAlphaAnim() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1f);
        alphaAnimation.setDuration(mAnimTime);
        return alphaAnimation;
    }

    private ScaleAnimation getScaleAnim() {
        // Scales from 1x to 1.5x around the dot's centre (pivot 0.5, 0.5 of its own size), so the
        // dot grows without shifting in the row.
        ScaleAnimation scaleAni = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAni.setDuration(mAnimTime);
        return scaleAni;
    }

    public void startAnimation() {
        mCircle1.startAnimation(mSet1);
    }

    @Override
    public void clearAnimation() {
        mCircle1.clearAnimation();
        mCircle2.clearAnimation();
        mCircle3.clearAnimation();
        // Resetting the flag to 1 makes the next startAnimation follow the first-run path from the
        // first dot.
        mRefreshFlag = 1;
    }
}
