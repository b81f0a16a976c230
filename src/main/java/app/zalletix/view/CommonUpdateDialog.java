/*
 * Shows a ConfirmDialog asking the user to upgrade; the right button closes it and starts a
 * version check. VersionUpgradePresenter fetches version info. A newer version opens a
 * VersionUpdateDialog whose update action downloads through the same presenter; otherwise a toast
 * tells of an error or says the app is current.
 */
package app.zalletix.view;

import android.app.Activity;
import android.view.View;

import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.view.customView.ConfirmDialog;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * Told when content needs a newer app version: "立即升级" checks for the new version and offers
 * to download it.
 */
public class CommonUpdateDialog extends ConfirmDialog {

    public CommonUpdateDialog(final Activity activity) {
        super(activity);
        getTitleView().setText("当前版本暂不支持查看该内容，请升级到最新版本");
        getRightButton().setText("立即升级");
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                checkVersion(activity);
            }
        });
    }

    private static void checkVersion(final Activity activity) {
        // A one-element array lets the listener, built inside the presenter's constructor call,
        // reach the presenter, which a final local could not yet hold; the slot is filled before
        // getVersionInfo starts the check.
        final VersionUpgradePresenter[] presenter = new VersionUpgradePresenter[1];
        presenter[0] = new VersionUpgradePresenter(activity, new VersionUpgradePresenter.VersionUpdateListener() {
            @Override
            public void onUpgrade(UpdataInfoModel info) {
                VersionUpdateDialog updateDialog = new VersionUpdateDialog(activity, info);
                updateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
                    @Override
                    public void onUpdate(UpdataInfoModel updateInfoBean) {
                        presenter[0].downLoadApk(updateInfoBean);
                    }

                    // Cancelling the update dialog does nothing more.
                    @Override
                    public void onCancel() {
                    }
                });
                updateDialog.show();
            }

            @Override
            public void onNormal(boolean isError) {
                ToastUtil.showToastLong(activity, isError ? "获取版本信息失败，请重新操作" : "当前安装版本已是最新版本");
            }
        });
        presenter[0].getVersionInfo(false);
    }
}
