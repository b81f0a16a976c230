/*
 * Reads and changes screen brightness: the readers query system settings through the context's
 * ContentResolver, setBrightness changes only one activity's window, and the start/stop methods
 * write the system brightness mode and notify observers of the brightness setting.
 * getSystemBrightness picks the auto or manual reader from the current mode, and both report on a
 * 0–255 scale.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class SystemBrightUtil {
	/**
	 * 判断是否开启了自动亮度调节
	 */
	public static boolean isAutoBrightness(Context context) {
		boolean automicBrightness = false;
		ContentResolver aContentResolver = context.getContentResolver();
		try {
			// A missing mode setting is logged and reported as not automatic.
			automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/**
	 * 获取屏幕的亮度
	 */
	public static int getManualScreenBrightness(Context context) {
		int screenBrightnessValue = 0;
		ContentResolver aContentResolver = context.getContentResolver();
		try {
			// Falls back to 0 when the brightness setting is absent.
			screenBrightnessValue = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e1) {
			e1.printStackTrace();
		}
		return screenBrightnessValue;
	}

	/**
	 * 获取屏幕的亮度
	 */
	public static int getAutoScreenBrightness(Context context) {
		float nowBrightnessValue = 0;
		ContentResolver aContentResolver = context.getContentResolver();
		try {
			nowBrightnessValue = Settings.System.getFloat(aContentResolver, "screen_auto_brightness_adj");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 将[-1,1]的调节值映射到[0,255]
		float fValue = (nowBrightnessValue + 1) / 2 * 255;
		// Example: an adjustment of 0 gives (0+1)/2*255 = 127.5, truncated to 127; a failed read
		// keeps the default 0 and so also yields 127.
		return (int) fValue;
	}

	/**
	 * 获取系统亮度，区别手动和自动
	 */
	public static int getSystemBrightness(Context context) {
		return isAutoBrightness(context) ? getAutoScreenBrightness(context) : getManualScreenBrightness(context);
	}

	/**
	 * 设置当前Activity亮度
	 * 如果传入brightness=-1那么设备将会跟随系统亮度走；
	 * 否则亮度正常显示，当然如果设备当前情况自动调节亮度的话还是会调；
	 *
	 * @param brightness 1到255之间的值
	 */
	public static void setBrightness(Context context, int brightness) {
		// The context must be an Activity, otherwise the cast throws ClassCastException.
		Window localWindow = ((Activity) context).getWindow();
		WindowManager.LayoutParams layoutParams = localWindow.getAttributes();
		if (brightness == -1) {
			// A negative screenBrightness means the window sets no override, so the system
			// brightness applies.
			layoutParams.screenBrightness = -1;
		} else {
			if (brightness <= 0) {
				brightness = 1;
			}
			// Values of 0 or below (other than -1) are raised to 1 so the fraction is at least
			// 1/255; e.g. 128 becomes 128/255 ≈ 0.502.
			layoutParams.screenBrightness = brightness / 255f;
		}
		localWindow.setAttributes(layoutParams);
	}

	/**
	 * 开始自动亮度调节
	 */
	public static void startAutoBrightness(Context context) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		// Notifying the brightness URI lets content observers of that setting react to the mode
		// change.
		context.getContentResolver().notifyChange(uri, null);
	}

	/**
	 * 停止自动亮度调节
	 */
	public static void stopAutoBrightness(Context context) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		context.getContentResolver().notifyChange(uri, null);
	}
}
