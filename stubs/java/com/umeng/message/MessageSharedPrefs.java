// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): the push state kept in the app's preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class MessageSharedPrefs {

    private static MessageSharedPrefs sInstance;
    private final Context context;
    private final SharedPreferences prefs;

    private MessageSharedPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("umeng_message_state", Context.MODE_PRIVATE);
    }

    public static synchronized MessageSharedPrefs getInstance(Context context) {
        // one per application (a test host makes a new one per run)
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new MessageSharedPrefs(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setIsEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }
}
