package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片编码
 */
public class ImageTransfer {

    /**
     * The bitmap as JPEG at the given quality (0-100), Base64 encoded for upload.
     */
    public static String bitmap2String(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
