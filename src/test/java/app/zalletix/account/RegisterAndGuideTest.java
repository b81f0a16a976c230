package app.zalletix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.login.BrandJoinActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.login.LoginByAccountsActivity;
import app.zalletix.view.login.RegisterActivity;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.text.encode.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Registering with a guide's code, binding an exclusive guide. */
public class RegisterAndGuideTest extends AccountTestBase {

    @Test
    public void registerWithGuideCodeOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.register_tv);
        Activity register = next();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.phone_cet, "13800000001");
        tap(register, R.id.verify_btn);
        // The dialog's texts are joined into one string so the phrase can be found inside a longer
        // text, not just as a whole view text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && String.join("",
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("13800000001已经是会员账号"));
        // The dialog is dismissed so it does not stay on top of the form that is filled next.
        ShadowDialog.getLatestDialog().dismiss();

        type(register, R.id.phone_cet, "13955556666");
        tap(register, R.id.verify_btn);
        type(register, R.id.verify_cet, sms("", "13955556666"));
        tap(register, R.id.inviter_title_ll);
        type(register, R.id.guider_code_cet, "100012");
        tap(register, R.id.next_btn);
        // The password step appears within the same RegisterActivity, not as a new screen, so the
        // test waits for its section to become visible.
        waitFor(() -> register.findViewById(R.id.psw_ll).getVisibility() == View.VISIBLE);
        // back on the password step asks first; 取消 stays on it
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Choosing 取消 keeps RegisterActivity on the password step, so the password can still be
        // typed and confirmed.
        text(showing("确定放弃设置密码吗？").getWindow().getDecorView(), "取消").performClick();
        type(register, R.id.psw_cet, "pass1234");
        tap(register, R.id.confirm_btn);
        openMain();
        JsonObject customer = customer("13955556666");
        assertEquals("12", customer.get("guiderId").getAsString());
        assertEquals("2", customer.get("storeId").getAsString());
        assertEquals(MD5Util.encrypt("pass1234"), customer.get("password").getAsString());
    }

    @Test
    public void customerWithoutGuideBindsOneByCodeTypedOrScanned() throws Exception {
        LoginByAccountsActivity byPassword = launch(LoginByAccountsActivity.class);
        type(byPassword, R.id.phone_cet, "13800000003");
        type(byPassword, R.id.password_et, "123456");
        tap(byPassword, R.id.login_btn);
        Activity guideCode = awaitNext();
        assertTrue(guideCode instanceof GuiderCodeActivity);

        // An unknown code must surface the invalid-code message in tv_msg, and the test stays on
        // the same screen.
        typeOnPad(guideCode, "999999");
        waitFor(() -> guideCode.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertTrue(texts(guideCode.getWindow().getDecorView()).contains("输入的邀请码无效"));

        touch(guideCode.getWindow().getDecorView(), "扫一扫");
        Intent scan = shadowOf(guideCode).getNextStartedActivityForResult().intent;
        // The scanner screen that was started is taken off the queue, so the later awaitNext sees
        // only what follows the scan result.
        next();
        // The scan result carries a URL whose guideCode parameter, 100012, is the same guide as in
        // the typed-code test.
        shadowOf(guideCode).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("code", server.url() + "/register?guideCode=100012"));
        Activity join = awaitNext();
        assertTrue(join instanceof BrandJoinActivity);
        assertTrue(texts(join.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("小李", "数码与酒类顾问")));
        tap(join, R.id.tv_join);
        openMain();
        assertEquals("12", customer("13800000003").get("guiderId").getAsString());
    }
}
