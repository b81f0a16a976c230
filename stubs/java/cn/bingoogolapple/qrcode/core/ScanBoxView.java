// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): core.ScanBoxView.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Dims the preview around a centred square, marks its corners and writes the tip below it.
 */
public class ScanBoxView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private String mTipText;

    public ScanBoxView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        invalidate();
    }

    /**
     * This stub draws a fixed box with no scan line and never redraws on its own, unlike
     * BGAQRCode's ScanBoxView, which moves a scan line through the box.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float size = Math.min(w, h) * 0.65f;
        float left = (w - size) / 2;
        float top = (h - size) / 3;
        float right = left + size;
        float bottom = top + size;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33000000);
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, w, bottom, mPaint);
        canvas.drawRect(0, bottom, w, h, mPaint);
        mPaint.setColor(Color.WHITE);
        float len = 20 * mDensity;
        float t = 3 * mDensity;
        canvas.drawRect(left, top, left + len, top + t, mPaint);
        canvas.drawRect(left, top, left + t, top + len, mPaint);
        canvas.drawRect(right - len, top, right, top + t, mPaint);
        canvas.drawRect(right - t, top, right, top + len, mPaint);
        canvas.drawRect(left, bottom - t, left + len, bottom, mPaint);
        canvas.drawRect(left, bottom - len, left + t, bottom, mPaint);
        canvas.drawRect(right - len, bottom - t, right, bottom, mPaint);
        canvas.drawRect(right - t, bottom - len, right, bottom, mPaint);
        if (mTipText != null) {
            mPaint.setTextSize(14 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mTipText, w / 2f, bottom + 30 * mDensity, mPaint);
        }
    }
}
