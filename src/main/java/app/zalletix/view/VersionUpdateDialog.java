/*
 * Shows a modal update prompt driven by an UpdataInfoModel, in one of two modes: a normal update
 * panel, or an uninstall panel for moving the user to a separate new package. init, run from the
 * constructor, picks the visible panel, button labels, background and whether the close icon
 * shows, and in uninstall mode it also checks whether the new package is already installed.
 * onClick sends each button down its own path: cancel or exit, a storage-permission request
 * followed by the listener's onUpdate, or launching the new app and exiting. The OnUpdateListener
 * must be set before a click for any callback to fire.
 */
package app.zalletix.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.widget.BaseDialog;

public class VersionUpdateDialog extends BaseDialog {

    /**
     * Every displayed value and every mode branch in init and onClick is read from this model.
     */
    private UpdataInfoModel updateInfoBean;

    /**
     * If this is null, close and cancel clicks only dismiss the dialog, even for a forced update,
     * and a granted permission triggers nothing.
     */
    private OnUpdateListener onUpdateListener;
    private Activity activity;
    /**
     * Used as the URI scheme when uninstall builds the settings-screen URI.
     */
    private static final String SCHEME = "package";
    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Both back and outside taps are disabled, so the dialog closes only through its buttons; init
     * runs last because it reads updateInfoBean.
     */
    public VersionUpdateDialog(Activity context, UpdataInfoModel updateInfoBean) {
        super(context, R.layout.dialog_version_update, R.style.dialog_common);
        activity=context;
        this.updateInfoBean = updateInfoBean;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    public UpdataInfoModel getUpdateInfoBean() {
        return updateInfoBean;
    }

    @Override
    public void init() {
        super.init();
        ImageView closeIv = (ImageView) findViewById(R.id.dialog_version_update_close_iv);
        // In forced or uninstall mode the close icon's parent is hidden but keeps its space, and
        // only the non-forced normal mode gets a close click listener.
        if (updateInfoBean.isForceUpdate()||updateInfoBean.isUnInstall()) {
            ((View) closeIv.getParent()).setVisibility(View.INVISIBLE);
        } else {
            ((View) closeIv.getParent()).setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(this);
        }

        TextView versionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        // Concatenating with "" turns the version code into text.
        versionTv.setText(updateInfoBean.getVersionCode() + "");

        TextView contentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        StringUtils.setText(contentTv, updateInfoBean.getDescription());
        LinearLayout normal_update_ll = (LinearLayout) findViewById(R.id.dialog_version_update_ll);
        LinearLayout uninstall_update_ll = (LinearLayout) findViewById(R.id.dialog_version_uninstall_ll);

        // Uninstall mode shows the second panel, whose buttons have their own ids handled
        // separately in onClick.
        if (updateInfoBean.isUnInstall()){
            normal_update_ll.setVisibility(View.GONE);
            uninstall_update_ll.setVisibility(View.VISIBLE);

            Button cancel_btn = (Button) findViewById(R.id.dialog_version_unintall_cancel_btn);
            cancel_btn.setOnClickListener(this);
            ShapeUtil.getInstance().setMainColorStroke(cancel_btn, 20);

            // When the new package is already installed, the cancel button goes away, the
            // description is replaced by a fixed message, the text area wraps its content, and the
            // close icon moves down 42dp.
            if (isAppInstalled(context,updateInfoBean.getNewPackageName())){
                cancel_btn.setVisibility(View.GONE);
                contentTv.setText("您已安装升级版来店易");
                View mScrollView = findViewById(R.id.dialog_version_update_content_sv);
                mScrollView.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)closeIv.getLayoutParams();
                params.topMargin=DimensUtil.dpToPixels(context,42);
            }else {
                cancel_btn.setVisibility(View.VISIBLE);
            }

            Button update_btn = (Button) findViewById(R.id.dialog_version_update_uninstall_btn);
            update_btn.setOnClickListener(this);
            ShapeUtil.getInstance().setMainColorFull(update_btn, 20);
            // This repeats the same package query to restyle the update button: it is relabelled,
            // the background changes, the title and version are hidden, the content is centred,
            // and the title's top margin is set to 30dp.
            if (isAppInstalled(context,updateInfoBean.getNewPackageName())){
                update_btn.setText("卸载并前往新应用");
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup_uninstall);

                TextView versionUpdate_title=(TextView)findViewById(R.id.dialog_version_update_title_tv);
                versionUpdate_title.setVisibility(View.INVISIBLE);
                versionTv.setVisibility(View.INVISIBLE);

                contentTv.setTextSize(15);
                contentTv.setGravity(Gravity.CENTER_HORIZONTAL);

                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)versionUpdate_title.getLayoutParams();
                params.topMargin=DimensUtil.dpToPixels(context,30);
            }else {
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup);
                update_btn.setText("立即下载");
            }




        }else {
            // Normal mode uses the first panel's cancel and update buttons.
            normal_update_ll.setVisibility(View.VISIBLE);
            uninstall_update_ll.setVisibility(View.GONE);

            Button cancel_btn = (Button) findViewById(R.id.dialog_version_update_cancel_btn);
            cancel_btn.setOnClickListener(this);
            ShapeUtil.getInstance().setMainColorStroke(cancel_btn, 20);
            // For a forced update the cancel button is relabelled, and onClick exits the app from
            // it, provided a listener is set.
            if (updateInfoBean.isForceUpdate()) {
                cancel_btn.setText("退出");
            }

            Button btn = (Button) findViewById(R.id.dialog_version_update_btn);
            btn.setOnClickListener(this);
            ShapeUtil.getInstance().setMainColorFull(btn, 20);
        }
    }

    /**
     * Returns true when the package manager finds the package, and false when it throws
     * NameNotFoundException.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the normal cancel button share one path, and dismiss runs after
            // it whether or not a listener is set.
            case R.id.dialog_version_update_close_iv:
            case R.id.dialog_version_update_cancel_btn:
                if (onUpdateListener != null) {
                    if (updateInfoBean.isForceUpdate()) {
                        AppUtils.exitApp();
                    } else {
                        onUpdateListener.onCancel();
                    }
                }
                dismiss();
                break;

            case R.id.dialog_version_update_btn:
                // Passing true closes the dialog as soon as the permission request is made.
                onUpdate(true);
                break;

            case R.id.dialog_version_unintall_cancel_btn:
                // The uninstall-panel cancel ends the process at once, with no listener call.
                System.exit(0);
                break;

            case R.id.dialog_version_update_uninstall_btn:
                // Install state is checked again at click time, so it can differ from what init
                // saw.
                if (isAppInstalled(context,updateInfoBean.getNewPackageName())){
                    // The order is to launch the new app, open this package's settings screen, and
                    // then end the process.
                    toNewApp();
                    uninstall();
                    System.exit(0);
                }else {
                    // Passing false keeps the dialog open while the permission request runs.
                    onUpdate(false);
                }

                break;
        }
    }

    private void toNewApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(updateInfoBean.getNewPackageName());
        // FLAG_ACTIVITY_NEW_TASK lets the launch start from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void uninstall() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The details screen is opened for the fixed package "app.zalletix", and the user must
        // uninstall from there by hand.
        Uri uri = Uri.fromParts(SCHEME, "app.zalletix", null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * The listener's onUpdate fires only after WRITE_EXTERNAL_STORAGE is granted, and a denial
     * shows a toast. When dismiss is true, the dialog closes right after the request is issued,
     * before any result arrives.
     */
    private void onUpdate(boolean dismiss) {
        new U1CityPermission.Builder(activity)
                .setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        if (onUpdateListener != null) {
                            onUpdateListener.onUpdate(updateInfoBean);
                        }
                    }

                    @Override
                    public void onPermissionFailure() {
                        ToastUtil.showToast(context,"权限请求失败");
                    }
                })
                .build()
                .request(new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE}});
        if (dismiss) {
            dismiss();
        }
    }

    /**
     * onUpdate receives the dialog's own model. onCancel is called only for non-forced close or
     * cancel clicks.
     */
    public interface OnUpdateListener {
        void onUpdate(UpdataInfoModel updataInfoModel);

        void onCancel();
    }
}
