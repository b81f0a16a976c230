package app.zalletix.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.AppTestBase;

import com.google.zxing.BarcodeFormat;
import com.sylarix.androidframe.customView.loading.LoadingDialog;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scanning screens as a user meets them, on a phone with a camera: the camera is a device, so
 * the test holds a picture of a code (made with ZXing) in front of it, and the camera hands the
 * scanner the frames it sees. Pictures have real pixels (native graphics).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ScanScreens extends AppTestBase {

    /** The phone's back camera, mounted as most are (its picture turned 90° to the screen), and
     * its speaker, which plays any sound the app asks for. */
    @Before
    public void phone() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** A QR code of that text, as printed. */
    protected static Bitmap qrCode(String text) throws Exception {
        return picture(new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300));
    }

    /** A goods' EAN-13 bar code, as printed on its package. */
    protected static Bitmap barCode(String digits) throws Exception {
        return picture(new MultiFormatWriter().encode(digits, BarcodeFormat.EAN_13, 380, 160));
    }

    private static Bitmap picture(BitMatrix m) {
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** The picture saved as a photo in the phone's storage (as a gallery holds it). */
    protected static File photo(Bitmap picture) throws Exception {
        File file = File.createTempFile("code", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Holds the picture in front of the screen's camera until the condition holds: the camera's
     * preview surface is shown, and each frame the scanner asks for shows the picture in the
     * middle of the view (the sensor sees it turned by its mounting).
     */
    protected static void showCamera(Activity screen, Bitmap picture, Callable<Boolean> until) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!until.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the scanner did not take the code");
            }
            CameraPreview preview = preview(screen.getWindow().getDecorView());
            CameraManager manager = preview.getCameraInstance() == null ? null
                    : ReflectionHelpers.getField(preview.getCameraInstance(), "cameraManager");
            Camera camera = manager == null ? null : manager.getCamera();
            if (camera == null || !preview.isPreviewActive()) {
                SurfaceView surface = surface(preview);
                if (surface != null && surface.getWidth() > 0) {
                    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
                    for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
                        cb.surfaceCreated(holder);
                        cb.surfaceChanged(holder, PixelFormat.RGBX_8888, surface.getWidth(), surface.getHeight());
                    }
                }
            } else if (manager.getNaturalPreviewSize() != null) {
                shadowOf(camera).invokePreviewCallback(frame(picture, manager.getNaturalPreviewSize()));
            }
            elapse(100);
        }
    }

    /** How the hand holding the picture tilts it (degrees) and how near it holds it (part of the
     * view's width, in hundredths), frame after frame. */
    private static final float[] TILT = {0, 3, -3, 6, -6};
    private static final int[] NEAR = {60, 54, 66};
    private static int frames;

    /** The sensor's frame (NV21) of the scene: the picture at the middle of a white view, held a
     * little tilted and nearer or farther, as a hand holds it
     * (ZXing misses some codes held perfectly square). */
    private static byte[] frame(Bitmap picture, Size size) {
        Bitmap scene = Bitmap.createBitmap(size.height, size.width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scene);
        canvas.drawColor(Color.WHITE);
        canvas.rotate(TILT[frames % TILT.length], scene.getWidth() / 2f, scene.getHeight() / 2f);
        int w = scene.getWidth() * NEAR[frames++ % NEAR.length] / 100;
        int h = w * picture.getHeight() / picture.getWidth();
        int left = (scene.getWidth() - w) / 2;
        int top = (scene.getHeight() - h) / 2;
        canvas.drawBitmap(picture, null, new Rect(left, top, left + w, top + h), null);
        Matrix turn = new Matrix();
        turn.postRotate(-90);
        Bitmap sensor = Bitmap.createBitmap(scene, 0, 0, scene.getWidth(), scene.getHeight(), turn, true);
        int[] px = new int[size.width * size.height];
        sensor.getPixels(px, 0, size.width, 0, 0, size.width, size.height);
        byte[] nv21 = new byte[px.length * 3 / 2];
        for (int i = 0; i < px.length; i++) {
            nv21[i] = (byte) ((Color.red(px[i]) * 299 + Color.green(px[i]) * 587 + Color.blue(px[i]) * 114) / 1000);
        }
        for (int i = px.length; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    private static CameraPreview preview(View view) {
        if (view instanceof CameraPreview) {
            return (CameraPreview) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CameraPreview found = preview(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SurfaceView surface(ViewGroup preview) {
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof SurfaceView) {
                return (SurfaceView) preview.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether no goods' picture flies to the screen's cart (its layer over the screen shows none). */
    protected static boolean landed(Activity screen) {
        ViewGroup layer = screen.findViewById(Integer.MAX_VALUE - 1);
        return layer == null || layer.getChildCount() == 0 || layer.getChildAt(0).getVisibility() == View.GONE;
    }

    /** Taps the view showing that text, or the list row that shows it. */
    protected static void tap(View root, String text) throws Exception {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (row.getParent() instanceof RecyclerView && !view.hasOnClickListeners() ? row : view).performClick();
        settle(100);
    }

    protected static void tap(View view) throws Exception {
        view.performClick();
        settle(100);
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Saves a picture of the view as the user sees it, under target/screens/scan. */
    protected static void picture(View root, String name) throws Exception {
        File dir = new File("target/screens/scan");
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The dialog now in front: the last one shown that still shows (loading aside). */
    protected static Dialog dialog() {
        return dialog(Dialog.class);
    }

    /** The last dialog of that kind shown that still shows. */
    protected static <T extends Dialog> T dialog(Class<T> kind) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && kind.isInstance(shown.get(i)) && !(shown.get(i) instanceof LoadingDialog)) {
                return kind.cast(shown.get(i));
            }
        }
        return null;
    }

    protected static void awaitText(View root, String text) throws Exception {
        waitFor(() -> text(root, text) != null);
    }

    protected static void awaitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
