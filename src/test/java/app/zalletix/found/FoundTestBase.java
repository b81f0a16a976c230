package app.zalletix.found;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.core.App;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The found area as a logged-in customer reaches it. The device's GPS reports the place a test
 * puts it at; the app's AMap location client reads it as on a phone.
 */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
abstract class FoundTestBase extends AppTestBase {

    /** Where the device is (latitude, longitude), once a test put it somewhere. */
    private double[] place;

    /** A customer who used the app before: logged in, with the shop's settings the app keeps (the guide alias). */
    protected void knownCustomer(String mobile) {
        returningCustomer(mobile);
        SysHelper.saveGuiderAlias(app(), server.shop.settings().get("guiderAlias").getAsString());
    }

    /**
     * A start of the app for a returning customer whose phone is at that GPS position: the
     * launcher screen locates the device, as it does on every start (the app keeps the place).
     * Returns the launcher's start of the main screen.
     */
    protected Intent startAt(String mobile, double lat, double lng) throws Exception {
        knownCustomer(mobile);
        place = new double[] {lat, lng};
        deviceAt(lat, lng);
        launch(WelcomeActivity.class);
        await(() -> App.getContext().customerLat != 0);
        // the launcher's own thread starts the main screen when it is ready: taken here, so the
        // screens a test opens next are the only ones it reads
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Like waitFor, while the app's clock runs and the GPS reports the device's place each second,
     * as a phone's does.
     */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        long lastFix = -1000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            if (place != null && SystemClock.elapsedRealtime() - lastFix >= 1000) {
                lastFix = SystemClock.elapsedRealtime();
                deviceAt(place[0], place[1]);
            }
            elapse(20);
        }
    }

    /** Opens the screen as its opener does, with that intent. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** Waits for the app to start an activity and answers its intent (the screen is not opened). */
    protected static Intent started() throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The visible view showing exactly that text, or null. */
    protected static TextView view(View root, String text) {
        return text(root, text);
    }

    protected static boolean shows(Activity screen, String text) {
        return view(root(screen), text) != null;
    }

    /** Taps the view showing that text, or the nearest clickable view holding it. */
    protected static void tap(View root, String text) {
        View v = view(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the screen shows as target/screens/found-NAME.png (drawn in NATIVE graphics mode). */
    protected static void picture(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "found-" + name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
