/*
 * Gives a single AMap location fix as an rx Observable. The lazily created singleton owns one
 * AMapLocationClient. Each subscription sets a one-shot, high-accuracy, address-resolving option
 * and a new listener on that client, then starts locating. stop halts locating, and destroy
 * releases the client so the next subscription builds a new one.
 */
package app.zalletix.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import rx.Observable;
import rx.Subscriber;

/**
 * 高德单次定位，以 Observable 返回结果
 */
public class LocationUtil {

    private static LocationUtil sInstance;

    private AMapLocationClient mClient;

    private LocationUtil() {
    }

    /**
     * Synchronized, so two threads can't each create an instance.
     */
    public static synchronized LocationUtil get() {
        if (sInstance == null) {
            sInstance = new LocationUtil();
        }
        return sInstance;
    }

    /**
     * One fix per subscription; a failed fix ends in onError with AMap's error text.
     */
    public Observable<AMapLocation> rxStart(final Context context) {
        // Nothing runs until subscribe, and each subscription applies the option and the listener
        // again.
        return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
            @Override
            public void call(final Subscriber<? super AMapLocation> subscriber) {
                if (mClient == null) {
                    // The application context, so the client doesn't hold the caller's activity;
                    // once the client exists, later contexts go unused.
                    mClient = new AMapLocationClient(context.getApplicationContext());
                }
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                mClient.setLocationOption(option);
                mClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Unsubscribing does not stop the client; a late fix is just dropped.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // Error code 0 marks a successful fix.
                        if (location != null && location.getErrorCode() == 0) {
                            subscriber.onNext(location);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable(location == null ? "定位失败" : location.getErrorInfo()));
                        }
                    }
                });
                mClient.startLocation();
            }
        });
    }

    public void stop() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    public void destroy() {
        if (mClient != null) {
            mClient.onDestroy();
            mClient = null;
        }
    }
}
