/*
 * Adds up the bytes in a file tree by recursion and formats byte counts in steps of 1024.
 */
package com.sylarix.androidframe.common.file;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小统计与显示
 */
public class FileDetailHandler {

    /**
     * Total bytes of the files under dir; 0 when it does not exist.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file counts as its own length, so passing a file instead of a folder also works.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read, and that folder then counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * e.g. 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String formatFileSize(long size) {
        // Always two decimals for KB and above; bytes are shown as a whole number.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
