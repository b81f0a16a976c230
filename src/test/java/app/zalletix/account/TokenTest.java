/*
 * Exercises the client's token renewal against the in-process shop server, through the
 * account-change screen's verify request. Each test logs a customer in and arranges for the token
 * to be expired or replaced on the server. It then taps verify so that a request carries that
 * token. To get an expired token, the server's token life is set negative before login and back to
 * one day afterwards, so only a renewal issues a live token. Some tests wrap the served renewal
 * method to count, delay or fail calls before delegating to it. Every test checks the client's
 * Constants.cust token or its login state.
 */
package app.zalletix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.settings.ModifyAccountActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Accounts;
import shopserver.ShopServer;

/** LdyTokenCallBack: a token the server answers with 009 is renewed, else the login ends. */
public class TokenTest extends AccountTestBase {

    /**
     * Types the logged-in number into the old-account field on the pageType 1 screen and taps
     * verify, so one request goes out with the current token; the screen stays open and is
     * returned.
     */
    private Activity askCodeForOwnPhone() throws Exception {
        Activity modify = Robolectric.buildActivity(ModifyAccountActivity.class,
                new Intent().putExtra("pageType", 1)).setup().get();
        type(modify, R.id.activity_old_account_et, "13800000001");
        tap(modify, R.id.activity_modify_account_verify_btn);
        return modify;
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestRepeated() throws Exception {
        server.shop.tokenLifeMillis = -1000;
        loginAs("13800000001");
        server.shop.tokenLifeMillis = 24L * 3600 * 1000;
        String expired = Constants.cust.getUserToken();
        askCodeForOwnPhone();
        sms("", "13800000001");
        // The renewed token must differ from the expired one and match the token the server now
        // stores for the customer.
        assertNotEquals(expired, Constants.cust.getUserToken());
        assertEquals(customer("13800000001").get("userToken").getAsString(), Constants.cust.getUserToken());
    }

    @Test
    public void loginElsewhereEndsThisLoginWhenRenewalFails() throws Exception {
        loginAs("13800000001");
        // A second server-side login for the same number replaces the customer's token, so the
        // client's token no longer matches and its renewal is not accepted.
        Accounts.login(server.shop, "13800000001"); // the customer logs in on another phone
        askCodeForOwnPhone();
        // With the renewal failed, the client ends its login, so Constants.hasLogined turns false
        // and LoginActivity is started.
        Intent login = awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(Constants.hasLogined());
        // The failure message is shown only once the login screen is built from that intent.
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Token校验失败,退出登录"));
    }

    /** Two requests find the token expired and the renewal takes three seconds: the second waits
     * for it instead of renewing again. */
    @Test
    public void aSlowRenewalIsWaitedForNotRepeated() throws Exception {
        server.shop.tokenLifeMillis = -1000;
        loginAs("13800000001");
        server.shop.tokenLifeMillis = 24L * 3600 * 1000;
        // Captures the served renewal handler before server.on replaces it, so the wrapper can
        // still delegate to it.
        ShopServer.Method renew = served("EasySupport.GetUserTokenInfo");
        AtomicInteger renewals = new AtomicInteger();
        server.on("EasySupport.GetUserTokenInfo", call -> {
            renewals.incrementAndGet();
            // Holds each renewal for 3000 ms, so the second screen's request arrives while the
            // first renewal is still running.
            SystemClock.sleep(3000);
            return renew.call(call);
        });
        Activity[] screens = new Activity[2];
        for (int i = 0; i < 2; i++) {
            screens[i] = Robolectric.buildActivity(ModifyAccountActivity.class, new Intent().putExtra("pageType", 1)).setup().get();
            type(screens[i], R.id.activity_old_account_et, "13800000001");
        }
        elapse(600);
        for (Activity screen : screens) {
            screen.findViewById(R.id.activity_modify_account_verify_btn).performClick();
        }
        // 6000 ms covers the 3000 ms renewal with room for both requests to finish afterwards.
        settle(6000);
        // A count of 1 shows the second request waited on the running renewal instead of starting
        // its own.
        assertEquals(1, renewals.get());
        assertEquals(customer("13800000001").get("userToken").getAsString(), Constants.cust.getUserToken());
    }

    /** The renewal is answered 010 (logged in elsewhere): after the user logs in again, the new
     * login's expired token is renewed once more. */
    @Test
    public void aNewLoginAfterALoginOutRenewsAgain() throws Exception {
        server.shop.tokenLifeMillis = -1000;
        loginAs("13800000001");
        ShopServer.Method renew = served("EasySupport.GetUserTokenInfo");
        AtomicInteger renewals = new AtomicInteger();
        server.on("EasySupport.GetUserTokenInfo", call -> {
            if (renewals.incrementAndGet() == 1) {
                throw new ShopServer.ApiError("010", "您的账号已在其他设备登录");
            }
            server.shop.tokenLifeMillis = 24L * 3600 * 1000;
            return renew.call(call);
        });
        askCodeForOwnPhone();
        Activity login = Robolectric.buildActivity(LoginActivity.class, awaitStarted()).setup().get();
        type(login, R.id.phone_cet, "13800000001");
        tap(login, R.id.verification_tv);
        type(login, R.id.verification_code_cet, sms("", "13800000001"));
        tap(login, R.id.login_btn);
        openMain(); // the login's own requests found its token expired and waited on the renewal
        // Two renewals are expected: the refused one, and the one triggered by the token of the
        // new login.
        assertEquals(2, renewals.get());
        assertEquals(customer("13800000001").get("userToken").getAsString(), Constants.cust.getUserToken());
    }
}
