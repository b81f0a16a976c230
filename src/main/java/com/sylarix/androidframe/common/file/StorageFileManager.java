package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件存放位置：TYPE_CACHE 放在应用缓存目录的 image 下，其他类型放在外部存储
 * MonCity/包名/image 下（外部存储不可用时改用应用文件目录）
 */
public class StorageFileManager {

    public static File getRootFileDir(Context context, FileOptions options) {
        File root;
        if (options.getFileType() == FileOptions.TYPE_CACHE) {
            root = context.getCacheDir();
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = new File(Environment.getExternalStorageDirectory(), "MonCity/" + context.getPackageName());
        } else {
            root = context.getFilesDir();
        }
        File dir = new File(root, "image");
        dir.mkdirs();
        return dir;
    }

    /**
     * The file for the options, whether it exists or not; its folder is created.
     */
    public static File findFile(Context context, FileOptions options) {
        return new File(getRootFileDir(context, options), options.getFileName());
    }

    /**
     * Like findFile, but null when the file does not exist.
     */
    public static File findFileIfExist(Context context, FileOptions options) {
        File file = findFile(context, options);
        return file.exists() ? file : null;
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
