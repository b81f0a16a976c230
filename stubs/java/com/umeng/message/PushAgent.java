// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): the hosted push service is out of reach, so it answers as the SDK does offline.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;
    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private String resourcePackageName;
    private boolean notificationOnForeground = true;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        // one per application (a test host makes a new one per run)
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new PushAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Would send the launch log to Umeng's servers; none is reachable.
     */
    public void onAppStart() {
    }

    /**
     * Registration needs the push server, so it fails.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push server unreachable");
    }

    /** Turns push on; a local switch, so it succeeds. */
    public void enable(IUmengCallback callback) {
        MessageSharedPrefs.getInstance(context).setIsEnabled(true);
        callback.onSuccess();
    }

    /** Turns push off; a local switch, so it succeeds. */
    public void disable(IUmengCallback callback) {
        MessageSharedPrefs.getInstance(context).setIsEnabled(false);
        callback.onSuccess();
    }

    /**
     * Binding an alias needs the push server, so it fails.
     */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        callback.onMessage(false, "push server unreachable");
    }

    /**
     * Unbinding an alias needs the push server, so it fails.
     */
    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        callback.onMessage(false, "push server unreachable");
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    /** The package whose resources name the icons of a message. */
    public void setResourcePackageName(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
    }

    public boolean getNotificationOnForeground() {
        return notificationOnForeground;
    }

    /** Whether notifications show while the app is in the foreground. */
    public void setNotificaitonOnForeground(boolean onForeground) {
        this.notificationOnForeground = onForeground;
    }
}
