/*
 * Walks the update offer from Settings: the shop's settings name a newest version, the version
 * entry is tapped and the update dialog is awaited. One test downloads a package and follows the
 * install intent to the FileProvider, and one closes the dialog. Another forces an update whose
 * download fails. The last checks that a failed download's progress closes while Settings still
 * shows the offered version.
 */
package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.settings.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The version check from Settings (the start's path: StartTest): the installer reads the package through the
 * FileProvider; a forced update whose package the shop lacks. */
public class VersionTest extends AppTestBase {

    /** The shop's newest version; Settings checks it and shows the update dialog. */
    private Dialog updateTo(String version, int code) throws Exception {
        // Mounted external storage, with its public directory under the storage root, gives the
        // download a place to land.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The shop settings are set before Settings is launched and its version entry tapped.
        server.shop.settings().addProperty("newestVersion", version);
        server.shop.settings().addProperty("newestVersionCode", code);
        loginAs("13800000001");
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.my_setting_version_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void installerReadsTheDownloadedPackageThroughTheProvider() throws Exception {
        Dialog dialog = updateTo("1.0.0701", 1001);
        dialog.findViewById(R.id.dialog_version_update_btn).performClick();
        // The install intent is the next activity started after the update button.
        Intent install = awaitStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is offered through the update provider's content URI with a read grant, not
        // as a file path.
        assertEquals("app.zalletix.zhuhaidutyfree.updateProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zalletix-1.0.0701.apk");
        // The file in Downloads holds exactly the bytes served for this version.
        assertEquals("Zalletix 1.0.0701 package (stand-in)\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // Querying the provider URI gives the file's name and size, as an installer would read
        // them.
        try (Cursor shown = app().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(shown.moveToFirst());
            assertEquals(apk.getName(), shown.getString(shown.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), shown.getLong(shown.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** The close reads 关闭, and a touch on it closes the dialog. */
    @Test
    public void closeReadsItsWordAndCloses() throws Exception {
        Dialog dialog = updateTo("1.0.0701", 1001);
        touch(dialog.getWindow().getDecorView(), "关闭");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateOffersOnlyExitAndAMissingPackageFailsTheDownload() throws Exception {
        // An updateForce of 1 makes the offer forced, and updateInfo is the text the dialog shows.
        server.shop.settings().addProperty("updateForce", 1);
        server.shop.settings().addProperty("updateInfo", "1. 修复支付问题");
        Dialog dialog = updateTo("1.0.0702", 1002);
        assertEquals("1. 修复支付问题", ((TextView) dialog.findViewById(R.id.dialog_version_update_content_tv)).getText().toString());
        // A forced offer labels its cancel button 退出.
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.dialog_version_update_cancel_btn)).getText().toString());
        // the close is hidden, and its word with it
        assertFalse(dialog.findViewById(R.id.dialog_version_update_close_iv).isShown());
        assertFalse(texts(dialog.getWindow().getDecorView()).contains("关闭"));

        dialog.findViewById(R.id.dialog_version_update_btn).performClick();
        // The shop has no package for 1.0.0702, so the download ends in the failure toast.
        waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A download that fails closes its progress, and Settings still offers the version it could not fetch. */
    @Test
    public void aFailedDownloadClosesItsProgressAndKeepsTheOffer() throws Exception {
        updateTo("1.0.0702", 1002).findViewById(R.id.dialog_version_update_btn).performClick();
        // The download shows a progress dialog first; the test waits for it to appear and then for
        // it to hide.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // The progress dialog's context wraps the Settings activity, which is reached through its
        // base context.
        Activity settings = (Activity) ((ContextWrapper) progress.getContext()).getBaseContext();
        TextView version = (TextView) settings.findViewById(R.id.my_setting_version);
        // The version line still reads 新版本 followed by the offered version.
        assertEquals("新版本1.0.0702", version.getText().toString());
    }
}
