package app.zalletix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.DynamicSettingPasswordActivity;
import app.zalletix.view.login.ForgetPwdActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.login.LoginByAccountsActivity;
import app.zalletix.view.login.RegisterActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.sylarix.androidframe.common.text.encode.MD5Util;

import org.junit.Test;

/** Logging in by SMS code, as a visitor, by password, and the area code. */
public class LoginTest extends AccountTestBase {

    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // With the phone field still empty, asking for a code must only raise the prompt toast; no
        // code is sent.
        tap(login, R.id.verification_tv);
        awaitToast("请输入手机号码");

        type(login, R.id.phone_cet, "13800000001");
        tap(login, R.id.verification_tv);
        String code = sms("", "13800000001");
        // The wrong code is chosen so it can never match the real one: a sent code of "000000"
        // gets "111111", and any other code gets "000000". The failed attempt must leave the app
        // logged out.
        type(login, R.id.verification_code_cet, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login_btn);
        awaitToast("验证码错误或已失效");
        assertFalse(Constants.hasLogined());

        type(login, R.id.verification_code_cet, code);
        tap(login, R.id.login_btn);
        openMain();
        assertEquals(customer("13800000001").get("userToken").getAsString(), Constants.cust.getUserToken());
    }

    @Test
    public void visitorEntryLeadsByGuideCodeToRegister() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The visitor entry is awaited until visible, because the test cannot tap it before then.
        waitFor(() -> login.findViewById(R.id.tourist_tv).getVisibility() == View.VISIBLE);
        tap(login, R.id.tourist_tv);
        Activity scanner = next();
        assertTrue(scanner instanceof ScannerCameraActivity);
        tap(scanner, R.id.tv_go_guider_code);
        Activity guideCode = next();
        assertTrue(guideCode instanceof GuiderCodeActivity);
        // Six digits on the pad are enough to submit the code. No confirm tap follows, and the
        // register screen is started with the code and flag 100 as extras.
        typeOnPad(guideCode, "100011");
        Intent register = awaitStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(100, register.getIntExtra("flag", 0));
        assertEquals("100011", register.getStringExtra("guiderId"));
    }

    @Test
    public void passwordLoginSendsMd5AndOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone_cet, "13800000002");
        tap(login, R.id.dynamic_login_tv);
        Activity byPassword = next();
        assertTrue(byPassword instanceof LoginByAccountsActivity);
        type(byPassword, R.id.password_et, "123456");
        // the password's two buttons read what they do and show one at a time: 显示 shows the password, 隐藏 masks it again
        View page = byPassword.getWindow().getDecorView();
        TextView password = byPassword.findViewById(R.id.password_et);
        // The wait lets the password buttons lay out before their widths are read. A width of 0
        // means the button is not the one being shown.
        elapse(600);
        assertEquals(0, text(page, "隐藏").getWidth());
        touch(page, "显示");
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        // A short wait between the two touches, so the second is not taken as part of the first.
        elapse(40);
        assertEquals(0, text(page, "显示").getWidth());
        touch(page, "隐藏");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        tap(byPassword, R.id.login_btn);
        // 123456 is refused for this number, so the retry with 654321 is the one that opens
        // MainActivity.
        awaitToast("密码错误");

        type(byPassword, R.id.password_et, "654321");
        tap(byPassword, R.id.login_btn);
        openMain();
        assertEquals(1002, Constants.cust.getCustomerId());
    }

    @Test
    public void forgottenPasswordIsResetByCodeThenLogsIn() throws Exception {
        LoginByAccountsActivity byPassword = launch(LoginByAccountsActivity.class);
        type(byPassword, R.id.phone_cet, "13800000001");
        tap(byPassword, R.id.forget_password_tv);
        Activity forget = next();
        assertTrue(forget instanceof ForgetPwdActivity);
        // Reached from the password login, the reset screen must not include the inviter section.
        assertFalse(texts(forget.getWindow().getDecorView()).contains("完善邀请人信息"));
        tap(forget, R.id.verify_btn);
        type(forget, R.id.verify_cet, sms("", "13800000001"));
        tap(forget, R.id.next_btn);
        type(forget, R.id.psw_cet, "new-pass-1");
        tap(forget, R.id.confirm_btn);
        openMain();
        // The new password is stored in its MD5 form, compared here through the same MD5Util the
        // app uses.
        assertEquals(MD5Util.encrypt("new-pass-1"), customer("13800000001").get("password").getAsString());
    }

    @Test
    public void firstSmsLoginSetsPasswordThenAsksForGuide() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phone_cet, "13912345678");
        tap(login, R.id.verification_tv);
        type(login, R.id.verification_code_cet, sms("", "13912345678"));
        tap(login, R.id.login_btn);
        Activity setPassword = awaitNext();
        assertTrue(setPassword instanceof DynamicSettingPasswordActivity);
        View page = setPassword.getWindow().getDecorView();
        assertTrue(texts(page).contains("手机账号：13912345678"));
        // On the set-password screen, 显示 must show with a width while 隐藏 stays at zero.
        waitFor(() -> text(page, "显示").getWidth() > 0);
        assertEquals(0, text(page, "隐藏").getWidth());
        type(setPassword, R.id.pwd_cet, "abc123");
        tap(setPassword, R.id.confirm_btn);
        assertEquals(GuiderCodeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(MD5Util.encrypt("abc123"), customer("13912345678").get("password").getAsString());
    }

    @Test
    public void areaCodeFromShopListLogsInOverseasPhone() throws Exception {
        // the shop serves overseas phones: the start learns it, then the login shows the area code
        SysHelper.setIsGuide(false);
        launch(WelcomeActivity.class);
        waitFor(() -> "1".equals(SysHelper.getPhoneAreaCodeType(app())));
        LoginActivity login = (LoginActivity) awaitNext();
        tap(login, R.id.choice_county_rl);
        // The request intent is kept so the chosen country can be handed back to the login by
        // hand. Robolectric does not pass results between activities itself.
        Intent choose = shadowOf(login).getNextStartedActivityForResult().intent;
        ChoiceCountryActivity choice = (ChoiceCountryActivity) next();
        ListView list = choice.findViewById(R.id.choice_country_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        shadowOf(list).performItemClick(1);
        shadowOf(login).receiveResult(choose, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertTrue(texts(login.getWindow().getDecorView()).contains("+852"));

        type(login, R.id.phone_cet, "61234567");
        tap(login, R.id.verification_tv);
        type(login, R.id.verification_code_cet, sms("852", "61234567"));
        tap(login, R.id.login_btn);
        assertEquals(DynamicSettingPasswordActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("852", customer("61234567").get("phoneAreaCode").getAsString());
    }
}
