/*
 * Image listener that blurs a downloaded bitmap and puts the blurred copy into its ImageView on
 * success, and does nothing on error. blur first shrinks the source to an eighth of each side and
 * copies it to a mutable ARGB_8888 bitmap. It then runs three rounds of a horizontal pass followed
 * by a vertical box-blur pass over that bitmap's pixel array, which approximates a Gaussian blur
 * much more cheaply. The small blurred bitmap is what the view receives.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 把下载到的图片模糊后显示到 ImageView（先缩小到 1/8 再做三遍盒式模糊）
 */
public class FastBlurLoaderListener implements ImageBitmapListener {

    private final ImageView imageView;
    /**
     * Clamped inside blur to between 1 and the longer side of the shrunk picture.
     */
    private final int radius;

    /**
     * radius is the blur radius in pixels of the shrunk picture.
     */
    public FastBlurLoaderListener(Context context, ImageView imageView, int radius) {
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
        imageView.setImageBitmap(blur(bitmap, radius));
    }

    @Override
    public void getBitmapError(String failReason) {
    }

    static Bitmap blur(Bitmap source, int radius) {
        // An 800x600 source becomes 100x75. max(1, ...) keeps a source narrower or shorter than 8
        // pixels from giving a zero size, which Bitmap creation rejects.
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        // The copy is made mutable so setPixels can write the result back, and ARGB_8888 so the
        // packed int layout used below holds.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 25 on a 100x75 picture stays 25, and a radius of 0 or less becomes 1, so
        // every window has at least one neighbour on each side.
        int r = Math.max(1, Math.min(radius, Math.max(width, height)));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three horizontal-then-vertical rounds. Each round spreads the colour further and softens
        // the blocky look a single box blur leaves.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * Averages each pixel with its neighbours within r along rows (or columns), edges clamped.
     */
    private static void boxBlur(int[] pixels, int width, int height, int r, boolean horizontal) {
        // A horizontal pass walks height rows of width pixels each. A vertical pass walks width
        // columns of height pixels each, indexing pixels column-wise.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each line is copied out first because pixels is overwritten in place. Averages further
        // along the line must still read the original neighbours, not already-blurred ones.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends and n counts only the pixels actually
                // summed. With i = 0 and r = 2, only line[0..2] is averaged, dividing by 3.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would go negative
                    // for opaque pixels whose top bit is set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Each channel average lies in 0..255, so packing them back into their own bytes
                // cannot overlap.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
