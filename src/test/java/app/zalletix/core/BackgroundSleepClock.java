package app.zalletix.core;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's clock: Robolectric's paused clock, except that SystemClock.sleep off the main thread
 * really waits, as on a device. Robolectric only advances its clock there, which turns a
 * background polling loop (PLMediaPlayerService's watcher, started for every test's App) into a
 * busy loop that never ends and holds up the main looper.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class BackgroundSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Resetter
    public static void reset() {
        ShadowPausedSystemClock.reset();
    }
}
