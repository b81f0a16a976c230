/*
 * Dialog on a transparent window showing a white column: a square picture three quarters of the
 * screen width wide, with a save item below it. Callers attach a DialogShopGuide listener with
 * setShopGuideDialog, set the picture URL with setQRString (both return the dialog for chaining),
 * then call show. Tapping the picture closes the dialog. Long-pressing passes the dialog to
 * longClick without closing it. The save item closes the dialog and then calls settings.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * 居中显示一张大图（如导购二维码）。长按图片回调 longClick，点“保存图片”回调 settings，
 * 点图片关闭
 */
public class ShopGuideDialog extends Dialog {

    private final ImageView imageView;
    /**
     * Optional; each callback checks for null, so the dialog still opens and closes without a
     * listener.
     */
    private DialogShopGuide listener;

    public ShopGuideDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, which the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // On a 1080-pixel-wide screen the picture box is 810 by 810 pixels.
        int size = DimensUtil.getDisplayWidth(activity) * 3 / 4;
        imageView = new ImageView(activity);
        // FIT_CENTER keeps the picture's aspect ratio, so a non-square picture leaves blank bands
        // inside the square.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.longClick(ShopGuideDialog.this);
                }
                // Consuming the long press stops the same touch from also reaching the click
                // listener and closing the dialog.
                return true;
            }
        });
        root.addView(imageView, new LinearLayout.LayoutParams(size, size));
        // Built with ShopGuideSaveDialog's row helper so it matches the save sheet's style.
        TextView save = ShopGuideSaveDialog.item(activity, "保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before settings runs.
                dismiss();
                if (listener != null) {
                    listener.settings(ShopGuideDialog.this);
                }
            }
        });
        root.addView(save, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the white column visible, without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public ShopGuideDialog setShopGuideDialog(DialogShopGuide listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the picture at url.
     */
    public ShopGuideDialog setQRString(String url) {
        WelreVioImageLoader.getInstance().loadImage(url, imageView);
        return this;
    }

    public interface DialogShopGuide {
        void longClick(ShopGuideDialog dialog);

        void settings(ShopGuideDialog dialog);
    }
}
