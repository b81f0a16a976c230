/*
 * Reads and writes int values in the app's default SharedPreferences, looking them up again on
 * each call.
 */
package com.sylarix.module.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
    }

    public static void putIntPreferences(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreferences(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }
}
