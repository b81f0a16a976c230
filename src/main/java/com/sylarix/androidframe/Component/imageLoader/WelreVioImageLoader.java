/*
 * Singleton wrapper over Glide 3 request builders for loading URLs into ImageViews, with plain,
 * circular, bordered and rounded variants. Each view-loading variant starts from request(), which
 * returns null for a finishing or destroyed Activity and sets a positive placeholder as both the
 * loading and error image. The caller then chains transformations and into(). Radii and borders
 * given in dp are turned into pixels with DimensUtil before they reach a transformation. The two
 * private BitmapTransformation classes draw circles and outlined rounded rectangles, and their
 * getId strings carry every parameter so Glide caches each variant apart.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * 图片加载（Glide）。placeholder 是加载中与失败时显示的图片资源（0 或负数表示没有），圆角半径以 dp 计
 */
public class WelreVioImageLoader {

    /**
     * Radius in dp used by the loadRoundImage overloads that take no radius.
     */
    private static final int DEFAULT_ROUND_RADIUS = 5;
    /**
     * The loader has no fields, so one eager instance serves all callers.
     */
    private static final WelreVioImageLoader INSTANCE = new WelreVioImageLoader();

    public static WelreVioImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        // Placeholder 0 means none, since request() sets it only when positive.
        loadImage(url, 0, imageView);
    }

    public void loadImage(String url, int placeholder, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(url, placeholder, imageView);
        if (request != null) {
            request.into(imageView);
        }
    }

    public void loadImage(final String url, final ImageView imageView, final ImageLoadingListener listener) {
        DrawableRequestBuilder<String> request = request(url, 0, imageView);
        if (request == null) {
            return;
        }
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Glide may report a failure with no exception, so a fixed message takes its
                // place.
                listener.onError(imageView, e == null ? "load failed" : e.getMessage());
                // Returning false lets Glide go on to apply the error image itself; true would
                // mean the listener handled it.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                listener.onSuccess(imageView, url);
                return false;
            }
        }).into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        loadCircleImage(url, 0, imageView);
    }

    public void loadCircleImage(String url, int placeholder, ImageView imageView) {
        loadCircleImage(url, placeholder, imageView, null);
    }

    public void loadCircleImage(String url, int placeholder, ImageView imageView,
                                RequestListener<String, GlideDrawable> listener) {
        DrawableRequestBuilder<String> request = request(url, placeholder, imageView);
        if (request != null) {
            // Border width 0 makes CircleTransformation skip the ring, giving a plain circle.
            request.bitmapTransform(new CircleTransformation(imageView.getContext(), 0, 0))
                    .listener(listener).into(imageView);
        }
    }

    /**
     * Circle with a 1 dp ring of colour borderColorRes.
     */
    public void loadBorderCircleImage(String url, int placeholder, int borderColorRes, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(url, placeholder, imageView);
        if (request != null) {
            Context context = imageView.getContext();
            // One dp turned into pixels for the ring width; the colour resource is resolved
            // against the view's context.
            request.bitmapTransform(new CircleTransformation(context, DimensUtil.dpToPixels(context, 1),
                    ContextCompat.getColor(context, borderColorRes))).into(imageView);
        }
    }

    /**
     * Corners of radius radiusDp with a 1 dp outline of colour borderColorRes.
     */
    public void loadBorderRoundImage(String url, ImageView imageView, int radiusDp, int borderColorRes) {
        DrawableRequestBuilder<String> request = request(url, 0, imageView);
        if (request != null) {
            Context context = imageView.getContext();
            // CenterCrop runs first, so the outline is drawn around the already cropped bitmap.
            request.bitmapTransform(new CenterCrop(context), new BorderTransformation(context,
                    DimensUtil.dpToPixels(context, radiusDp), DimensUtil.dpToPixels(context, 1),
                    ContextCompat.getColor(context, borderColorRes))).into(imageView);
        }
    }

    public void loadRoundImage(String url, int placeholder, ImageView imageView) {
        loadRoundImage(url, placeholder, true, imageView, DEFAULT_ROUND_RADIUS);
    }

    public void loadRoundImage(String url, int placeholder, ImageView imageView, int radiusDp) {
        loadRoundImage(url, placeholder, true, imageView, radiusDp);
    }

    /**
     * centerCrop false keeps the whole picture and rounds it as it is.
     */
    public void loadRoundImage(String url, int placeholder, boolean centerCrop, ImageView imageView, int radiusDp) {
        DrawableRequestBuilder<String> request = request(url, placeholder, imageView);
        if (request == null) {
            return;
        }
        Context context = imageView.getContext();
        // Rounds all four corners with the radius in pixels.
        RoundedCornersTransformation round = new RoundedCornersTransformation(context,
                DimensUtil.dpToPixels(context, radiusDp), RoundedCornersTransformation.CornerType.ALL);
        if (centerCrop) {
            // Cropping before rounding puts the corners on the cropped edges; without it the
            // rounding applies to the picture as loaded.
            request.bitmapTransform(new CenterCrop(context), round);
        } else {
            request.bitmapTransform(round);
        }
        request.into(imageView);
    }

    public void loadCustomRoundImage(String url, int radiusDp, int placeholder,
                                     RoundedCornersTransformation.CornerType cornerType, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(url, placeholder, imageView);
        if (request != null) {
            Context context = imageView.getContext();
            request.bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context,
                    DimensUtil.dpToPixels(context, radiusDp), cornerType)).into(imageView);
        }
    }

    /**
     * Downloads the picture as a bitmap; the result comes on the main thread.
     */
    public void getBitmap(Context context, final String url, final ImageBitmapListener listener) {
        // Unlike the other loads there is no ImageView, so the given context is checked directly.
        if (isDestroyed(context)) {
            return;
        }
        // A SimpleTarget built with no size asks Glide for the bitmap at its original size.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The listener is called without a null check, so it must be non-null.
                listener.getBitmapSuccess(url, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                listener.getBitmapError(e == null ? "load failed" : e.getMessage());
            }
        });
    }

    /**
     * null when the view's page is already destroyed (Glide refuses such loads).
     */
    private DrawableRequestBuilder<String> request(String url, int placeholder, ImageView imageView) {
        Context context = imageView.getContext();
        if (isDestroyed(context)) {
            return null;
        }
        // Glide.with(context) ties the request to the activity's lifecycle when the context is an
        // Activity.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        // Zero or negative means no placeholder, so a failed load leaves the view empty.
        if (placeholder > 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }

    private static boolean isDestroyed(Context context) {
        // Any context that is not an Activity counts as alive.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Center-cropped circle, optionally ringed by a border.
     */
    private static class CircleTransformation extends BitmapTransformation {
        private final int borderWidth;
        private final int borderColor;

        CircleTransformation(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The shortest side sets the circle's diameter; e.g. 300 x 200 gives 200.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // Shifts the shader so the centred square is drawn; for 300 x 200 the x offset is -50
            // and y is 0.
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // A stroke is centred on its path, so shrinking the radius by half the width keeps
                // the whole ring inside the bitmap: width 3 draws at r - 1.5.
                canvas.drawCircle(r, r, r - borderWidth / 2f, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key, so different borders or colours are
            // cached apart.
            return "CircleTransformation(" + borderWidth + "," + borderColor + ")";
        }
    }

    /**
     * Rounded corners with an outline.
     */
    private static class BorderTransformation extends BitmapTransformation {
        private final int radius;
        private final int borderWidth;
        private final int borderColor;

        BorderTransformation(Context context, int radius, int borderWidth, int borderColor) {
            super(context);
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Keeps the source size; outWidth and outHeight are not used because CenterCrop has
            // already sized the bitmap.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The rectangle is inset by half the stroke so the outline lies fully inside; the fill
            // uses the same rectangle so no image shows past the outline.
            float half = borderWidth / 2f;
            RectF rect = new RectF(half, half, source.getWidth() - half, source.getHeight() - half);
            canvas.drawRoundRect(rect, radius, radius, paint);
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawRoundRect(rect, radius, radius, border);
            return result;
        }

        @Override
        public String getId() {
            // Includes radius, width and colour so each combination gets its own cache entry.
            return "BorderTransformation(" + radius + "," + borderWidth + "," + borderColor + ")";
        }
    }
}
