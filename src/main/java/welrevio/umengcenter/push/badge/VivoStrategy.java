/*
 * Sets the badge count by broadcasting an intent. The intent carries the app's package name, the
 * class of its launch activity and the count, for a launcher that listens on that action.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

class VivoStrategy implements IBadgeSetStrategy {
    @Override
    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        try {
            final String launchClassName;
            final Intent i = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            i.putExtra("packageName", pContext.getPackageName());
            // Throws when the package has no launch intent, because the null result is
            // dereferenced. The catch below then logs the error, and no broadcast is sent.
            launchClassName = pContext.getPackageManager().getLaunchIntentForPackage(pContext.getPackageName()).getComponent().getClassName();
            i.putExtra("className", launchClassName);
            i.putExtra("notificationNum", pBadgeNumber);
            pContext.sendBroadcast(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
