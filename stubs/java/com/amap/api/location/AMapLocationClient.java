// Stand-in for AMap's location client (com.amap.api:location, served). Under Robolectric the
// served client never reports: no fix and no error, not even in GPS-only mode with a position set
// through Robolectric's location provider. This class alone replaces the SDK's client
// (AMapLocation, its option and listener stay the SDK's). It reports the position the device's
// LocationManager holds (its last known GPS or network fix, which a run sets), with the place AMap
// names there (PlaceDirectory), on the main thread: once, or every interval until stopped. Without
// the location permission it reports AMap's error 12, without a fix error 13.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceDirectory;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(12, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            return failure(13, "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
        }
        AMapLocation location = new AMapLocation(fix);
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5);
        PlaceDirectory.Place place = PlaceDirectory.nearest(fix.getLatitude(), fix.getLongitude());
        if (place != null && option.isNeedAddress()) {
            location.setCountry("中国");
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setCityCode(place.cityCode);
            location.setDistrict(place.district);
            location.setAdCode(place.adCode);
            location.setAddress(place.province + place.city + place.address);
            location.setPoiName(place.name);
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
