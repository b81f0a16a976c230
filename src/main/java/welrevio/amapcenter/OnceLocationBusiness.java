/*
 * Runs a single high-accuracy fix through an AMap location client. The constructor configures the
 * client, start begins the fix, and onLocationChanged copies a good result into a BaseMapLocation,
 * tears the client down and then calls the listener. On a null result or a non-zero error code,
 * the client is torn down and the listener is never called.
 */
package welrevio.amapcenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 单次高精度定位：成功后回调一次并释放定位客户端；失败只记日志并释放，不回调。
 */
public class OnceLocationBusiness implements AMapLocationListener {

    /** 位置信息回调接口 */
    public interface LocationInfoListener {
        void getLocation(BaseMapLocation location);
    }

    private final LocationInfoListener listener;
    private AMapLocationClient client;

    public OnceLocationBusiness(Context context, LocationInfoListener listener) {
        this.listener = listener;
        // Uses the application context so the client does not hold on to the caller's Activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode makes the client deliver a single result instead of repeating.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    public void start() {
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            Log.i("amapcenter", "定位失败 = " + (aMapLocation == null ? "null" : aMapLocation.getErrorCode()));
            // The client is set to null after teardown, so a later callback finds nothing to stop
            // or destroy.
            if (client != null) {
                client.stopLocation();
                client.onDestroy();
                client = null;
            }
            return;
        }
        BaseMapLocation location = new BaseMapLocation();
        location.setLongitude(aMapLocation.getLongitude());
        location.setLatitude(aMapLocation.getLatitude());
        location.setCountry(aMapLocation.getCountry());
        location.setAddressName(aMapLocation.getPoiName());
        location.setProvince(aMapLocation.getProvince());
        location.setCity(aMapLocation.getCity());
        location.setAddress(aMapLocation.getAddress());
        location.setCityCode(aMapLocation.getCityCode());
        // Teardown happens before the listener runs, so a listener that asks for another fix gets
        // a new business object and client.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        // The listener is final and is called without a null check; the caller must supply one.
        listener.getLocation(location);
    }
}
