/*
 * Drives the app's start-up screens under Robolectric against the test shop server from
 * AppTestBase, and checks which screen each path starts next. Each test launches WelcomeActivity
 * or AppIndexingWelcomeActivity and reads the started intents in turn, so the assertions also fix
 * the order in which screens open. Paths with a logged-in customer call returningCustomer before
 * launching. The first and last tests launch twice, and their second half relies on the state the
 * first half leaves behind.
 */
package app.zalletix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.VersionUpdateDialog;
import app.zalletix.view.login.AppIndexingWelcomeActivity;
import app.zalletix.view.login.GuideActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The start from the launcher, the launch ad, the version check, the deep link. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenLoginAndVisitorGetsLogin() throws Exception {
        // On a first run the welcome screen opens the guide, and skipping the guide leads to
        // login.
        launch(WelcomeActivity.class);
        Activity guide = awaitNext();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.activity_guide_skip_iv).performClick();
        assertTrue(next() instanceof LoginActivity);

        // The second launch comes after the guide was skipped once and with no one logged in, so
        // it starts login directly and the guide is not shown again.
        launch(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void customerSeesLaunchAdThenMainWithFiveTabs() throws Exception {
        returningCustomer("13800000001");
        // Read before the launch so the assertion below proves that starting the app renewed the
        // refresh token.
        String oldRefreshToken = Constants.cust.getRefreshToken();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        waitFor(() -> welcome.findViewById(R.id.ad_count_down_tv).getVisibility() == View.VISIBLE);
        JsonObject customer = server.shop.find("customers", "mobile", "13800000001");
        // Waits until the token the shop stored for this customer equals the app's token, which
        // means the launch's token refresh has reached both sides.
        waitFor(() -> customer.get("userToken").getAsString().equals(Constants.cust.getUserToken()));
        assertNotEquals(oldRefreshToken, Constants.cust.getRefreshToken());

        openMain();
        // Main reports the login time to the shop and fills the quick address; the checks that
        // follow only mean something once both have happened.
        waitFor(() -> customer.has("lastLoginTime") && SysHelper.getSpeedinessAddress().contains("珠海市"));
        // Lets the launch ad's countdown run out; if its end opened main a second time, another
        // MainActivity intent would appear in the loop below.
        elapse(4000);
        // Drains every started intent still queued, so the test fails if any of them targets
        // MainActivity.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals("a second main screen after the launch ad", new ComponentName(app(), MainActivity.class), started.getComponent());
        }
    }

    @Test
    public void tappingLaunchAdOpensItsProductOverMain() throws Exception {
        returningCustomer("13800000001");
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        waitFor(() -> welcome.findViewById(R.id.ad_count_down_tv).getVisibility() == View.VISIBLE);
        welcome.findViewById(R.id.welcome_ad_iv).performClick();
        // The product screen is started before main: tapping the ad opens item 2005 first, and
        // main is started after it.
        Intent product = awaitStarted();
        assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2005", product.getStringExtra("itemId"));
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionAtShopOffersUpdateThatDownloadsThePackage() throws Exception {
        // the device's storage: mounted, its public folders inside it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Pointing the public folders at the storage root puts the Downloads folder inside the
        // mounted storage, where the package is saved.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The shop advertises version 1.0.0701 with code 1001, and the launch's version check has
        // to treat it as newer for the dialog awaited below to appear.
        server.shop.settings().addProperty("newestVersion", "1.0.0701");
        server.shop.settings().addProperty("newestVersionCode", 1001);
        launch(WelcomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("1.0.0701", "1. 新增扫码购\n2. 修复已知问题")));

        dialog.findViewById(R.id.dialog_version_update_btn).performClick();
        // The update button downloads the package and then asks the system to install it through a
        // view intent with the APK type.
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved in Downloads under a name built from the advertised version.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zalletix-1.0.0701.apk");
        assertEquals("Zalletix 1.0.0701 package (stand-in)\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void deepLinkOpensProductForCustomerElseLogin() throws Exception {
        // The item id comes from the link's query, itemId=2003.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalletix://itemDetail?itemId=2003"));
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class, link).setup();
        // With no customer logged in, the link is not followed and login opens instead.
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());

        returningCustomer("13800000001");
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class, link).setup();
        Intent product = awaitStarted();
        assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2003", product.getStringExtra("itemId"));
    }
}
