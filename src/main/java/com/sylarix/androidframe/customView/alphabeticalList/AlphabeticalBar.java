/*
 * Draws the 27 index letters in equal-height rows and maps the finger's vertical position to a
 * row. Each newly touched letter goes to the listener, and lifting or cancelling the gesture
 * reports its end. The highlighted row lives in choose: touch handling sets it and onDraw reads it
 * to colour that row red.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * 字母索引条：A-Z 与 # 竖向排列，手指滑过时回调所在字母，抬起时回调 onLetterChangeEnd
 */
public class AlphabeticalBar extends View {

    /**
     * The letters, top to bottom.
     */
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index in b of the highlighted letter, or -1 while no finger is down.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener listener;

    public AlphabeticalBar(Context context) {
        this(context, null);
    }

    public AlphabeticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DimensUtil.dpToPixels(context, 11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height. Offsetting y by half of ascent plus
        // descent centres the glyph in its cell instead of putting its baseline there.
        float cell = getHeight() / (float) b.length;
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            canvas.drawText(b[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row under the finger: on a 540 px tall bar, y = 100 gives (int)(100 / 540 * 27) = 5, the
        // letter F. A finger dragged above or below the bar gives an index outside 0..26, which
        // the default branch ignores.
        int index = (int) (event.getY() / getHeight() * b.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting choose makes the next touch report a letter again, even the same one.
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                if (listener != null) {
                    listener.onLetterChangeEnd();
                }
                break;
            default:
                setBackgroundColor(0x22000000);
                // Only a change of letter reaches the listener, so moving within one cell does not
                // repeat the callback.
                if (index != choose && index >= 0 && index < b.length) {
                    choose = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(b[index]);
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, its moves and the final up, coming
        // to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);

        void onLetterChangeEnd();
    }
}
