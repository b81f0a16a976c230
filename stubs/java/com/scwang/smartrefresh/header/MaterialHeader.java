// Stand-in for SmartRefreshLayout 1.0.x header artifact: com.scwang.smartrefresh.header.MaterialHeader.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A Material spinner in a white disc that follows the pull, optionally over a wave.
 */
public class MaterialHeader extends View implements RefreshHeader {
    private final CircularProgressDrawable mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWave = new Path();
    private boolean mShowBezierWave = true;
    private int mWaveColor = 0xff11bbff;
    private float mPercent;

    public MaterialHeader(Context context) {
        super(context);
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setCallback(this);
    }

    public void setColorSchemeColors(int... colors) {
        mProgress.setColorSchemeColors(colors);
    }

    public void setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(int state, float percent) {
        mPercent = percent;
        if (state == STATE_WORKING) {
            mProgress.start();
        } else {
            mProgress.stop();
            mProgress.setArrowEnabled(state == STATE_PULL || state == STATE_RELEASE);
            mProgress.setStartEndTrim(0f, Math.min(0.8f, percent * 0.8f));
            mProgress.setProgressRotation(percent * 0.5f);
        }
        invalidate();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The stub reads colors[0] without checking the array's length, so an empty array throws
        // here, while the library's MaterialHeader ignores an empty array.
        mWaveColor = colors[0];
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mProgress || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float shown = Math.min(1f, mPercent) * h;
        if (mShowBezierWave && mPercent > 0) {
            mWave.reset();
            mWave.moveTo(0, h - shown);
            mWave.lineTo(w, h - shown);
            mWave.quadTo(w / 2f, h, 0, h - shown);
            mPaint.setColor(mWaveColor);
            canvas.drawPath(mWave, mPaint);
        }
        float r = 20 * getResources().getDisplayMetrics().density;
        float cx = w / 2f;
        float cy = h - shown / 2f;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(r / 6, 0, r / 12, 0x40000000);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.clearShadowLayer();
        mProgress.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
        mProgress.draw(canvas);
    }
}
