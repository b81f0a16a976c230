package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 系统与应用信息
 */
public class SystemUtil {

    /**
     * The versionName of this app; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The id of drawable name in this app; 0 when there is none.
     */
    public static int getDrawableIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
