// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): shows a delivered message as a notification.
package com.umeng.message;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.List;

public class UmengMessageHandler {

    private static final String CHANNEL_ID = "upush_default";
    private int notificationId;

    /**
     * Shows the notification getNotification builds, unless the app is in the foreground and
     * PushAgent was told not to show them then.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        if (!PushAgent.getInstance(context).getNotificationOnForeground() && isForeground(context)) {
            return;
        }
        Notification notification = getNotification(context, msg);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            manager.notify(++notificationId, notification);
        }
    }

    /**
     * A message that carries only custom data; the SDK leaves it to the app.
     */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public int getSmallIconId(Context context, UMessage msg) {
        int id = drawableId(context, msg.icon);
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int id = drawableId(context, msg.largeIcon);
        return BitmapFactory.decodeResource(context.getResources(), id != 0 ? id : context.getApplicationInfo().icon);
    }

    /**
     * The default notification: title, text and ticker of the message with its icons.
     */
    public Notification getNotification(Context context, UMessage msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(getSmallIconId(context, msg))
                .setLargeIcon(getLargeIcon(context, msg))
                .setAutoCancel(true)
                .build();
    }

    private static int drawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        String pkg = PushAgent.getInstance(context).getResourcePackageName();
        return context.getResources().getIdentifier(name, "drawable",
                TextUtils.isEmpty(pkg) ? context.getPackageName() : pkg);
    }

    private static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
