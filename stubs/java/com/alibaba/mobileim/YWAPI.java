// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the SDK entry; one IM kit per account and app key.
// It watches the app's screens, as the SDK does, to notify messages only while none is started (in the background).
package com.alibaba.mobileim;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static Application sApplication;
    private static int sStarted;

    private YWAPI() {
    }

    /**
     * Called once in the main process; the kits open their chat screen in this application.
     */
    public static void init(Application application, String appKey) {
        sApplication = application;
        sStarted = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                sStarted++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStarted--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * True when the SDK runs in an app none of whose screens is started.
     */
    public static boolean isInBackground() {
        return sApplication != null && sStarted <= 0;
    }

    static Application application() {
        return sApplication;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }
}
