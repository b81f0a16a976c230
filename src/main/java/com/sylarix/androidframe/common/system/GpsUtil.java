/*
 * Reports whether the GPS location provider is enabled, by asking the LocationManager system
 * service obtained from the given context; only static calls are offered.
 */
package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.location.LocationManager;

/**
 * @desc GPS帮助类
 */

public class GpsUtil {

	private GpsUtil() {}

	/**
	 * 判断GPS是否可用
	 * 
	 * @return [true：可用，false:不可用]
	 */
	public static boolean isGpsEnable(Context mContext) {
		LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

}
