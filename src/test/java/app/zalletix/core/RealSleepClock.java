package app.zalletix.core;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The app's clock as Robolectric hosts it, with one change: a thread's SystemClock.sleep takes
 * real time, as on a device, instead of moving the clock on. Otherwise a polling thread (the
 * player service's) races the clock ahead and every timer of the app fires at once.
 */
@Implements(SystemClock.class)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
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
