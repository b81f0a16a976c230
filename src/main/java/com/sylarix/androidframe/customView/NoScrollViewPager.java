/*
 * Gates ViewPager's own touch handling on canScroll, which starts false. While it is false, both
 * touch methods return false without calling the superclass, so swipes never page. Code can still
 * change pages with setCurrentItem.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势翻页的 ViewPager（默认禁止），代码切页不受影响
 */
public class NoScrollViewPager extends ViewPager {

    private boolean canScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Can be switched at any time; the next touch event uses the new value.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
