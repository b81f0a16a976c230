/*
 * Has two token refusals arrive close together: one from the main screen's requests after the
 * account logs in on another phone, and one from a direct logout call. It then counts explicit
 * starts of the login screen and expects exactly one.
 */
package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.zalletix.AppTestBase;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.LoginActivity;

import org.junit.Test;

import shopserver.Accounts;

/** The login-out broadcast opens the login screen once however many requests were refused. */
public class LoginOutTest extends AppTestBase {

    /**
     * Counts, over every broadcast the app has sent so far, those carrying the login-out action;
     * the result is zero when none was sent.
     */
    private static int loginOuts() {
        int n = 0;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            n += App.sLoginOutAction.equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void requestsRefusedTogetherOpenTheLoginScreenOnce() throws Exception {
        returningCustomer("13800000001");
        Accounts.login(server.shop, "13800000001"); // the customer logged in on another phone
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> loginOuts() > 0);
        Constants.logout(main, "Token校验失败,退出登录"); // the next refused request, within the second
        settle(200);
        int logins = 0;
        // Drains the started-activity queue; implicit starts have no component and are skipped.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            logins += started.getComponent() != null && LoginActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
