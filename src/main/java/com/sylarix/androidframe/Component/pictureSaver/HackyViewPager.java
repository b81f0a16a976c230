/*
 * ViewPager whose touch interception returns false when the base implementation throws
 * IllegalArgumentException, so that gesture is not intercepted and the app keeps running.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片用的 ViewPager：PhotoView 缩放时多指事件可能让 ViewPager 抛出
 * IllegalArgumentException，这里吞掉该异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event with the child, such as a PhotoView in the middle
            // of a pinch zoom.
            return false;
        }
    }
}
