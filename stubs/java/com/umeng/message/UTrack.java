// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): message tracking, reported to Umeng's servers, which are out of reach.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack sInstance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    /**
     * Would report the click to Umeng's servers; with none reachable nothing is sent.
     */
    public void trackMsgClick(UMessage msg) {
    }

    /** Result of an alias request. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
