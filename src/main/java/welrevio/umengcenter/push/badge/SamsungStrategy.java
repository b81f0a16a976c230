/*
 * Sets the icon badge by broadcasting the count, the package name and the launch activity's class
 * name; the notification argument is not used.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * 三星桌面：发角标更新广播。
 */
class SamsungStrategy implements IBadgeSetStrategy {
    @Override
    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", pBadgeNumber);
            intent.putExtra("badge_count_package_name", pContext.getPackageName());
            // If the package has no launch intent, this throws a NullPointerException that is
            // caught below, and no broadcast is sent.
            intent.putExtra("badge_count_class_name", pContext.getPackageManager().getLaunchIntentForPackage(pContext.getPackageName()).getComponent().getClassName());
            pContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
