// Stand-in for the Taobao TAE SDK (com.taobao.tae.sdk): the SDK entry. The Taobao servers are not reachable from here, so start-up reports a network failure;
// logout only drops the local session, so it succeeds. Callbacks arrive on the main thread, as the SDK's do.
package com.taobao.tae.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.tae.sdk.callback.InitResultCallback;
import com.taobao.tae.sdk.callback.LogoutCallback;

public class TaeSDK {

    /** Error code of a network failure. */
    public static final int NETWORK_NOT_AVAILABLE = 10002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int envIndex;

    private TaeSDK() {
    }

    /**
     * @param index server environment: 0 test, 1 online
     */
    public static void setEnvIndex(int index) {
        envIndex = index;
    }

    public static void asyncInit(Context context, final InitResultCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(NETWORK_NOT_AVAILABLE, "网络不可用");
            }
        });
    }

    public static void logout(Activity activity, final LogoutCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
