package app.zalletix.push;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.settings.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 116 from Settings (the start's path and the install: StartTest): a forced update whose package the shop lacks. */
public class VersionTest extends AppTestBase {

    @Test
    public void forcedUpdateOffersOnlyExitAndAMissingPackageFailsTheDownload() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        server.shop.settings().addProperty("newestVersion", "1.0.0702");
        server.shop.settings().addProperty("newestVersionCode", 1002);
        server.shop.settings().addProperty("updateForce", 1);
        server.shop.settings().addProperty("updateInfo", "1. 修复支付问题");
        loginAs("13800000001");
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.my_setting_version_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复支付问题", ((TextView) dialog.findViewById(R.id.dialog_version_update_content_tv)).getText().toString());
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.dialog_version_update_cancel_btn)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_version_update_close_iv).getVisibility());

        dialog.findViewById(R.id.dialog_version_update_btn).performClick();
        waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
