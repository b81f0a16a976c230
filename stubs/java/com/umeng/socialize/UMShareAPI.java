// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): the SDK entry. It routes the partner app's
// answer to a share (see ShareAction) to that share's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The request code of a share handed to a partner app. */
    static final int REQUEST_SHARE = 0x5A7E;

    private static UMShareAPI sInstance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Keeps the share waiting for its partner app; answers the request code to start it with. */
    int await(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
        return REQUEST_SHARE;
    }

    /**
     * The partner app's answer: done (RESULT_OK) or cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pendingListener == null) {
            return;
        }
        UMShareListener listener = pendingListener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(pendingPlatform);
        } else {
            listener.onCancel(pendingPlatform);
        }
    }
}
