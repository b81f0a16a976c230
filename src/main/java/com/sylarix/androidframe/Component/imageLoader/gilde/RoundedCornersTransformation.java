/*
 * Glide bitmap transformation that draws the source through a clamped bitmap shader into a rounded
 * rectangle the size of the source. For TOP or LEFT it then repaints a full-length strip along the
 * opposite side, which squares those two corners again. The constructor fixes the radius and the
 * corner choice, and transform does the drawing. getId folds both values into the key that Glide
 * caches transformed results under.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：按 CornerType 把图片的全部或部分角裁成圆角
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, LEFT
    }

    /**
     * Used both as the x and y corner radius and as the width of the strip repainted for TOP or
     * LEFT.
     */
    private final int radius;
    private final CornerType cornerType;

    /**
     * radius is in pixels.
     */
    public RoundedCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled ARGB_8888 bitmap of the source's size when Glide has one, and otherwise
        // allocates one. outWidth and outHeight are not used, so the output keeps the source's
        // dimensions.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints each source pixel at its own coordinates, so any shape drawn with this
        // paint shows the matching part of the picture.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square off the corners that stay sharp.
        if (cornerType == CornerType.TOP) {
            // For a 200-pixel-high image with radius 20, rows 180 to 200 are redrawn square, so
            // only the top two corners stay round.
            canvas.drawRect(0, height - radius, width, height, paint);
        } else if (cornerType == CornerType.LEFT) {
            // Redraws the rightmost radius columns so only the left two corners stay round.
            canvas.drawRect(width - radius, 0, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Radius and corner type both go into the id, so two transformations with different
        // settings never share a cached result.
        return "RoundedCornersTransformation(radius=" + radius + ", cornerType=" + cornerType + ")";
    }
}
