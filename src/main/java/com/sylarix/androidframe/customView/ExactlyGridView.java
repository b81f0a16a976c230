/*
 * Measures the grid with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a measure
 * spec can hold, so every row is measured and the grid takes its full content height inside a
 * scrolling parent.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 展开全部内容的 GridView，用于嵌套在可滚动的父布局中
 */
public class ExactlyGridView extends GridView {

    public ExactlyGridView(Context context) {
        super(context);
    }

    public ExactlyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
