/*
 * Draws a pill-shaped progress bar: a rounded rectangle filled with a background image, with a
 * second rounded rectangle on top that covers the percent's share of the width and is filled with
 * a foreground image. Callers pass the percent and image set to setPercentAndStatus, which caps
 * the percent at 100, drops cached images when the set changes, and asks for a redraw. onDraw
 * turns the percent into a 0..1 proportion and draws only when it is above zero. drawBg relies on
 * the bounds, radius and offscreen bitmap that onSizeChanged builds.
 */
package app.zalletix.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.R;

public class SaleProgressView extends View {
    public static final int SALING = 1;
    public static final int SELLING_OUT = 2;
    public static final int PAUSE_OR_OTHER = 3;
    /**
     * Divisor that turns a percent into a proportion, e.g. 45 becomes 0.45.
     */
    private static final float MAX = 100;
    @DrawableRes
    private static final int BG_IMG_1 = R.drawable.img_discount_promotion_bg_1;
    @DrawableRes
    private static final int BG_IMG_2 = R.drawable.img_discount_promotion_bg_2;
    @DrawableRes
    private static final int BG_IMG_3 = R.drawable.img_discount_promotion_bg_3;
    @DrawableRes
    private static final int FG_IMG_1 = R.drawable.img_discount_promotion_fg_1;
    @DrawableRes
    private static final int FG_IMG_2 = R.drawable.img_discount_promotion_fg_2;
    @DrawableRes
    private static final int FG_IMG_3 = R.drawable.img_discount_promotion_fg_3;
    private static final float NO_PROPORTION = 0.0f;

    private RectF bgRectF;
    private Bitmap bgSrc;
    private Bitmap fgSrc;
    /**
     * -1 means no percent has been set yet, and onDraw draws nothing until setPercentAndStatus
     * stores one.
     */
    private float mCurPercent = -1;
    private float mCurProportion;
    private float mRadius;
    private int mWidth;
    private int mHeight;
    private Canvas mBgCanvas;
    private Bitmap mTempBitmap;
    private Paint mPaint;
    private PorterDuffXfermode mPorterDuffXfermode;
    /**
     * 0 selects the first image pair, 1 the second, and any other value the third.
     */
    private int mBgType;

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SaleProgressView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps image pixels only where the destination already has alpha, so a bitmap
        // drawn after a rounded rectangle takes that rounded shape.
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onSizeChanged(int curWidth, int curHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(curWidth, curHeight, oldWidth, oldHeight);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Half the height as corner radius gives both ends a full semicircle.
        mRadius = mHeight / 2f;
        // Bounds and the offscreen bitmap are rebuilt on every size change.
        this.bgRectF = new RectF(0, 0, mWidth, mHeight);
        // The bitmap is made on the first call and again for every positive size; clearing
        // mBgCanvas makes drawBg bind a new canvas to the new bitmap.
        if (mTempBitmap == null || (mWidth > 0 && mHeight > 0)) {
            mTempBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            mBgCanvas = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurPercent < 0) {
            return;
        }

        // 获取剩余百分比数
        mCurProportion = mCurPercent / MAX;

        // 剩余百分比数值大于0
        if (mCurProportion > NO_PROPORTION) {
            drawBg(canvas);

            drawFg(canvas);
        }
    }

    /**
     * Draws into the reused offscreen bitmap rather than straight onto the view, so SRC_IN blends
     * against the rounded mask only.
     */
    private void drawBg(Canvas canvas) {
        if (mBgCanvas == null) {
            mBgCanvas = new Canvas(mTempBitmap);
        }
        if (this.bgSrc == null) {
            // Decoded once per mBgType; setPercentAndStatus clears it when the type changes.
            this.bgSrc = getBgBitmap();
        }
        // 绘制圆角
        mBgCanvas.drawRoundRect(bgRectF, mRadius, mRadius, mPaint);
        // 混合模式
        mPaint.setXfermode(mPorterDuffXfermode);

        mBgCanvas.drawBitmap(bgSrc, null, bgRectF, mPaint);

        // 绘制到屏幕
        canvas.drawBitmap(mTempBitmap, 0, 0, null);
        // 重置混合模式
        mPaint.setXfermode(null);
    }

    /**
     * Builds a fresh bitmap on each draw. With width 200 and percent 45, the mask is 90 px wide,
     * and the image, scaled to the full bounds, shows only in that left part.
     */
    private void drawFg(Canvas canvas) {
        if (mCurProportion != NO_PROPORTION) {
            Bitmap bitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);
            if (this.fgSrc == null) {
                this.fgSrc = getFgBitmap();
            }

            canvas2.drawRoundRect(new RectF(0, 0, mWidth * mCurProportion, mHeight), mRadius, mRadius, mPaint);

            mPaint.setXfermode(mPorterDuffXfermode);
            // 带缩放的绘制图片
            canvas2.drawBitmap(this.fgSrc, null, this.bgRectF, mPaint);

            canvas.drawBitmap(bitmap, 0, 0, null);
            mPaint.setXfermode(null);
        }
    }

    private Bitmap getBgBitmap() {
        // For example, mBgType 1 decodes the second background, and 5 falls through to the third.
        return BitmapFactory.decodeResource(getResources(), mBgType == 0 ? BG_IMG_1 : mBgType == 1 ? BG_IMG_2 : BG_IMG_3);
    }

    private Bitmap getFgBitmap() {
        return BitmapFactory.decodeResource(getResources(), mBgType == 0 ? FG_IMG_1 : mBgType == 1 ? FG_IMG_2 : FG_IMG_3);
    }

    public void setPercentAndStatus(float pCurrentCount, int pBgType) {
        // Values above 100 become 100, which gives a full bar; zero or negative values are kept,
        // and onDraw then draws nothing.
        float percent = pCurrentCount > MAX ? MAX : pCurrentCount;
        // Dropping both cached bitmaps makes the next draw decode the images for the new type.
        if (this.mBgType != pBgType) {
            this.bgSrc = null;
            this.fgSrc = null;
        }
        this.mBgType = pBgType;
        this.mCurPercent = percent;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

}
