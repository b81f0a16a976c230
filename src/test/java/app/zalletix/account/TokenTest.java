package app.zalletix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.settings.ModifyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Accounts;

/** LdyTokenCallBack: a token the server answers with 009 is renewed, else the login ends. */
public class TokenTest extends AccountTestBase {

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
        assertNotEquals(expired, Constants.cust.getUserToken());
        assertEquals(customer("13800000001").get("userToken").getAsString(), Constants.cust.getUserToken());
    }

    @Test
    public void loginElsewhereEndsThisLoginWhenRenewalFails() throws Exception {
        loginAs("13800000001");
        Accounts.login(server.shop, "13800000001"); // the customer logs in on another phone
        askCodeForOwnPhone();
        Intent login = awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(Constants.hasLogined());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Token校验失败,退出登录"));
    }
}
