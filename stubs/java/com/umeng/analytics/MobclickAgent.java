// Stand-in for Umeng analytics 8.0.0 (its class files have no stack-map frames, so a JVM cannot load them); Umeng's servers are out of reach, so nothing is recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
