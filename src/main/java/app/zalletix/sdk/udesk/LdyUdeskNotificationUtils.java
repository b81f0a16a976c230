package app.zalletix.sdk.udesk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.sdk.IM.IMEvent;

import com.sylarix.udesk.activity.UdeskChatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取 udesk 通知工具
 */
public class LdyUdeskNotificationUtils {

    /**
     * Lazily created without synchronisation.
     */
    private static LdyUdeskNotificationUtils instance = null;

    private LdyUdeskNotificationUtils() {

    }
    public   static LdyUdeskNotificationUtils getInstance() {
        if (instance == null) {
            instance = new LdyUdeskNotificationUtils();
        }
        return instance;
    }

    public void notifyMsg( Context context,String message) {
        // The customer id doubles as the notification id, so each new message replaces the
        // previous one. Guests (-1) get no notification.
        int notify_id = Constants.getCustomerId();

        if (notify_id == -1) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, UdeskChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "LdyUdesk";
            // The user-visible name of the channel.
            String name = "客服消息";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            // Has no effect when the channel already exists, so the name and importance apply only
            // on first creation.
            manager.createNotificationChannel(mChannel);
            b = new Notification.Builder(context, id).setChannelId(id);
        } else {
            b = new Notification.Builder(context.getApplicationContext());
        }
        b.setSmallIcon(R.mipmap.ic_launcher)//设置图标
                .setContentTitle("客服消息：")
                        .setContentText(message)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis());
        manager.notify(notify_id, b.build());

        // Posted after every notification so that subscribers can refresh their unread state.
        EventBus.getDefault().post(new IMEvent());
    }
    
}
