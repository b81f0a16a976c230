/*
 * Holds the two location permissions to request before a fix; the private constructor prevents
 * instances.
 */
package welrevio.amapcenter;

import android.Manifest;

/**
 * 定位相关常量
 */
public final class LocationUtil {

    /** 定位需要的权限 */
    public static final String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private LocationUtil() {
    }
}
