/*
 * Draws a grey rounded track across the whole view and, when progress is above zero, a rounded
 * fill in the main colour from the left whose width is that percentage of the view's width.
 * setProgress clamps its value, stores it in a volatile field and redraws through postInvalidate,
 * which is why it may be called off the UI thread.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.R;

/**
 * A pill-shaped progress bar for a percentage, 0 to 100. setProgress may be called from any
 * thread.
 */
public class RoundedRectProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private volatile int mProgress;

    public RoundedRectProgressBar(Context context) {
        super(context);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps to 0 to 100. For example, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives semicircular ends to both track and fill.
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
            // The fill is never narrower than the view is tall, so a small value still draws a
            // full round cap instead of a squashed sliver. For example, width 300, height 20 and
            // progress 3 give 9 pixels, which is raised to 20.
            mRect.set(0, 0, Math.max(getHeight(), getWidth() * mProgress / MAX), getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
