/*
 * Gives the folder for offline map files on external storage and creates its two levels of folders
 * when they are missing.
 */
package app.zalletix.presenter.found;

import android.os.Environment;

import java.io.File;

/**
 * @Description: 地图离线下载帮助类
 */

public class AMapOffLineUtils {
    /**
     * 获取离线地图文件存储位置
     */
    public static String getSdCacheDir() {
        // Stays empty when external storage is not mounted, so callers get "" instead of a path.
        String mapPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStorageDirectory();
            File articleParentFile = new File(file, "amapsdk");
            if (!articleParentFile.exists()) {
                articleParentFile.mkdir();
            }
            File articleFile = new File(articleParentFile, "offlineMap");
            if (!articleFile.exists()) {
                articleFile.mkdir();
            }
            // The trailing slash lets callers append a file name directly.
            mapPath = articleFile.toString() + "/";
        }
        return mapPath;
    }
}
