// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): the SDK entry; no partner app is reachable here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Results of partner apps come back here; with no partner app there is none to route.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
