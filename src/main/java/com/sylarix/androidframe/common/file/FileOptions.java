/*
 * Mutable holder for a file name and type; StorageFileManager reads the type to choose the folder.
 */
package com.sylarix.androidframe.common.file;

/**
 * 文件参数：文件名与类型，类型决定存放目录（见 StorageFileManager）
 */
public class FileOptions {

    /**
     * Cached files private to the app.
     */
    public static final int TYPE_CACHE = 1;

    private String fileName;
    /**
     * 0 until set; any value other than TYPE_CACHE sends the file to the external storage folder.
     */
    private int fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
