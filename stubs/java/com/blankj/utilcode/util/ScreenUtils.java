// Stand-in for utilcode 1.x (com.blankj.utilcode.util): ScreenUtils.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Screen width in px, from the display metrics. */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
