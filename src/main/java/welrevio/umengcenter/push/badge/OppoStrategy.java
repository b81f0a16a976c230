/*
 * Sets the icon badge by calling one content provider method with only the count; neither the
 * package name nor the notification is sent.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * OPPO 桌面：经桌面的 ContentProvider 设置角标。
 */
class OppoStrategy implements IBadgeSetStrategy {
    @Override
    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", pBadgeNumber);
            pContext.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
