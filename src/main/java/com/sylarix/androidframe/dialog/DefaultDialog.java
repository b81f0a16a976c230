/*
 * Hands out one shared instance that makes MaterialDialog builders with black titles and dark grey
 * content, with or without confirm and cancel buttons. The instance keeps no state, so one copy
 * serves every caller.
 */
package com.sylarix.androidframe.dialog;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.R;

/**
 * 统一样式的 MaterialDialog 构造器
 */
public class DefaultDialog {

    private static final DefaultDialog INSTANCE = new DefaultDialog();

    public static DefaultDialog getInstance() {
        return INSTANCE;
    }

    /**
     * A builder with "确定" (main colour) and "取消" buttons.
     */
    public MaterialDialog.Builder getDialog(Context context) {
        // Starts from the button-less builder, so both share the title and content colours;
        // callers still add the title, content and callbacks.
        return getDialogNoBtn(context)
                .positiveText("确定")
                .positiveColorRes(R.color.main_color)
                .negativeText("取消")
                .negativeColor(Color.GRAY);
    }

    /**
     * A builder with no buttons.
     */
    public MaterialDialog.Builder getDialogNoBtn(Context context) {
        return new MaterialDialog.Builder(context)
                .titleColor(Color.BLACK)
                .contentColor(Color.DKGRAY);
    }
}
