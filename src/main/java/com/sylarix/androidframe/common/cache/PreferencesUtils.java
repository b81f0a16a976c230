/*
 * Static wrappers over the app's default SharedPreferences. Each getter without a default passes a
 * fixed one ("", false or -1) to its full overload. Writes use apply.
 */
package com.sylarix.androidframe.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读写应用的默认 SharedPreferences
 */
public class PreferencesUtils {

    private static SharedPreferences get(Context context) {
        // The application context means the same preferences file is used whichever context the
        // caller passes.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public static void putStringPreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key (callers compare the result directly).
     */
    public static String getStringValue(Context context, String key) {
        return getStringValue(context, key, "");
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return get(context).getString(key, defaultValue);
    }

    public static void putBooleanPreferences(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * false when nothing is stored under key.
     */
    public static boolean getBooleanPreferences(Context context, String key) {
        // A missing key and a stored false give the same result.
        return getBooleanPreferences(context, key, false);
    }

    public static boolean getBooleanPreferences(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static void putIntPreferences(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    /**
     * -1 when nothing is stored under key.
     */
    public static int getIntPreferences(Context context, String key) {
        // -1 rather than 0, so a stored 0 can be told apart from a missing key, unless -1 itself
        // was stored.
        return getIntPreferences(context, key, -1);
    }

    public static int getIntPreferences(Context context, String key, int defaultValue) {
        // As with strings, a key holding another type throws ClassCastException.
        return get(context).getInt(key, defaultValue);
    }
}
