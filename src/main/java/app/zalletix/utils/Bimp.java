/*
 * Holds image lists and a close flag as public static fields, so separate screens share them
 * without passing data; nothing here clears them. revitionImageSize decodes a file scaled down by
 * a power of two.
 */
package app.zalletix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价时所选图片的共享状态：相册路径、拍照图片与待上传的缩略图
 */
public class Bimp {

    /**
     * The longest side a picture is decoded to.
     */
    private static final int MAX_SIDE = 1000;

    /**
     * 待上传的图片
     */
    public static List<Bitmap> bmp = new ArrayList<>();
    /**
     * 相册中选中的图片路径
     */
    public static List<String> drr = new ArrayList<>();
    /**
     * 拍照得到的图片
     */
    public static List<Bitmap> bmpCamera = new ArrayList<>();
    /**
     * 刚拍的、尚未确认的图片
     */
    public static List<Bitmap> photoBitmap = new ArrayList<>();
    /**
     * 选图完成后关闭相册页
     */
    public static boolean act_bool = false;

    /**
     * Decodes the picture at path, halved until neither side exceeds MAX_SIDE.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sampleSize = 1;
        // For 3000x2000 the loop goes 1, 2, 4 and stops at 4, since 750x500 fits; the decode is
        // then about 750x500.
        while ((options.outWidth / sampleSize) > MAX_SIDE || (options.outHeight / sampleSize) > MAX_SIDE) {
            // Powers of two, because the decoder rounds inSampleSize down to one anyway.
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        in = new BufferedInputStream(new FileInputStream(path));
        // A new stream, since the first pass consumed the old one; this returns null when the file
        // is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
