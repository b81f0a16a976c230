/*
 * Registers itself on the given map for click, long-click and camera events, enables the
 * my-location button and layer, and logs every event. When a camera move finishes it takes
 * latitude and longitude from the text form of the CameraPosition and passes them on, but only
 * when the context is a MapViewSearchDisplayActivity and a callback has been set.
 */
package app.zalletix.view.found;

import android.content.Context;

import app.zalletix.view.customer.addressmanage.mapviewsearch.MapMoveLongAndLatCallback;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.module.common.Debug;

/**
 * 高德地图的地图事件接听类
 */
public class GetMapEventsView implements AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnCameraChangeListener {
    private String TAG = "GetMapEventsView";

    //私有变量
    private Context context;
    private AMap aMap;
    /**
     * Replaced by the constructor's selectedCity, so this default is never kept.
     */
    private String currentCity = "厦门";// 默认
    /**
     * Set by init and by setLatLngs; no shown method in this class reads it.
     */
    public LatLng latLng;
    private MapMoveLongAndLatCallback mMapMoveLongAndLatCallback;

    /**
     * Calling init here means the listeners are registered as soon as the object is constructed.
     */
    public GetMapEventsView(Context context, AMap aMap, String selectedCity) {
        this.context = context;
        this.aMap = aMap;
        this.currentCity = selectedCity;
        init();
    }

    private void init() {
        // Starting coordinate until setLatLngs supplies another one.
        latLng = new LatLng(24.487, 118.186);

        aMap.setOnMapClickListener(this);
        aMap.setOnMapLongClickListener(this);

        // 设置地图改变类型时的动作
        aMap.setOnCameraChangeListener(this);
        // 设置定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onMapClick(LatLng cameraPosition) {
        Debug.d(TAG, "cameraPosition 点击事件=" + cameraPosition.toString());
    }

    @Override
    public void onMapLongClick(LatLng cameraPosition) {
        Debug.d(TAG, "cameraPosition 长按事件=" + cameraPosition.toString());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Debug.d(TAG, "cameraPosition 移动事件=" + cameraPosition.toString());
    }

    /**
     * Parsing uses the first "(", "," and ")" in the text. Example: for "target=lat/lng:
     * (24.5,118.1)" the values are "24.5" and "118.1".
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Debug.d(TAG, "cameraPosition 结束事件=" + cameraPosition.toString());
        String value = cameraPosition.toString();
        String startValue = "";
        String lastValue = "";
        int start = 0, last = 0, temp = 0;
        if (value != null && value.length() > 0) {
            if (value.contains("(")) {
                start = value.indexOf("(") + 1;
            }
            if (value.contains(",")) {
                temp = value.indexOf(",");
            }
            if (value.contains(")")) {
                last = value.indexOf(")");

            }
            startValue = value.substring(start, temp);
            lastValue = value.substring(temp + 1, last);
            // The first number is read as latitude and the second as longitude.
            double latitude = Double.valueOf(startValue);
            double longitude = Double.valueOf(lastValue);
            Debug.d(TAG, "cameraPosition-----------------3---------------------->startValue=" + startValue + ";lastValue=" + lastValue);
            if (context != null && context instanceof MapViewSearchDisplayActivity && mMapMoveLongAndLatCallback != null) {
                mMapMoveLongAndLatCallback.locationCallback(latitude, longitude);
            }
        }

        Debug.d(TAG, "cameraPosition value=" + startValue + ";startValue=" + lastValue);
    }

    /**
     * Only replaces latLng; the map camera is not moved.
     */
    public void setLatLngs(double latitude, double longitude) {
        // 定位自己当前位置
        latLng = new LatLng(latitude, longitude);
    }

    /**
     * Without a callback set, camera-finish events are only logged.
     */
    public void setMapMoveLongAndLatCallback(MapMoveLongAndLatCallback pMapMoveLongAndLatCallback) {
        mMapMoveLongAndLatCallback = pMapMoveLongAndLatCallback;
    }
}
