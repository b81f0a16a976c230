/*
 * Turns incoming Umeng push messages into notifications, counting them for the launcher badge and
 * forwarding each one to an optional PushEventListener. getNotification picks a custom RemoteViews
 * layout for builder_id 1, creating the notification channel first on Android 8.0 and later. Every
 * other builder_id falls back to the SDK's default style and updates the badge. Custom messages
 * are shown as a toast on the main thread. PushCenter creates this handler in register and calls
 * resetBadgeNumber when the badge is cleared.
 */
package welrevio.umengcenter.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sylarix.module.common.Debug;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import welrevio.umengcenter.R;
import welrevio.umengcenter.push.badge.BadgeUtil;

/**
 * 集成通知UmengMessageHandler
 */
public class UMessageHandler extends UmengMessageHandler {

    private Context context;
    private PushEventListener listener;
    /**
     * 角标缓存
     **/
    private int mBadgeNumber;
    /**
     * 渠道ID
     */
    private String mChannelId;
    /**
     * 友盟普通消息通道名称
     */
    private String mChannelName;

    public UMessageHandler(Context context, PushEventListener pushEventListener) {
        // With this constructor the channel ID and name are empty strings, which the builder_id 1
        // path then uses to create the notification channel on Android 8.0 and later.
        this(context, "", "", pushEventListener);
    }

    public UMessageHandler(Context context, String pChannelId, String pChannelName, PushEventListener pushEventListener) {
        this.context = context;
        this.mChannelId = pChannelId;
        this.listener = pushEventListener;
        this.mChannelName = pChannelName;
    }

    /**
     * 收到消息后的自定义数据
     *
     * @param context
     * @param msg
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // The work is posted to the main looper because a Toast must be shown from a thread with a
        // looper, and this callback may run on another thread.
        new Handler(context.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                // The toast shows the raw custom payload of the message.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 收到消息后的样式
     *
     * @param pContext
     * @param msg
     */
    @Override
    public Notification getNotification(Context pContext, UMessage msg) {
        // The counter goes up for every notification, whatever its builder_id, and the listener is
        // told before the notification is built.
        mBadgeNumber++;
        Debug.i("推送消息", msg.text + " ; builderId == " + msg.builder_id);
        if (listener != null) {
            listener.pushEvent(msg);
        }

        Notification notification;

        switch (msg.builder_id) {
            case 1:
                RemoteViews myNotificationView = new RemoteViews(pContext.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // Both image views use the small icon resource.
                myNotificationView.setImageViewResource(R.id.notification_large_icon,getSmallIconId(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,getSmallIconId(context, msg));
                //兼容Android 8.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The channel is created again for each message; it uses mChannelId and the
                    // notification is built on that same ID.
                    NotificationChannel channel = new NotificationChannel(mChannelId,
                            mChannelName, NotificationManager.IMPORTANCE_HIGH);
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                    Notification.Builder builderFor8 = new Notification.Builder(context, mChannelId);
                    builderFor8.setContent(myNotificationView);
                    builderFor8.setSmallIcon(getSmallIconId(context, msg))
                            .setLargeIcon(getLargeIcon(context, msg))
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);
                    notification = builderFor8.build();
                } else {
                    //8.0以下使用NotificationCompat构建通知栏
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setContent(myNotificationView);
                    builder.setSmallIcon(getSmallIconId(context, msg))
                            .setLargeIcon(getLargeIcon(context, msg))
                            .setTicker(msg.ticker)
                            .setAutoCancel(true);
                    notification = builder.build();
                }

                break;
            default:
                // The badge is updated only on this path. For example, three default-style
                // messages set the badge to 1, 2 and 3, while builder_id 1 messages raise the
                // count without pushing it to the badge until the next default message.
                BadgeUtil.setBadgeNumber(context, null, mBadgeNumber);
                //其他builder_id使用默认样式
                notification = super.getNotification(context, msg);
                break;
        }
        return notification;
    }

    /**
     * 清零角标缓存
     */
    public void resetBadgeNumber() {
        // Only the in-memory counter is reset; PushCenter.resetBadgeNum also clears the visible
        // badge.
        mBadgeNumber = 0;
    }
}
