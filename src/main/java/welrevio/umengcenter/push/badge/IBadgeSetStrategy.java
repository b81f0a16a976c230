package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;

/**
 * 按桌面厂商设置应用图标角标数
 */
interface IBadgeSetStrategy {

    /**
     * @param notification 随角标一起发出的通知，没有时为 null
     */
    void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber);
}
