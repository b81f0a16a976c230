/*
 * A ReplacementSpan that draws its text range as a rounded tag. getSize reserves the text width at
 * the tag's own size, plus side padding and rightMargin. draw paints the rounded rectangle, filled
 * or outlined according to style, and then the text inside it. Sizes are converted with the system
 * display metrics when the span is constructed, not with any view's context.
 */
package com.sylarix.androidframe.customView;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 把一段文字画成圆角标签。STROKE：color 色边框与文字；FILL（默认）：color 色底、fillTextColor 色文字
 */
public class TagSpan extends ReplacementSpan {

    private final int color;
    private final int fillTextColor;
    private final float textSize;
    private final float radius;
    private final float padding;
    private float rightMargin;
    private Paint.Style style = Paint.Style.FILL;

    /**
     * textSizeSp is in sp, radiusDp in dp.
     */
    public TagSpan(int color, int fillTextColor, int textSizeSp, int radiusDp) {
        this.color = color;
        this.fillTextColor = fillTextColor;
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.textSize = textSizeSp * Resources.getSystem().getDisplayMetrics().scaledDensity;
        this.radius = radiusDp * density;
        this.padding = 3 * density;
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    /**
     * Space after the tag, in dp.
     */
    public void setRightMargin(int rightMarginDp) {
        this.rightMargin = rightMarginDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Works on a copy so the tag's text size does not leak into the TextView's shared paint.
        Paint tagPaint = new Paint(paint);
        tagPaint.setTextSize(textSize);
        // The font metrics in fm are left unchanged, so the line keeps the paint's own height.
        return (int) (tagPaint.measureText(text, start, end) + padding * 2 + rightMargin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint tagPaint = new Paint(paint);
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(textSize);
        // rightMargin is left out here, so it becomes blank space after the tag.
        float width = tagPaint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = tagPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - textHeight / 2 - padding / 2, x + width, centerY + textHeight / 2 + padding / 2);
        tagPaint.setColor(color);
        tagPaint.setStyle(style);
        if (style == Paint.Style.STROKE) {
            // padding is 3 * density, so the stroke is density pixels wide, with a minimum of 1:
            // for example, 2px at density 2.
            tagPaint.setStrokeWidth(Math.max(1f, padding / 3));
        }
        canvas.drawRoundRect(rect, radius, radius, tagPaint);
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setColor(style == Paint.Style.STROKE ? color : fillTextColor);
        // Offsetting the baseline by half of ascent + descent puts the text's vertical center on
        // centerY.
        canvas.drawText(text, start, end, x + padding, centerY - (metrics.ascent + metrics.descent) / 2, tagPaint);
    }
}
