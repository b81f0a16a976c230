// Stand-in for utilcode 1.x (com.blankj.utilcode.util): BarUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Gives the status and action bar heights in pixels, from system resources and the theme, or 0
 * where missing.
 */
public final class BarUtils {
    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
