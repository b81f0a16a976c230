/*
 * A custom View that draws a rounded track and a white knob from one checked flag. While enabled,
 * it flips that flag on each finger-up and then tells an OnToggleListener. setChecked and
 * setEnabled only store state and ask for a redraw. onDraw works out all geometry from the current
 * width and height.
 */
package com.sylarix.androidframe.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 微信样式的开关：开为绿色、圆钮在右，关为灰色、圆钮在左；不可用时半透明且不响应点击
 */
public class WeChatSwitchBtn extends View {

    private static final int ON_COLOR = Color.rgb(0x1A, 0xAD, 0x19);
    private static final int OFF_COLOR = Color.rgb(0xE5, 0xE5, 0xE5);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnToggleListener listener;

    public WeChatSwitchBtn(Context context) {
        super(context);
    }

    public WeChatSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A change made in code redraws the view but never calls the listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean getSwitchState() {
        return checked;
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    /**
     * The corner radius is half the height, so both ends of the track are semicircles. For
     * example, a 100x40 view gives radius 20, knob radius 18, and a knob centre at x 80 when on
     * and x 20 when off.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        int alpha = isEnabled() ? 255 : 128;
        rect.set(0, 0, width, height);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        // Alpha is set again after setColor, because setColor replaces the paint's alpha with the
        // colour's own alpha.
        paint.setAlpha(alpha);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        float knob = radius - 2;
        canvas.drawCircle(checked ? width - radius : radius, radius, knob, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Returning true for ACTION_DOWN keeps the gesture here so that ACTION_UP arrives; the
        // flip happens only on UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChecked(!checked);
            if (listener != null) {
                listener.onSwitchChangeListener(checked);
            }
        }
        return true;
    }
}
