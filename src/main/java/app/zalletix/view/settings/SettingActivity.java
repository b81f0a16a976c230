/*
 * Settings screen: opens the feedback, account-security, system-message and about screens, and
 * handles version checks, clearing the image cache, calling the merchant hotline and logging out.
 * onCreate starts a background task that measures the cached-image folders; its formatted total
 * fills the cache label and later becomes the denominator in the delete progress text. The version
 * presenter calls back onUpgrade or onNormal, and the update dialog made in onUpgrade is reused by
 * onActivityResult. All clickable views lead into onViewClicked, and the screen closes itself when
 * an ExitEvent is posted while it is registered.
 */
package app.zalletix.view.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.event.ExitEvent;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.message.SystemMsgActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.file.FileDetailHandler;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.dialog.DefaultDialog;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends LdyBaseActivity implements VersionUpgradePresenter.VersionUpdateListener {
    /**
     * Created in onCreate with this activity as the VersionUpdateListener, so its results arrive
     * in onUpgrade or onNormal.
     */
    private VersionUpgradePresenter versionUpgradePresenter;
    private VersionUpdateDialog versionUpdateDialog;

    // 获取图片缓存大小
    private GetImageCacheSize getSizeTask;
    /**
     * Set by GetImageCacheSize after the measurement finishes. Until then it stays empty, and the
     * delete progress text then ends right after its slash.
     */
    private String cacheSize = "";

    /**
     * Built on the first hotline tap and reused afterwards, so the number it shows is copied only
     * once.
     */
    private MaterialDialog mCallPhoneDialog;
    @Bind(R.id.rl_opinion)
    TextView mRlOpinion;
    @Bind(R.id.my_setting_account_security)
    TextView mMySettingAccountSecurity;
    @Bind(R.id.cache_size)
    TextView mCacheSize;
    @Bind(R.id.my_setting_clear_cache)
    RelativeLayout mMySettingClearCache;
    @Bind(R.id.my_setting_version)
    TextView mMySettingVersion;
    @Bind(R.id.my_setting_version_update)
    RelativeLayout mMySettingVersionUpdate;
    @Bind(R.id.tv_callcenter)
    TextView mTvCallcenter;
    @Bind(R.id.my_setting_csphone)
    TextView mMySettingCsphone;
    @Bind(R.id.rl_my_setting_csphone)
    RelativeLayout mRlMySettingCsphone;
    @Bind(R.id.tv_about_me)
    TextView mTvAboutMe;
    @Bind(R.id.btn_loginout)
    Button mBtnLoginout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    //快速点击拦截
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    /**
     * Delivered on the main thread, and only between the register call in onCreate and the
     * unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "更多");

        Constants.getCustomer();
        versionUpgradePresenter = new VersionUpgradePresenter(this, this);

        // 计算图片缓存大小
        getSizeTask = new GetImageCacheSize();
        // Measures the cache off the main thread; its onPostExecute later writes the label.
        getSizeTask.execute();

        // The hotline row is shown only when a merchant number exists; otherwise it is removed
        // from the layout with GONE.
        if (!StringUtils.isEmpty(SysHelper.getCurrentBusinessMobile(this))) {
            showCallCenter();
        } else {
            mRlMySettingCsphone.setVisibility(View.GONE);
        }

        EventBus.getDefault().register(this);
        mMySettingVersion.setText(SystemUtil.getVersionName(this));
        // The About label is "关于" followed by the business name from the shared customer object.
        mTvAboutMe.setText("关于" + Constants.cust.getBusinessName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();

        // Page statistics are paired: onPageStart here and onPageEnd in onPause, both with the
        // page name "更多".
        StatService.onPageStart(mContext, "更多");
    }

    /**
     * Repeats onCreate's cache measurement and hotline-row step, but finds the row by id instead
     * of using the bound field.
     */
    public void initData() {
        // 计算图片缓存大小
        getSizeTask = new GetImageCacheSize();
        getSizeTask.execute();

        if (!StringUtils.isEmpty(SysHelper.getCurrentBusinessMobile(this))) {
            showCallCenter();
        } else {
            findViewById(R.id.rl_my_setting_csphone).setVisibility(View.GONE);
        }
    }

    private void showCallCenter() {
        // Sets the row to VISIBLE and fills it with the same SysHelper number that was checked
        // before this call.
        mRlMySettingCsphone.setVisibility(View.VISIBLE);
        StringUtils.setText(mMySettingCsphone, SysHelper.getCurrentBusinessMobile(this));
        mTvCallcenter.setText("商家客服电话");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // versionUpdateDialog is assigned only in onUpgrade, so this branch is skipped when
        // onUpgrade has not run in this instance. The dialog is re-initialised only when the
        // update info reports isUnInstall.
        if (requestCode == 999 && versionUpdateDialog != null && versionUpdateDialog.getUpdateInfoBean() != null &&
                versionUpdateDialog.getUpdateInfoBean().isUnInstall()) {
            versionUpdateDialog.init();
        }
    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoModel) {
        // Each upgrade result makes a new dialog and replaces the previous reference;
        // onActivityResult uses only the latest one.
        versionUpdateDialog = new VersionUpdateDialog(this, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updateInfoBean) {
                // Confirming in the dialog passes the same update model back to the presenter to
                // download the package.
                versionUpgradePresenter.downLoadApk(updateInfoBean);
            }

            @Override
            public void onCancel() {
            }
        });

        if (!versionUpdateDialog.isShowing()) {
            versionUpdateDialog.show();
        }

        // The version label becomes "新版本" followed by the version code that was offered.
        mMySettingVersion.setText("新版本" + updataInfoModel.getVersionCode());
    }

    @Override
    public void onNormal(boolean netError) {
        // When netError is true, only a retry toast appears and the version label is left as it
        // was. Otherwise the label reports the installed version as the newest.
        if (netError) {
            ToastUtil.showToastLong(mContext, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.showToastLong(mContext, "当前安装版本已是最新版本");
            mMySettingVersion.setText("当前已为最新版本");
        }
    }

    @OnClick({R.id.rl_sysmsg, R.id.rl_opinion, R.id.my_setting_account_security,
            R.id.my_setting_clear_cache, R.id.my_setting_version_update,
            R.id.rl_my_setting_csphone, R.id.tv_about_me, R.id.btn_loginout})
    public void onViewClicked(View view) {
        // The ids match the @OnClick list and the binder's listeners one for one. Any other id
        // falls into the empty default case.
        switch (view.getId()) {
            case R.id.rl_sysmsg:
                startActivity(new Intent(mContext, SystemMsgActivity.class));
                break;
            case R.id.rl_opinion:
                startActivity(new Intent(mContext, OpinionActivity.class));
                break;
            case R.id.my_setting_account_security:
                startActivity(new Intent(mContext, AccountSecurityActivity.class));
                break;
            case R.id.my_setting_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.my_setting_version_update:
                // Fast repeated taps are ignored here, so a burst of clicks sends a single version
                // request.
                if (!fastClickAvoider.isFastClick()) {
                    versionUpgradePresenter.getVersionInfo(false);
                }
                break;
            case R.id.rl_my_setting_csphone:
                showPhoneCallDialog();
                break;
            case R.id.tv_about_me:
                // If reading the version name fails, the exception is printed and the About screen
                // is not opened.
                try {
                    String version = SystemUtil.getVersionName(mContext);
                    Intent inentAbout = new Intent(mContext, AboutActivity.class);
                    inentAbout.putExtra("version", version);
                    startActivity(inentAbout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_loginout:
                // The analytics event is logged before the dialog appears, so it is counted even
                // when the user then cancels.
                MobclickAgent.onEvent(mContext, "memberSignOutEvent");
                loginOutDialog();
                break;
            default:
                break;
        }
    }

    protected void getData() {
        boolean isLogin = Constants.hasLogined();
        if (!isLogin) {
        }
    }

    /**
     * 清除缓存提示框
     */
    private void showClearCacheDialog() {
        // Only the positive button starts the deletion; closing the dialog any other way leaves
        // the cache as it is.
        DefaultDialog.getInstance().getDialog(mContext).
                title("提示")
                .content("确定删除数据？")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteImageCache();
                    }
                }).show();
    }

    /***
     * 删除图片的内部和外部缓存
     */
    @SuppressWarnings("deprecation")
    protected void deleteImageCache() {
        // The progress dialog cannot be closed by touching outside it; onPostExecute dismisses it
        // when the background pass ends.
        final android.app.ProgressDialog pd = new android.app.ProgressDialog(SettingActivity.this);
        pd.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在删除...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... arg0) {
//				 删除本地和sd卡中的图片缓存
                long fileSize = 0;
                int fileNewCount = 0;
                int fileInternalNum = 0;
                int fileExternalNum = 0;
                // Reads the image_manager_disk_cache folder under the internal cache directory.
                // listFiles returns null when the folder is missing or is not a directory, so its
                // count stays 0 and its loop is skipped.
                File dirInternal = new File(getCacheDir() + "/image_manager_disk_cache");
                boolean internalExist = (dirInternal != null && dirInternal.listFiles() != null);
                if (internalExist) {
                    fileInternalNum = dirInternal.listFiles().length;
                }
                File dirExternal = new File(getExternalCacheDir() + "/image_manager_disk_cache");
                boolean externalExist = (dirExternal != null && dirExternal.listFiles() != null);
                if (externalExist) {
                    fileExternalNum = dirExternal.listFiles().length;
                }

                // The maximum counts every entry in both folders, but progress only moves for each
                // regular file that is actually deleted. Subdirectories are never deleted, so the
                // bar may stop below its maximum.
                pd.setMax(fileInternalNum + fileExternalNum);

                if (internalExist) {
                    for (File file : dirInternal.listFiles()) {
                        if (file.isFile()) {
                            // The size is added before the delete attempt, so a file that fails to
                            // delete still adds to the running total. For example, after deleting
                            // 2048 and 3072 byte files, the progress is 1 then 2, and the total
                            // goes from 2048 to 5120 bytes.
                            fileSize = fileSize + (int) file.length();
                            if (file.delete()) {
                                fileNewCount++;
                                pd.setProgress(fileNewCount);
                                publishProgress(FileDetailHandler.formatFileSize(fileSize));
                            }
                        }
                    }
                }

                // The external pass continues the same counters, so progress and the size total
                // run on across both folders.
                if (externalExist) {
                    for (File file : dirExternal.listFiles()) {
                        if (file.isFile()) {
                            fileSize = fileSize + (int) file.length();
                            if (file.delete()) {
                                fileNewCount++;

                                pd.setProgress(fileNewCount);
                                publishProgress(FileDetailHandler.formatFileSize(fileSize));
                            }
                        }
                    }
                }
                // The result is not used; onPostExecute only dismisses the dialog and clears the
                // label.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                pd.dismiss();
                // 清空图片缓存后修改界面数据
                mCacheSize.setText("");
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                if (!StringUtils.isEmpty(values[0])) {
                    // Shows the deleted-so-far size, a slash, and the total measured when the
                    // screen opened.
                    pd.setProgressNumberFormat((values[0] + "/" + SettingActivity.this.cacheSize));
                }
            }
        }.execute();
    }

    /**
     * 退出登录Dialog
     */
    private void loginOutDialog() {
        DefaultDialog.getInstance().getDialog(mContext)
                .title("确定退出登录？")
                .icon(U1CityOutdateUtils.getDrawable(R.drawable.ic_launcher_zalletix))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Logout happens only when the user confirms; the empty second argument is
                        // passed through as it is.
                        Constants.logout(mContext, "");
                    }
                }).show();
    }

    /**
     * 拨打电话提示框
     */
    private void showPhoneCallDialog() {
        // The custom view is inflated and its listeners wired only on the first call; later calls
        // just show the same dialog again.
        if (mCallPhoneDialog == null) {
            mCallPhoneDialog = DefaultDialog.getInstance().getDialogNoBtn(mContext)
                    .customView(R.layout.dialog_callphone, false)
                    .build();

            TextView titleTv = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_title);
            TextView phoneNumTv = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_phone);
            TextView cancel = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView ok = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_ok);
            titleTv.setText("拨打商家客服电话");
            // The number is taken from the hotline label, not fetched again from SysHelper.
            StringUtils.setText(phoneNumTv, mMySettingCsphone.getText().toString());

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallPhoneDialog.dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call starts only after the CALL_PHONE permission is granted.
                    getPermission();
                }
            });
        }
        mCallPhoneDialog.show();
    }

    private void getPermission() {
        String[] permission = {Manifest.permission.CALL_PHONE};
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                // ACTION_CALL dials at once without a dialer confirmation step. The number is read
                // from the label text each time.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMySettingCsphone.getText()));
                SettingActivity.this.toCallPhone(intent);
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }

            @Override
            public void onPermissionFailure() {
                // On denial the dialog is simply closed and no call is made.
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }
        }, new String[][]{permission});
    }

    private void toCallPhone(Intent intent) {
        startActivity(intent);
    }

    /**
     * Measures the two image cache folders in the background and puts their formatted total into
     * cacheSize and the cache label.
     */
    private class GetImageCacheSize extends AsyncTask<Void, Integer, String> {

        @Override
        protected String doInBackground(Void... arg0) {
            // 获取内部和外部图片缓存的总大小
            long fileSizeExternal = 0;
            long fileSizeInternal = 0;
            File dirExternal = new File(getExternalCacheDir() + "/image_manager_disk_cache");
            File dirInternal = new File(getCacheDir() + "/image_manager_disk_cache");

            if (dirExternal != null)
                fileSizeExternal = FileDetailHandler.getDirSize(new File(getExternalCacheDir() + "/image_manager_disk_cache"));
            if (dirInternal != null)
                fileSizeInternal = FileDetailHandler.getDirSize(new File(getCacheDir() + "/image_manager_disk_cache"));

            // Both folder sizes in bytes are added and formatted once. For example, 1024 plus 2048
            // is passed as 3072.
            return FileDetailHandler.formatFileSize(fileSizeExternal + fileSizeInternal);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A blank result leaves both cacheSize and the label unchanged.
            if (!StringUtils.isBlank(result)) {

                SettingActivity.this.cacheSize = result;
                // A result equal to this exact literal is replaced with an empty string, so the
                // label shows nothing.
                if (SettingActivity.this.cacheSize.equals(".00B")) {
                    SettingActivity.this.cacheSize = "";
                }
                mCacheSize.setText(SettingActivity.this.cacheSize);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page statistics started in onResume, using the same page name.
        StatService.onPageEnd(mContext, "更多");
    }
}
