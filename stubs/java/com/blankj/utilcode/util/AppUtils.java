// Stand-in for utilcode 1.x (com.blankj.utilcode.util): AppUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class AppUtils {
    private AppUtils() {
    }

    /** Opens the system installer on the apk, shared through the given FileProvider authority. */
    public static void installApp(File file, String authority) {
        if (file == null || !file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(Utils.getApp(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** Finishes every activity, then ends the process. */
    public static void exitApp() {
        for (int i = Utils.sActivities.size() - 1; i >= 0; i--) {
            Activity activity = Utils.sActivities.remove(i);
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    public static String getAppName() {
        PackageManager pm = Utils.getApp().getPackageManager();
        return Utils.getApp().getApplicationInfo().loadLabel(pm).toString();
    }

    /** True while one of the app's activities is started. */
    public static boolean isAppForeground() {
        return Utils.sStarted > 0;
    }
}
