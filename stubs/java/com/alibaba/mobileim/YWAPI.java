// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the SDK entry; one IM kit per account and app key.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static Application sApplication;

    private YWAPI() {
    }

    /**
     * Called once in the main process; the kits open their chat screen in this application.
     */
    public static void init(Application application, String appKey) {
        sApplication = application;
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
