/*
 * Lazily created singleton. Each getLocation call builds a fresh OnceLocationBusiness and starts
 * it at once, so overlapping calls run independent fixes.
 */
package welrevio.amapcenter;

import android.content.Context;

/**
 * 定位入口：每次 getLocation 发起一次单次定位。
 */
public class LocationCenter {

    private static LocationCenter sCenter;

    private LocationCenter() {
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized LocationCenter getCenter() {
        if (sCenter == null) {
            sCenter = new LocationCenter();
        }
        return sCenter;
    }

    public void getLocation(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        new OnceLocationBusiness(context, listener).start();
    }
}
