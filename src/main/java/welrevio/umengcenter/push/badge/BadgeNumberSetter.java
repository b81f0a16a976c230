/*
 * Holds one badge strategy and passes each badge-number request to it, so the strategy must be set
 * before setBadgeNumber is called.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;

/**
 * 徽章数量设置
 */
class BadgeNumberSetter {

    private IBadgeSetStrategy mBadgeSetStrategy;

    void setIBadgeSetStrategy(IBadgeSetStrategy IBadgeSetStrategy) {
        mBadgeSetStrategy = IBadgeSetStrategy;
    }

    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        mBadgeSetStrategy.setBadgeNumber(pContext, notification, pBadgeNumber);
    }
}
