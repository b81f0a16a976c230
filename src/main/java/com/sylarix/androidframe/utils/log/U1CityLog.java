/*
 * Stateless static helpers that send a message either to the Logger library or, for debug,
 * straight to android.util.Log under one fixed tag.
 */
package com.sylarix.androidframe.utils.log;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * 日志入口：d/i/e 走 Logger（级别由 U1CityApplication.initLogger 决定），debug 直接写 logcat
 */
public class U1CityLog {

    private static final String TAG = "U1CityLog";

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void e(String msg) {
        Logger.e(msg);
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log.d.
        Log.d(TAG, String.valueOf(msg));
    }
}
