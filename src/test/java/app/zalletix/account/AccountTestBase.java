package app.zalletix.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.login.WelcomeActivity;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import shopserver.Accounts;

/** What a user does on the account screens: types, taps, reads the SMS and the toasts. */
public abstract class AccountTestBase extends AppTestBase {

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view after the short while a user takes (the screens ignore too fast taps). */
    protected static void tap(Activity screen, int id) throws Exception {
        elapse(600);
        screen.findViewById(id).performClick();
    }

    /** Types on the guide-code screen's own number pad. */
    protected static void typeOnPad(Activity screen, String digits) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View pad = content.getChildAt(content.getChildCount() - 1);
        for (char c : digits.toCharArray()) {
            find(pad, String.valueOf(c)).performClick();
        }
    }

    private static View find(View view, String text) {
        return text(view, text);
    }

    /** The verify code the stand-in sent to that phone, once it has. */
    protected String sms(String areaCode, String mobile) throws Exception {
        waitFor(() -> Accounts.codeSentTo(server.shop, areaCode, mobile) != null);
        return Accounts.codeSentTo(server.shop, areaCode, mobile);
    }

    protected static void awaitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A returning customer past the start (what it stores: the shop's phone rules), at MainActivity. */
    protected void startedCustomer(String mobile) throws Exception {
        returningCustomer(mobile);
        launch(WelcomeActivity.class);
        awaitStarted();
        waitFor(() -> SysHelper.getPhoneAreaCodeType(app()) != null);
    }

    protected JsonObject customer(String mobile) {
        return server.shop.find("customers", "mobile", mobile);
    }
}
