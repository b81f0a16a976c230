/*
 * Attaches the badge count to the given notification: reflection reads its extraNotification field
 * and calls setMessageCount on that object.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;

import java.lang.reflect.Field;

/**
 * 小米桌面：角标数随通知发出，写入通知的 extraNotification；没有通知时不设置。
 */
class XiaoMiStrategy implements IBadgeSetStrategy {
    @Override
    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        // With no notification there is nothing to attach to, so the count is dropped.
        if (notification == null) {
            return;
        }
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extraNotification, pBadgeNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
