/*
 * Encodes text as a QR code or a Code 128 barcode with ZXing's MultiFormatWriter and puts the
 * result into an ImageView as a black-and-white bitmap. Each public method picks the format, the
 * instance's size fields and optional hints, then hands over to show(); the setters change the
 * sizes for later calls. hints() builds a fresh map each time, so the error-correction entry added
 * for QR codes never reaches the barcode call.
 */
package com.sylarix.androidframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码与条形码（Code 128）并显示到 ImageView。尺寸以像素计；
 * WithHint 版本使用 UTF-8、无白边（二维码再加最高纠错级别）
 */
public class CreateZxingImage {

    /**
     * Requested sizes in pixels; the encoder can return a larger matrix when the code needs more
     * modules, and show() uses the matrix's actual size.
     */
    private int qrWidth = 400;
    private int qrHeight = 400;
    private int barWidth = 600;
    private int barHeight = 160;

    public void setQR_LENGTH(int width, int height) {
        qrWidth = width;
        qrHeight = height;
    }

    public void setBAR_LENGTH(int width, int height) {
        barWidth = width;
        barHeight = height;
    }

    public void createQRImage(String content, ImageView imageView) {
        show(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight, null, imageView);
    }

    public void createQRImageWithHint(String content, ImageView imageView) {
        Map<EncodeHintType, Object> hints = hints();
        // Level H lets the QR code recover from the largest share of damaged codewords, at the
        // cost of a denser code.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        show(content, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints, imageView);
    }

    public void createBarCode(String content, ImageView imageView) {
        show(content, BarcodeFormat.CODE_128, barWidth, barHeight, null, imageView);
    }

    public void createBarCodeWithHint(String content, ImageView imageView) {
        show(content, BarcodeFormat.CODE_128, barWidth, barHeight, hints(), imageView);
    }

    private static Map<EncodeHintType, Object> hints() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        return hints;
    }

    /**
     * Empty content, or content the format cannot hold, leaves the ImageView as it is.
     */
    private static void show(String content, BarcodeFormat format, int width, int height,
                             Map<EncodeHintType, Object> hints, ImageView imageView) {
        // Null or empty content and non-positive sizes return early, so the view keeps whatever
        // image it had.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Row-major layout, index y * w + x, matching the stride w given to setPixels.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
