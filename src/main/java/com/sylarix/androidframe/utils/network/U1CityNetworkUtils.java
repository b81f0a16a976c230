/*
 * Static wrappers over utilcode's NetworkUtils and PhoneUtils and Android's LocationManager,
 * answering connectivity, network type, GPS, IP address and IMEI queries.
 */
package com.sylarix.androidframe.utils.network;

import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;

/**
 * 本工具类对开源工具类进行包装，以方便根据com.u1city.androidframe框架的部分需求进行修改，外部调用更替换此项目为wrapper(包装器)(依赖倒置, 里氏替换)
 */
public final class U1CityNetworkUtils {

	private U1CityNetworkUtils() {
		// Throwing keeps the class usable only through its static methods, even when the
		// constructor is reached by reflection.
		throw new UnsupportedOperationException("u can't instantiate me...");
	}
	/**
	 * 判断当前网络是否可用
	 * <p/>
	 * {@code true}: 是<br>
	 * {@code false}: 否
	 */
	public static boolean networkStatus() {
		// Requires both an active connection and a successful ping to the host; the && skips the
		// ping when not connected.
		return NetworkUtils.isConnected() && NetworkUtils.isAvailableByPing("www.baidu.com");
	}

	public static NetworkUtils.NetworkType getNetworkType() {
		return NetworkUtils.getNetworkType();
	}
	/**
	 * 判断GPS是否开启
	 *
	 * @param context 上下文
	 * @return true 表示开启
	 */
	public static boolean isGPSEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// 只检查GPS卫星定位
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 获取IP地址
	 */
	public static String GetHostIp() {
		// The true argument requests an IPv4 address.
		return NetworkUtils.getIPAddress(true);
	}

	/**
	 * 获取手机IMEI编码
	 */
	public static String getIMEI() {
		return PhoneUtils.getIMEI();
	}
}
