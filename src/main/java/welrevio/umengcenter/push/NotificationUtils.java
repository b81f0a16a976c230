/*
 * Wraps a Context to create high-importance notification channels on Android 8.0 and later,
 * caching the system NotificationManager in a field on first use.
 */
package welrevio.umengcenter.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * 通知工具类
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * Filled lazily by getManager and reused afterwards.
     */
    private NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * 创建通知渠道
     * @param channelId
     * @param channelName
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(String channelId,String channelName) {
        // Calling this again with an existing channelId goes through the platform's channel
        // creation again and does not add a second channel.
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    /**
     * 获取manager
     *
     * @return
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

}
