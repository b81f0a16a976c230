/*
 * Sets the launcher badge count. Each call builds a new setter, picks a strategy from the device
 * manufacturer, and passes the context, notification and count to that strategy.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

/**
 * Badge设置工具
 */
public final class BadgeUtil {
    private BadgeUtil() {
    }

    public static void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        BadgeNumberSetter badgeNumberSetter = new BadgeNumberSetter();
        badgeNumberSetter.setIBadgeSetStrategy(getStrategy());
        badgeNumberSetter.setBadgeNumber(pContext, notification, pBadgeNumber);
    }

    private static IBadgeSetStrategy getStrategy() {
        IBadgeSetStrategy strategy;
        final String manufacturer = Build.MANUFACTURER;
        // Names are compared ignoring case, so "HUAWEI" and "huawei" both pick the Huawei
        // strategy. Any maker not listed falls through to the default strategy, which leaves the
        // badge alone.
        if (manufacturer.equalsIgnoreCase("Huawei")) {
            strategy = new HuaWeiStrategy();
        } else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            strategy = new XiaoMiStrategy();
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            strategy = new VivoStrategy();
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            strategy = new OppoStrategy();
        } else if (manufacturer.equalsIgnoreCase("samsung")) {
            strategy = new SamsungStrategy();
        } else {
            strategy = new DefaultStrategy();
        }
        return strategy;

    }

}
