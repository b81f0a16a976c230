// Stand-in for Umeng common 2.0.0 (its class files have no stack-map frames, so a JVM cannot load them); Umeng's servers are out of reach, so setup records nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
