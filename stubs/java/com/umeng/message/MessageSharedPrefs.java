// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): the push state kept in the app's preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class MessageSharedPrefs {

    private static MessageSharedPrefs sInstance;
    private final SharedPreferences prefs;

    private MessageSharedPrefs(Context context) {
        prefs = context.getSharedPreferences("umeng_message_state", Context.MODE_PRIVATE);
    }

    public static synchronized MessageSharedPrefs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageSharedPrefs(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setIsEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }
}
