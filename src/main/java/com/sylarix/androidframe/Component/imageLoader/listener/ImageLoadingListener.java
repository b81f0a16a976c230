/*
 * Callback pair reporting whether a picture was shown in a given ImageView, with its URL or a
 * failure reason.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.widget.ImageView;

/**
 * 图片显示结果
 */
public interface ImageLoadingListener {

    void onSuccess(ImageView imageView, String imageUrl);

    void onError(ImageView imageView, String failReason);
}
