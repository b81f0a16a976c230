/*
 * Downloads a URL with HttpURLConnection into the public Download directory and returns the
 * written File, reporting progress to a ProgressDialog in KB. It blocks until done and throws
 * IOException when storage is not mounted, the response is not 200, the directory cannot be
 * created or the transfer fails. The connection is disconnected in finally on every path.
 */
package com.sylarix.androidframe.Component.download;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（升级安装包）到外部存储的 Download 目录，进度显示在 ProgressDialog 上（单位 KB）。
 * 须在后台线程调用。
 */
public class DownLoadManager {

    public static File getFileFromServer(String path, ProgressDialog pd) throws IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("external storage is not mounted");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + path);
            }
            // An unknown length (-1) is clamped to a max of 0; e.g. 5242880 bytes gives 5120.
            pd.setMax(Math.max(conn.getContentLength(), 0) / 1024);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // A file of the same name in Download is overwritten.
            File file = new File(dir, fileName(path));
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    // Truncating division, so progress moves only once per full KB.
                    pd.setProgress((int) (total / 1024));
                }
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The last path segment of the url without its query, or "update.apk".
     */
    private static String fileName(String path) {
        // A path ending in /files/app.apk?v=2 gives app.apk; one ending in a slash leaves an empty
        // name and falls back to update.apk.
        String name = path.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.isEmpty() ? "update.apk" : name;
    }
}
