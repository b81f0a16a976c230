// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): core.QRCodeView.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.Decoder;

import java.util.List;

/**
 * A camera preview under a scan box. startCamera/stopCamera open and close the camera;
 * startSpotDelay starts looking for one code after the delay and reports it to the Delegate.
 */
public abstract class QRCodeView extends RelativeLayout {
    private static final int DARK_LUMA = 60;
    private final BarcodeView mCameraView;
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private Boolean mDark;
    private final Runnable mSpot;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the preview and the decoding come from a zxing-android-embedded
        // BarcodeView, which opens the camera through its own camera instance on a background
        // thread and decodes with a MultiFormatReader. BGAQRCode's own QRCodeView drives
        // android.hardware.Camera itself.
        mCameraView = new BarcodeView(context);
        // BGA's preview is a SurfaceView
        mCameraView.setUseTextureView(false);
        mSpot = () -> mCameraView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result.getText());
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        mCameraView.setDecoderFactory(hints -> {
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            return new Decoder(reader) {
                @Override
                public Result decode(LuminanceSource source) {
                    checkBrightness(source);
                    return super.decode(source);
                }
            };
        });
        mCameraView.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraError(Exception error) {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeOpenCameraError();
                }
            }

            @Override
            public void cameraClosed() {
            }
        });
        addView(mCameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tells the Delegate when the mean luma of the frames crosses the dark mark. */
    private void checkBrightness(LuminanceSource source) {
        byte[] luma = source.getMatrix();
        long sum = 0;
        int n = 0;
        for (int i = 0; i < luma.length; i += 97) {
            sum += luma[i] & 0xff;
            n++;
        }
        final boolean dark = n > 0 && sum / n < DARK_LUMA;
        if (mDark == null || mDark != dark) {
            mDark = dark;
            post(() -> {
                if (mDelegate != null) {
                    mDelegate.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraView.resume();
    }

    /** Stops looking, hides the box and closes the camera. */
    public void stopCamera() {
        stopSpot();
        mScanBoxView.setVisibility(GONE);
        mCameraView.pause();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void startSpotDelay(int delay) {
        removeCallbacks(mSpot);
        postDelayed(mSpot, delay);
    }

    public void stopSpot() {
        removeCallbacks(mSpot);
        mCameraView.stopDecoding();
    }

    public void openFlashlight() {
        mCameraView.setTorch(true);
    }

    public void closeFlashlight() {
        mCameraView.setTorch(false);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
