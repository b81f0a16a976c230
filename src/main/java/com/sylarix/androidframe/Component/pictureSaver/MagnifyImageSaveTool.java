/*
 * Builds a full-screen dialog that pages through a list of models' pictures, each in a zoomable
 * PhotoView, with a white "n/total" counter near the bottom. Callers first give context, list and
 * start index to setDatas, optionally set a dismiss listener, and then call setShowDown. A tap on
 * a picture closes the dialog. A long press opens a bottom save sheet; choosing save requests
 * storage permission, fetches the picture as a bitmap, inserts it into the media store and reports
 * the outcome in a toast. The dismiss listener is told whenever the dialog closes.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.PermissionGroup;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 全屏查看图片（可缩放、左右滑动、显示“第几张/共几张”）。点击关闭，长按可保存到相册
 */
public class MagnifyImageSaveTool {

    /**
     * Stays null until setDatas is called; setShowDown then falls back to the anchor view's
     * context.
     */
    private Context context;
    /**
     * Starts empty and is never null, so setShowDown can call isEmpty and size without a check.
     */
    private List<BaseModel> datas = new ArrayList<>();
    /**
     * Requested start page; it is clamped into range only when the dialog is shown.
     */
    private int position;
    private DismissListener dismissListener;

    public void setDatas(Context context, List<BaseModel> datas, int position) {
        this.context = context;
        // A null list is replaced by an empty one, which later makes setShowDown return without
        // showing anything.
        this.datas = datas == null ? new ArrayList<BaseModel>() : datas;
        this.position = position;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Opens the viewer on the picture given to setDatas; anchor supplies the page when the context
     * given there is none.
     */
    public void setShowDown(View anchor) {
        // Needs a real Activity to host the dialog window. Without one, with one already
        // finishing, or with nothing to show, it returns silently.
        final Activity activity = findActivity(context != null ? context : anchor.getContext());
        if (activity == null || activity.isFinishing() || datas.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        HackyViewPager pager = new HackyViewPager(activity);
        final TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        ArrayList<View> pages = new ArrayList<>();
        // One PhotoView is built per model and starts loading its picture immediately, so every
        // page begins loading as the dialog opens, not only the visible one.
        for (final BaseModel model : datas) {
            PhotoView photo = new PhotoView(activity);
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), photo);
            // A tap anywhere on a picture closes the whole viewer.
            photo.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dialog.dismiss();
                }
            });
            photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so it does not also count as a tap
                    // that would close the viewer.
                    setSaveDialog(activity, model.getPicUrl());
                    return true;
                }
            });
            pages.add(photo);
        }
        pager.setAdapter(new PhotosPagerAdapter(pager, pages));
        // Page indexes start at 0, so the counter adds 1 to show, for example, "3/5" for index 2.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                counter.setText((index + 1) + "/" + datas.size());
            }
        });
        // Keeps the start page valid: position 7 with 5 pictures opens index 4 ("5/5"), and a
        // negative position opens index 0.
        int current = Math.max(0, Math.min(position, datas.size() - 1));
        pager.setCurrentItem(current);
        // Set directly because onPageSelected does not fire when the start page is already item 0.
        counter.setText((current + 1) + "/" + datas.size());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 48 raw pixels, so the gap looks smaller on denser screens.
        counterParams.bottomMargin = 48;
        root.addView(counter, counterParams);
        dialog.setContentView(root);
        // The listener field is read when the dialog closes, so a listener set after setShowDown
        // is still called.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Offers to save the picture at url to the photo album.
     */
    public void setSaveDialog(final Activity activity, final String url) {
        // The tag passed here is not used by the callback. The sheet is closed first, then the
        // save starts.
        new ShopGuideSaveDialog(activity, "save").setShopGuideSaveDialog(new ShopGuideSaveDialog.DialogShopGuideSave() {
            @Override
            public void settings(ShopGuideSaveDialog dialog, String tag) {
                dialog.dismiss();
                saveToAlbum(activity, url);
            }
        }).show();
    }

    /**
     * Chains three asynchronous steps: storage permission, then bitmap download, then media-store
     * insert. Each failure ends in its own toast.
     */
    private static void saveToAlbum(final Activity activity, final String url) {
        new U1CityPermission.Builder(activity).setListener(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                WelreVioImageLoader.getInstance().getBitmap(activity, url, new ImageBitmapListener() {
                    @Override
                    public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
                        // insertImage returns the new image's URI string, or null when the insert
                        // fails. That null picks the failure toast.
                        String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                                "IMG_" + System.currentTimeMillis(), null);
                        ToastUtil.showSaveImageComplete(activity, saved != null ? "已保存到手机相册" : "保存失败");
                    }

                    @Override
                    public void getBitmapError(String failReason) {
                        ToastUtil.showToast(activity, "图片下载失败");
                    }
                });
            }

            @Override
            public void onPermissionFailure() {
                // On denial nothing is downloaded or saved.
                ToastUtil.showToast(activity, "没有存储权限，无法保存图片");
            }
        }).build().request(PermissionGroup.STORAGE);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. A null
     * context, an application context or any non-wrapper context ends the loop and yields null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Called from the dialog's dismiss callback, once each time a shown viewer closes.
     */
    public interface DismissListener {
        void dismiss();
    }
}
