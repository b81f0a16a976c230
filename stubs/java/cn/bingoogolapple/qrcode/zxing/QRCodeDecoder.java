// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): zxing.QRCodeDecoder.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeDecoder {
    private static final int MAX_SIDE = 400;

    /** Decodes the code in the picture file (scaled down to about 400px); null when none is found. */
    public static String syncDecodeQRCode(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        // This stub sizes the sample from the longer side, while BGAQRCode divides only the height
        // by 400. For a 3000×1200 picture (width × height), the stub gets 3000/400 = 7 and the
        // library gets 1200/400 = 3.
        options.inSampleSize = Math.max(1, side / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
            } catch (Exception e2) {
                return null;
            }
        }
    }
}
