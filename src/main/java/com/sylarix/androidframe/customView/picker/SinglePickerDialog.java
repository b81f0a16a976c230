/*
 * Bottom-anchored dialog with a bar of cancel, title and confirm above a 200 dp PickerView.
 * setDatas keeps its own copy of the strings and hands it to the picker. On confirm, the picker's
 * current index is looked up in that copy and the string is passed to the listener. Cancel only
 * dismisses.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单列滚轮选择框：取消 / 标题 / 确定，确定时回调选中的文字
 */
public class SinglePickerDialog extends Dialog {

    private final TextView titleTv;
    private final TextView confirmBtn;
    private final PickerView pickerView;
    /**
     * Own copy of the items, used on confirm to turn the picker's index back into a string.
     */
    private final List<String> datas = new ArrayList<>();
    private OnSinglePickedListener listener;

    public SinglePickerDialog(Activity activity) {
        super(activity);
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelBtn = text(activity, "取消");
        titleTv = text(activity, "");
        titleTv.setTextColor(Color.BLACK);
        confirmBtn = text(activity, "确定");
        bar.addView(cancelBtn);
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmBtn);
        root.addView(bar);
        pickerView = new PickerView(activity);
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensUtil.dpToPixels(activity, 200)));
        setContentView(root);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting, so the listener runs after the dialog has begun
                // closing.
                dismiss();
                int index = pickerView.getCurrentSelected();
                // The size check covers an empty list, where the picker still reports index 0.
                if (listener != null && index < datas.size()) {
                    listener.onPicked(datas.get(index));
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width, with a height that wraps the bar and picker, placed at the bottom of the
            // screen by the gravity above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int padding = DimensUtil.dpToPixels(activity, 14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getConfirmBtn() {
        return confirmBtn;
    }

    /**
     * Lets callers preselect an item with setSelected before showing the dialog.
     */
    public PickerView getPickerView() {
        return pickerView;
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // The picker copies the list into its own, so later changes to datas reach it only through
        // another setDatas call.
        pickerView.setData(datas);
    }

    public void setOnSinglePickedListener(OnSinglePickedListener listener) {
        this.listener = listener;
    }

    public interface OnSinglePickedListener {
        void onPicked(String singleText);
    }
}
