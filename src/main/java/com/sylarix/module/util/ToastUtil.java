/*
 * Shows a short toast and does nothing when the context is null.
 */
package com.sylarix.module.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            // The application context is used, so the toast does not hold on to an activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
