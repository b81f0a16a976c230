/*
 * Vibrates the device once for the given number of milliseconds through the Vibrator system
 * service.
 */
package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

	/**
	 * 手机振动一次milliseconds时间
	 */
	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
