/*
 * Bottom sheet offering take photo, pick from album and cancel; each row closes the sheet before
 * acting. Taking a photo first requests camera and storage permissions, and only when both are
 * granted asks the PictureTaker to launch the camera. Picking calls the album chooser directly,
 * with no permission request. Results then reach the PictureTaker through the host activity.
 */
package com.sylarix.androidframe.Component.pictureTaker;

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
import com.sylarix.androidframe.permission.PermissionGroup;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

/**
 * 底部选择框：拍照 / 从相册选择 / 取消，选择后交给 PictureTaker
 */
public class PictureTakeDialog extends Dialog {

    /**
     * Used to build the rows and to request permissions. The PictureTaker starts its pages through
     * its own activity reference.
     */
    private final Activity activity;
    private final PictureTaker pictureTaker;

    public PictureTakeDialog(Activity activity, PictureTaker pictureTaker) {
        super(activity);
        this.activity = activity;
        this.pictureTaker = pictureTaker;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed first so it is not left on screen when the camera or album
                // page returns.
                dismiss();
                takePhoto();
            }
        }));
        root.addView(item("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureTakeDialog.this.pictureTaker.pickPhoto();
            }
        }));
        root.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The camera writes the photo to external storage, so both permissions are needed.
     */
    private void takePhoto() {
        new U1CityPermission.Builder(activity).setListener(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                // When permission is denied, onPermissionFailure does nothing: no camera starts
                // and no message is shown.
                pictureTaker.takePhoto();
            }

            @Override
            public void onPermissionFailure() {
            }
        }).build().request(PermissionGroup.CAMERA, PermissionGroup.STORAGE);
    }

    /**
     * Same row style as ShopGuideSaveDialog.item, built from this dialog's activity.
     */
    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        int padding = DimensUtil.dpToPixels(activity, 14);
        view.setPadding(0, padding, 0, padding);
        view.setOnClickListener(listener);
        return view;
    }
}
