/*
 * Callback pair for a picture fetched as a Bitmap: either the bitmap with its URL, or a failure
 * reason.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

/**
 * 图片下载为 Bitmap 的结果
 */
public interface ImageBitmapListener {

    void getBitmapSuccess(String imageUrl, Bitmap bitmap);

    void getBitmapError(String failReason);
}
