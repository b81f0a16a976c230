/*
 * Draws a vertical list of strings with the selected one at the centre, shrinking and fading the
 * others with their distance from it. A drag moves the selection. The drag builds up moveOffset;
 * each time it passes half a row, the selection steps one item and the offset is rebased, so
 * currentSelected and moveOffset together give the scroll position. Lifting the finger drops the
 * remaining offset, snapping to the selected item, and reports its text.
 */
package com.sylarix.androidframe.customView.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：当前项居中放大，上下拖动切换，松手后停在最近的一项并回调 onSelect
 */
public class PickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> data = new ArrayList<>();
    private final float maxTextSize;
    private final float minTextSize;
    /**
     * Index into data of the centred item; setData keeps it inside the list.
     */
    private int currentSelected;
    /**
     * Pixel shift of every row from its resting place; a positive value moves rows down.
     */
    private float moveOffset;
    private float lastDownY;
    private onSelectListener selectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = DimensUtil.dpToPixels(context, 20);
        minTextSize = DimensUtil.dpToPixels(context, 14);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Clamps the old selection into the new list; an empty list gives 0, never -1.
        currentSelected = Math.min(currentSelected, Math.max(0, data.size() - 1));
        invalidate();
    }

    /**
     * Centres item index without calling the listener.
     */
    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            currentSelected = index;
            moveOffset = 0;
            invalidate();
        }
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    private float itemHeight() {
        // Rows are twice the largest text size tall, for example 40 dp for 20 dp text.
        return maxTextSize * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // Rows drawn on each side of the centre: the rows that fit in the view, halved, plus one.
        // A 200 dp view with 40 dp rows gives 200 / 40 = 5, then 5 / 2 = 2, plus 1 = 3 rows above
        // and 3 below.
        int visible = (int) (getHeight() / itemHeight()) / 2 + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = currentSelected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight() + moveOffset;
            // Scale falls linearly from 1 at the centre to 0 at the view edge. In a 200 dp view, a
            // row 50 dp from the centre gets 1 - 50 / 100 = 0.5, which gives 17 dp text and alpha
            // 80 + 87 = 167.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(data.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // Returning false with no data lets the touch pass to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastDownY;
                lastDownY = event.getY();
                // Whole items dragged past the centre move the selection.
                while (moveOffset > itemHeight() / 2 && currentSelected > 0) {
                    currentSelected--;
                    moveOffset -= itemHeight();
                }
                // At either end of the list the bounds stop the selection, so moveOffset keeps
                // growing and the end item is drawn dragged away from the centre.
                while (moveOffset < -itemHeight() / 2 && currentSelected < data.size() - 1) {
                    currentSelected++;
                    moveOffset += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No animation: the view jumps straight back to the selected item.
                moveOffset = 0;
                invalidate();
                if (selectListener != null) {
                    selectListener.onSelect(data.get(currentSelected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
