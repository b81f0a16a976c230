/*
 * Bottom sheet dialog with two full-width rows, save and cancel, in a white column on a
 * transparent window pinned to the bottom of the screen. The tag given to the constructor is
 * captured and handed back, with the dialog, to the DialogShopGuideSave listener when save is
 * tapped. Save does not close the sheet itself; cancel does. The static item builder makes the
 * centred, padded text rows and is shared with ShopGuideDialog.
 */
package com.sylarix.androidframe.Component.pictureSaver;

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

/**
 * 底部选择框：保存图片 / 取消。点“保存图片”时把构造时的 tag 交给 DialogShopGuideSave
 */
public class ShopGuideSaveDialog extends Dialog {

    private DialogShopGuideSave listener;

    /**
     * tag is final so the save row's anonymous listener can capture it.
     */
    public ShopGuideSaveDialog(Activity activity, final String tag) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(activity, "保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping save does nothing and the sheet stays open.
                if (listener != null) {
                    listener.settings(ShopGuideSaveDialog.this, tag);
                }
            }
        }));
        root.addView(item(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity plus MATCH_PARENT width spreads the sheet across the bottom edge.
            // These window settings follow setContentView.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ShopGuideSaveDialog setShopGuideSaveDialog(DialogShopGuideSave listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Package-private and static so other dialogs in this package can build identical rows without
     * an instance.
     */
    static TextView item(Activity activity, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        // 14 dp is converted to pixels by DimensUtil. Only the top and bottom are padded; the
        // row's width comes from its parent.
        int padding = DimensUtil.dpToPixels(activity, 14);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(listener);
        return view;
    }

    public interface DialogShopGuideSave {
        /**
         * The save item was chosen; the dialog stays open until the listener dismisses it.
         */
        void settings(ShopGuideSaveDialog dialog, String tag);
    }
}
