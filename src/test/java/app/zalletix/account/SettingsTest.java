package app.zalletix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.ModifyPwdActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.settings.AccountSecurityActivity;
import app.zalletix.view.settings.ModifyAccountActivity;
import app.zalletix.view.settings.OpinionActivity;
import app.zalletix.view.settings.SettingActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylarix.androidframe.common.text.encode.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Settings, changing the login password, changing the bound phone. */
public class SettingsTest extends AccountTestBase {

    @Test
    public void settingsChecksVersionTakesAdviceAndLogsOut() throws Exception {
        // A plain login is enough here; the account-security tests below go through the full start
        // instead.
        loginAs("13800000001");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.my_setting_version_update);
        awaitToast("当前安装版本已是最新版本");
        // After the check, the version label must also change to the up-to-date text, not only
        // show the toast.
        assertEquals("当前已为最新版本", ((TextView) settings.findViewById(R.id.my_setting_version)).getText().toString());

        tap(settings, R.id.rl_opinion);
        Activity opinion = next();
        assertTrue(opinion instanceof OpinionActivity);
        type(opinion, R.id.et_opinion_content, "希望多上新香水");
        tap(opinion, R.id.bt_submit);
        // The advice is sent in the background, so the test waits until exactly one record exists
        // before reading its content.
        waitFor(() -> server.shop.list("advices").size() == 1);
        assertEquals("希望多上新香水", server.shop.list("advices").get(0).getAsJsonObject().get("content").getAsString());

        tap(settings, R.id.btn_loginout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertFalse(Constants.hasLogined());
    }

    private Activity accountSecurity() throws Exception {
        // startedCustomer waits until the shop's phone area code type is stored before settings
        // are opened.
        startedCustomer("13800000001");
        SettingActivity settings = launch(SettingActivity.class);
        tap(settings, R.id.my_setting_account_security);
        Activity security = next();
        assertTrue(security instanceof AccountSecurityActivity);
        // The phone is masked keeping its first three and last three digits: 13800000001 has 11
        // digits, so 5 are hidden, giving 138*****001.
        assertTrue(texts(security.getWindow().getDecorView()).contains("138*****001"));
        return security;
    }

    @Test
    public void loginPasswordIsChangedByCode() throws Exception {
        Activity security = accountSecurity();
        tap(security, R.id.rl_modify_pwd);
        Activity modify = next();
        assertTrue(modify instanceof ModifyPwdActivity);
        tap(modify, R.id.activity_modify_pwd_verify_btn);
        type(modify, R.id.activity_modify_pwd_verify_et, sms("", "13800000001"));
        type(modify, R.id.activity_modify_pwd_next_et, "newpass9");
        tap(modify, R.id.activity_modify_pwd_confirm_btn);
        awaitToast("更改成功");
        assertEquals(MD5Util.encrypt("newpass9"), customer("13800000001").get("password").getAsString());
    }

    @Test
    public void boundPhoneIsChangedInTwoStepsThenLoginEnds() throws Exception {
        Activity security = accountSecurity();
        tap(security, R.id.rl_account);
        Activity oldPhone = next();
        type(oldPhone, R.id.activity_old_account_et, "13800000002");
        tap(oldPhone, R.id.activity_modify_account_verify_btn);
        // The first step checks the typed old number against the logged-in customer's, so
        // 13800000002 is refused.
        awaitToast("原手机号码不正确");
        type(oldPhone, R.id.activity_old_account_et, "13800000001");
        tap(oldPhone, R.id.activity_modify_account_verify_btn);
        type(oldPhone, R.id.activity_modify_account_verify_et, sms("", "13800000001"));
        tap(oldPhone, R.id.activity_modify_account_confirm_btn);

        Activity newPhone = next();
        assertTrue(newPhone instanceof ModifyAccountActivity);
        // The new-number screen reuses the old-number field and button ids, so the same ids now
        // carry the new phone.
        type(newPhone, R.id.activity_old_account_et, "13900009999");
        tap(newPhone, R.id.activity_modify_account_verify_btn);
        type(newPhone, R.id.activity_modify_account_verify_et, sms("", "13900009999"));
        tap(newPhone, R.id.activity_modify_account_confirm_btn);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The record is looked up by customerId 1001, because its mobile has changed and no longer
        // finds it.
        assertEquals("13900009999", server.shop.find("customers", "customerId", "1001").get("mobile").getAsString());
    }
}
