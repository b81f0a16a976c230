/*
 * Detects the soft keyboard being shown or hidden by measuring, on each global layout of the
 * activity's decor view, how much of the root view's height lies below the visible window frame.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏
 */
public class KeyboardControlMnanager {

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window. The listener
     * fires only when the state changes.
     */
    public static void observerKeyboardVisibleChange(Activity activity, final OnKeyboardStateChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state of this registration, starting false, so nothing fires until the
            // keyboard first appears.
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getRootView().getHeight();
                // E.g. root height 2000 with visible bottom 1200 gives 800, which is above 2000 /
                // 4 = 500, so the keyboard counts as shown.
                int keyboardHeight = height - rect.bottom;
                boolean nowVisible = keyboardHeight > height / 4;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    // On hide the height is reported as 0 rather than the measured gap.
                    listener.onKeyboardChange(nowVisible ? keyboardHeight : 0, nowVisible);
                }
            }
        });
    }

    public interface OnKeyboardStateChangeListener {
        void onKeyboardChange(int keyboardHeight, boolean isVisible);
    }
}
