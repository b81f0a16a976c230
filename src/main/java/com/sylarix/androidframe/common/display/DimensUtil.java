/*
 * Converts between dp and pixels with the display density and reads screen size and status bar
 * height from resources.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * 尺寸换算与屏幕信息
 */
public class DimensUtil {

    /**
     * dp to whole pixels, rounded to nearest.
     */
    public static int dpToPixels(Context context, float dp) {
        // Example: 10 dp at density 1.5 is 15.0, giving 15; 3 dp is 4.5, which rounds up to 5.
        return Math.round(dpToPixelsF(context, dp));
    }

    public static float dpToPixelsF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int pixelsToDp(Context context, int pixels) {
        // Example: 45 px at density 2 is 22.5, which rounds to 23.
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }

    public static int getDisplayWidth(Context context) {
        // Width in the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in pixels; 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's own dimen by name at run time; an id of 0 means it was not
        // found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
