/*
 * Decodes a QR code or barcode from a picture chosen through a picker Intent and reports the text.
 * photoResult starts a new thread that loads a downscaled bitmap via loadBitmap, turns it into
 * luminance data and runs MultiFormatReader. The outcome is posted to the main looper: null text
 * shows the failMessage toast, other text goes to the PhotoScanResult set beforehand. getInstance
 * creates a new object on every call, so the listener must be set on the same instance that later
 * receives photoResult.
 */
package com.sylarix.androidframe.Component.ZXingScanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别相册图片中的二维码或条形码。识别在后台线程进行，成功时在主线程回调
 * PhotoScanResult（code 为 RESULT_SUCCESS），失败时提示 failMessage
 */
public class ScannerPhotoUtil {

    public static final int RESULT_SUCCESS = 1;
    /**
     * Longest side allowed after sampling, so the pixel array holds at most 1024 x 1024 ints.
     */
    private static final int MAX_SIDE = 1024;

    private final Activity activity;
    private final String failMessage;
    /**
     * May be null; a successful decode is then dropped with no toast.
     */
    private PhotoScanResult photoScanResult;

    private ScannerPhotoUtil(Activity activity, String failMessage) {
        this.activity = activity;
        this.failMessage = failMessage;
    }

    public static ScannerPhotoUtil getInstance(Activity activity, String failMessage) {
        return new ScannerPhotoUtil(activity, failMessage);
    }

    public void setPhotoScanResult(PhotoScanResult photoScanResult) {
        this.photoScanResult = photoScanResult;
    }

    /**
     * Decodes the picture the picker returned in data.
     */
    public void photoResult(Intent data) {
        // A null intent or missing URI still runs the thread and ends in the failure toast.
        final Uri uri = data == null ? null : data.getData();
        // Bound to the main looper, so the callback runs on the UI thread whatever thread calls
        // photoResult.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = uri == null ? null : decode(uri);
                // Toast and listener touch the UI, so the result is posted back rather than
                // delivered from the worker thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            Toast.makeText(activity, failMessage, Toast.LENGTH_SHORT).show();
                        } else if (photoScanResult != null) {
                            photoScanResult.getPhotoResult(RESULT_SUCCESS, text);
                        }
                    }
                });
            }
        }).start();
    }

    private String decode(Uri uri) {
        Bitmap bitmap = loadBitmap(uri);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // ARGB ints, which RGBLuminanceSource converts to grayscale for the binarizer.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy; no format restriction is given, so the reader
        // tries every format it supports.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The picture shrunk by a power of two until neither side exceeds MAX_SIDE.
     */
    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions without allocating pixels; it consumes the
            // stream, so the second pass opens a new one.
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // For a 4000 x 3000 picture: 4000 > 1024 at 1, 2000 at 2, 1000 at 4, so sample is 4.
            // If the bounds could not be read the sizes are negative and sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public interface PhotoScanResult {
        void getPhotoResult(int code, String result);
    }
}
