/*
 * Fallback badge strategy that ignores every request, so the badge stays as it is.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;

class DefaultStrategy implements IBadgeSetStrategy {

    @Override
    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        // 什么也不做
    }
}
