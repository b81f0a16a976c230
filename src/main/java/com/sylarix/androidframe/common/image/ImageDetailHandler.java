/*
 * Reads a picture's EXIF orientation tag and turns it into a rotation in degrees.
 */
package com.sylarix.androidframe.common.image;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片信息读取
 */
public class ImageDetailHandler {

    /**
     * The rotation the picture's EXIF data asks for: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL, which gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations also give 0, so mirroring is ignored.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF data cannot be read counts as upright.
            return 0;
        }
    }
}
