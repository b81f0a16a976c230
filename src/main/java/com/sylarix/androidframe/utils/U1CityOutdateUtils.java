/*
 * Static wrappers over ContextCompat and ViewCompat that resolve resources through the Application
 * from Utils.getApp().
 */
package com.sylarix.androidframe.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.blankj.utilcode.util.Utils;

/**
 * 替代已过时的系统接口；资源从 Utils.init 登记的 Application 读取
 */
public class U1CityOutdateUtils {

    public static int getColor(int colorRes) {
        // Resolved with the application context, so theme attributes come from the application
        // theme, not an activity's.
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Utils.getApp(), drawableRes);
    }

    public static void setBackground(View view, Drawable drawable) {
        // ViewCompat picks the background setter suited to the running API level.
        ViewCompat.setBackground(view, drawable);
    }
}
