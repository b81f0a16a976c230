/*
 * Sets the launcher icon badge by calling a launcher content provider method with the package
 * name, the launch activity's class name and the count; the notification argument is not used.
 */
package welrevio.umengcenter.push.badge;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * 华为桌面：经桌面的 ContentProvider 设置角标。
 */
class HuaWeiStrategy implements IBadgeSetStrategy {
    @Override
    public void setBadgeNumber(Context pContext, Notification notification, int pBadgeNumber) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", pContext.getPackageName());
            // Requires a launch intent for this package; without one, the resulting
            // NullPointerException is caught below like any other failure.
            extra.putString("class", pContext.getPackageManager().getLaunchIntentForPackage(pContext.getPackageName()).getComponent().getClassName());
            extra.putInt("badgenumber", pBadgeNumber);
            pContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
