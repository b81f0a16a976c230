// Stand-in for utilcode 1.x (com.blankj.utilcode.util): SizeUtils.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public final class SizeUtils {
    private SizeUtils() {
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }
}
