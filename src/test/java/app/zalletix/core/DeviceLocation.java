package app.zalletix.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's location service as Robolectric hosts the AMap client (whose own service never
 * runs there): each start reports the place the device is at, as a phone that found it would.
 */
@Implements(AMapLocationClient.class)
public class DeviceLocation {

    /** Where the device is: near the first store (Zhuhai). */
    public static double latitude = 22.2200;
    public static double longitude = 113.5490;

    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocation location = new AMapLocation("gps");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setCity("珠海市");
            location.setCityCode("0756");
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
