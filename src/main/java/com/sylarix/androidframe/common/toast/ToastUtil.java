/*
 * Shows short, long and centred toasts with given or fixed messages, always through the
 * application context.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        // The application context keeps the toast from holding a reference to an activity that may
        // finish while it is shown.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shown in the middle of the screen, e.g. after a picture is saved.
     */
    public static void showSaveImageComplete(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * This and showNotNetToast show a fixed Chinese message as a short toast.
     */
    public static void showErrorToast(Context context) {
        showToast(context, "请求失败，请稍后重试");
    }

    public static void showNotNetToast(Context context) {
        showToast(context, "网络不可用，请检查网络设置");
    }
}
