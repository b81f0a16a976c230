/*
 * Builds a cancelable confirm dialog from one layout: a FrameLayout slot for the body above a
 * cancel button and a confirm button. The constructor fixes the window width in dp and lets the
 * height wrap the content, so the dialog grows with whatever view the caller puts in the slot.
 * Callers then fill the slot and attach their own listeners and styling through the setters.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

/**
 * Description: 带有确定和取消按钮、能自适应的对话框
 */
public class BaseConfirmDialog extends BaseDialog {
    private FrameLayout contentFl;
    private Button cancelBtn;
    private Button confirmBtn;

    public BaseConfirmDialog(Activity context) {
        // Defaults the window width to 310 dp.
        this(context, 310f);
    }


    public BaseConfirmDialog(Activity context, float dialogWidth) {
        super(context);
        setCancelable(true);
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_confirm, null);
        setContentView(customView);

        contentFl = (FrameLayout) customView.findViewById(R.id.dialog_base_confirm_content_fl);

        cancelBtn = (Button) customView.findViewById(R.id.dialog_base_cancel_btn);
        confirmBtn = (Button) customView.findViewById(R.id.dialog_base_confirm_btn);


        // The window attributes are read, changed and written back after setContentView; only the
        // width is fixed, while the height wraps the content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DimensUtil.dpToPixels(context, dialogWidth);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }


    /**
     * removeAllViews runs first, so after this call the given view is the only child of the slot.
     */
    public void setBaseDialogContentView(View view) {
        contentFl.removeAllViews();
        contentFl.addView(view);
    }

    /**
     * Unlike the View overload, this inflates into contentFl without clearing it, so each call
     * adds the layout after the children already there.
     */
    public void setBaseDialogContentView(int layoutResID) {
        LayoutInflater.from(getContext()).inflate(layoutResID, contentFl);
    }

    /**
     * 设置按钮的字体大小
     */

    public void setButtonTextSize(float size) {
        cancelBtn.setTextSize(size);
        confirmBtn.setTextSize(size);
    }

    /**
     * 设置确定按钮的字体颜色
     */
    public void setConfirmTextColor(int color) {
        confirmBtn.setTextColor(color);
    }

    /**
     * 设置取消按钮的字体颜色
     */
    public void setCancelTextColor(int color) {
        cancelBtn.setTextColor(color);
    }

    /**
     * 修改确定按钮的文本内容
     */
    public void setConfirmText(String txt) {
        confirmBtn.setText(txt);
    }

    /**
     * 修改取消按钮的文本内容
     */
    public void setCancelText(String txt) {
        cancelBtn.setText(txt);
    }

    /**
     * 设置 确定按钮 响应事件
     */
    public void setConfirmListener(View.OnClickListener listener) {
        // The constructor sets no click listener on either button, so a click runs no caller code
        // until these setters are used.
        confirmBtn.setOnClickListener(listener);
    }

    /**
     * 设置 取消按钮 响应事件
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
    }


    @Override
    public void onClick(View v) {
    }
}
