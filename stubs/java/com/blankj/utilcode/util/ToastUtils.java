// Stand-in for utilcode 1.x (com.blankj.utilcode.util): ToastUtils.
package com.blankj.utilcode.util;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One toast at a time, shown on the main thread, in the style set last.
 */
public final class ToastUtils {
    private static final int UNSET = -1;
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;
    private static int sBgColor = COLOR_DEFAULT;
    private static int sBgResource = UNSET;
    private static int sMsgColor = COLOR_DEFAULT;

    private ToastUtils() {
    }

    public static void setBgColor(int color) {
        sBgColor = color;
    }

    public static void setBgResource(int bgResource) {
        sBgResource = bgResource;
    }

    public static void setMsgColor(int msgColor) {
        sMsgColor = msgColor;
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        HANDLER.post(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            // A null text reaches Toast.makeText here and shows blank. The library swaps it for
            // the text "null" first.
            sToast = Toast.makeText(Utils.getApp(), text, duration);
            View view = sToast.getView();
            if (view != null) {
                if (sBgResource != UNSET) {
                    view.setBackgroundResource(sBgResource);
                } else if (sBgColor != COLOR_DEFAULT && view.getBackground() != null) {
                    view.getBackground().setColorFilter(sBgColor, PorterDuff.Mode.SRC_IN);
                }
                TextView message = view.findViewById(android.R.id.message);
                if (message != null && sMsgColor != COLOR_DEFAULT) {
                    message.setTextColor(sMsgColor);
                }
            }
            sToast.show();
        });
    }
}
