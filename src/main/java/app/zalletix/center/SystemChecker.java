/*
 * Shows a confirm dialog when notifications are disabled for the activity; when they are enabled,
 * nothing happens. The left button only dismisses the dialog. The right button calls
 * NotificationsUtils.startApplicationDetail and then dismisses it. Each call builds a new dialog,
 * so repeated calls while notifications stay disabled stack dialogs.
 */
package app.zalletix.center;

import android.app.Activity;
import android.view.View;

import app.zalletix.view.customView.ConfirmDialog;

import com.sylarix.androidframe.common.system.NotificationsUtils;

public class SystemChecker {
    public static void checkNotificationEnable(Activity activity) {
        if (!NotificationsUtils.isNotificationEnabled(activity)) {
            // Declared final so the anonymous listeners below can reference the dialog in order to
            // dismiss it.
            final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.getTitleView().setText("系统通知被关闭，将导致无法提示信息，前往设置？");
            confirmDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationsUtils.startApplicationDetail(activity);
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }
}
