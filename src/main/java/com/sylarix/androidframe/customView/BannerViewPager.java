/*
 * ViewPager for banners that can replace ViewPager's private scroller by reflection, so page
 * changes run over a set duration with an ease-out curve.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 轮播图用的 ViewPager：可调整翻页动画时长
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The page now shown; adapters rebuild only this page on notifyDataSetChanged.
     */
    public int getNewCurrentItem() {
        return getCurrentItem();
    }

    /**
     * Makes every page change, by swipe or by code, animate over duration milliseconds.
     */
    public void setScrollDuration(Context context, final int duration) {
        try {
            // Reflects on the support library's private field; if it cannot be found or set, the
            // exception is caught and printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Quintic ease-out f(t) = (t - 1)^5 + 1: f(0) = 0 and f(1) = 1, fast at the
                    // start and slowing towards the end.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // Every scroll drops the duration ViewPager computed and uses the fixed one
                    // instead.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
