/*
 * Shows a bare spinning progress bar on a transparent, undimmed window that touches outside cannot
 * close, and offers a guarded way to dismiss it.
 */
package com.sylarix.androidframe.customView.loading;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框：透明背景上的一个转圈进度条
 */
public class LoadingDialog extends Dialog {

    private final Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero dim keeps the screen behind fully visible.
            window.setDimAmount(0f);
        }
    }

    /**
     * Dismisses only while shown and while the activity is still alive.
     */
    public void dialogDismiss() {
        if (isShowing() && !activity.isFinishing()) {
            dismiss();
        }
    }
}
