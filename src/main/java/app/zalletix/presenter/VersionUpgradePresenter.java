/*
 * Asks the server whether a newer app version exists and, when one is offered, downloads and
 * installs the package. getVersionInfo reports through VersionUpdateListener, either with
 * onUpgrade and the parsed info, or with onNormal and a flag that says whether an error occurred.
 * downLoadApk takes that info, shows a progress dialog, downloads on a background thread and then
 * opens the system installer. The activity given to the constructor is the context for the
 * request, the dialog and the install intent.
 */
package app.zalletix.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.modelWork.VersionUpgradeModelWork;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.DownLoadManager;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.io.File;
import java.util.Date;

/**
 * 版本更新。
 */

public class VersionUpgradePresenter {

    private Activity activity;
    /**
     * May be null, and every callback checks it before use.
     */
    private VersionUpdateListener versionUpdateListener;

    public VersionUpgradePresenter(Activity activity, VersionUpdateListener versionUpdateListener) {
        this.activity = activity;
        this.versionUpdateListener = versionUpdateListener;
    }

    /**
     * 获取版本信息
     *
     * @param isWelcomePage 是否在欢迎页，是则不提示错误
     */
    public void getVersionInfo(boolean isWelcomePage) {
        // Start time for the debug log of how long the version request took, in milliseconds.
        final long startTime = new Date().getTime();
        StandardCallback standardCallback = new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                Debug.d("getVersionInfo:" + (new Date().getTime() - startTime));
                final UpdataInfoModel info = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), UpdataInfoModel.class);
                if (versionUpdateListener != null) {
                    // A null parse result or a false update flag counts as up to date and leads to
                    // onNormal(false).
                    if (null != info && info.getUpdateFlag()) {
                        versionUpdateListener.onUpgrade(info);
                    } else {
                        versionUpdateListener.onNormal(false);
                    }
                }
            }

            // A failed request never reaches onUpgrade; it ends in onNormal(true).
            @Override
            public void onError(int errorType) {
                Debug.d("getVersionInfo:" + (new Date().getTime() - startTime));
                if (versionUpdateListener != null) {
                    versionUpdateListener.onNormal(true);
                }
            }
        };
        // On the welcome page the callback still runs, but it shows no error toast.
        if (isWelcomePage) {
            standardCallback.setEnableToastError(false);
        }

        // The UPDATE_RELEASE string resource switches the check on; any value other than exactly
        // "true" skips the request and reports onNormal(false).
        if ("true".equals(App.getContext().getString(R.string.UPDATE_RELEASE))) {
            VersionUpgradeModelWork versionUpgradeModelWork = new VersionUpgradeModelWork();
            versionUpgradeModelWork.getVersionInfo(activity, standardCallback);
        } else {
            if (versionUpdateListener != null) {
                versionUpdateListener.onNormal(false);
            }
        }

    }

    /**
     * 下载安装包apk
     *
     * @param info 版本更新信息
     */
    public void downLoadApk(final UpdataInfoModel info) {
        // A null info does nothing: no dialog is shown and the listener is not called.
        if (info != null) {
            final ProgressDialog pd;    //进度条对话框
            pd = new ProgressDialog(activity);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载更新");
            pd.setCancelable(false);
            pd.show();
            // The download blocks, so it runs off the UI thread; the dialog is handed to
            // DownLoadManager along with the URL.
            new Thread() {
                @Override
                public void run() {
                    try {
                        File file = DownLoadManager.getFileFromServer(info.getUpdateUrl(), pd);
                        sleep(3000);
                        installApk(file);
                        pd.dismiss(); //结束掉进度条对话框
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                ToastUtil.showToastLong(activity.getApplicationContext(), "下载新版本失败");
                                // For a forced update the listener is not told, so no onNormal
                                // follows the failure.
                                if (!info.isForceUpdate() && versionUpdateListener != null) {
                                    versionUpdateListener.onNormal(true);
                                }
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * Opens the launch activity of the package named by getNewPackageName.
     */
    private void toNewApp(UpdataInfoModel info) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(info.getNewPackageName());
        activity.startActivity(intent);
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the installer gets a content URI from the FileProvider authority, with read
        // permission granted, in place of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果 SDK 版本 >=24，即：Build.VERSION.SDK_INT >= 24
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, "app.zalletix.zhuhaidutyfree.updateProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // On API 26 and above, AppUtils.installApp is called and the intent below is still
            // started as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppUtils.installApp(file, "app.zalletix.zhuhaidutyfree.updateProvider");
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 999 identifies the installer's result in the activity's onActivityResult.
        activity.startActivityForResult(intent, 999);
    }

    /**
     * onNormal's flag is true after a failed check or a failed non-forced download, and false when
     * no update is offered or the check is switched off.
     */
    public interface VersionUpdateListener {
        void onUpgrade(UpdataInfoModel info);

        void onNormal(boolean isError);
    }

}
