/*
 * Base for title-less dialogs bound to an Activity. The constructor removes the title bar, makes
 * the window background transparent when no theme is given, and inflates a layout when one is
 * given. Subclasses override the three empty hooks that init runs in order.
 */
package com.sylarix.module.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 对话框基类：无标题，可直接给出内容布局与样式；子类在 init 中依次 initView、initData、setListener，
 * 点击事件统一走 onClick。
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * The Activity the dialog was built with, kept for subclasses.
     */
    protected Activity context;

    public BaseDialog(Activity context) {
        this(context, 0, 0);
    }

    public BaseDialog(Activity context, int layoutId) {
        this(context, layoutId, 0);
    }

    /**
     * @param layoutId 内容布局，0 为由子类自行 setContentView
     * @param themeId  样式，0 为透明背景的默认样式
     */
    public BaseDialog(Activity context, int layoutId, int themeId) {
        super(context, themeId);
        this.context = context;
        // Must run before setContentView below; Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (themeId == 0) {
            // Runs only for theme 0, where Dialog falls back to its default theme.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /**
     * Runs the hooks in a fixed order: views first, then data, then listeners. The constructor
     * does not call it, so a subclass or caller has to.
     */
    public void init() {
        initView();
        initData();
        setListener();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }
}
