/*
 * Replaces a span with a rounded box, filled then outlined, that holds the span's text in its own
 * size and colour. getSize reserves the measured text width plus padding on both sides, and draw
 * measures the text the same way, so both must keep using mTextSize and mPadding alike or the box
 * and its slot disagree. Sizes come from sp and dp through the system display metrics and are
 * converted once in the constructor.
 */
package app.zalletix.view.customView;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.sylarix.androidframe.utils.U1CityOutdateUtils;

/**
 * Draws the spanned digits as a count-down block: text of textSizeSp in paintColor on a rounded
 * box filled with solidColorRes and outlined with strokeColorRes, cornerDp rounded.
 */
public class MyImageSpan extends ReplacementSpan {

    private final float mTextSize;
    private final float mRadius;
    private final float mPadding;
    private final int mSolidColor;
    private final int mStrokeColor;
    private final int mPaintColor;

    public MyImageSpan(int textSizeSp, int cornerDp, int solidColorRes, int strokeColorRes, int paintColor) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, Resources.getSystem().getDisplayMetrics());
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDp, Resources.getSystem().getDisplayMetrics());
        // Fixed 3 dp padding, used on both sides of the width and halved above the ascent and
        // below the descent.
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics());
        mSolidColor = U1CityOutdateUtils.getColor(solidColorRes);
        mStrokeColor = U1CityOutdateUtils.getColor(strokeColorRes);
        mPaintColor = paintColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The paint is copied so the host text's paint keeps its own size.
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);
        return (int) (p.measureText(text, start, end) + mPadding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setAntiAlias(true);
        p.setTextSize(mTextSize);
        // This matches getSize, e.g. text measuring 40 px with 6 px padding gives a 52 px box.
        float width = p.measureText(text, start, end) + mPadding * 2;
        Paint.FontMetrics metrics = p.getFontMetrics();
        float boxTop = y + metrics.ascent - mPadding / 2;
        float boxBottom = y + metrics.descent + mPadding / 2;
        RectF rect = new RectF(x, boxTop, x + width, boxBottom);
        p.setStyle(Paint.Style.FILL);
        p.setColor(mSolidColor);
        // The outline is drawn after the fill on the same rectangle so it stays visible, and the
        // style returns to FILL before the text is drawn.
        canvas.drawRoundRect(rect, mRadius, mRadius, p);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(mStrokeColor);
        canvas.drawRoundRect(rect, mRadius, mRadius, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(mPaintColor);
        canvas.drawText(text, start, end, x + mPadding, y, p);
    }
}
