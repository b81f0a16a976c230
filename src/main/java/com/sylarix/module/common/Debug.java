/*
 * Static logging shortcuts that all forward to Logger.log at a level from android.util.Log. The
 * forms without a tag use the tag "Debug".
 */
package com.sylarix.module.common;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * 调试日志，经 Logger 输出，所以 BaseApplication.initLogger 设置的级别同样作用于这里。
 */
public final class Debug {

    private static final String TAG = "Debug";

    private Debug() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Logger.log(Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Logger.log(Log.INFO, tag, msg, null);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Logger.log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable throwable) {
        // The message is the throwable's toString text, or "null" for a null throwable, and the
        // throwable itself is passed on for its stack trace.
        e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Logger.log(Log.ERROR, tag, msg, throwable);
    }
}
