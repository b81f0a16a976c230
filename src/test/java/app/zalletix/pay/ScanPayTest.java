package app.zalletix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.view.pay.scanPay.OpenScanPayActivity;
import app.zalletix.view.pay.scanPay.ScanPaySuccessActivity;
import app.zalletix.view.customizedView.NumberInputView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.module.pulltorefresh.TopLoadingView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Pay;

/** Paying in store with the wallet's payment code. */
public class ScanPayTest extends PayScreens {

    private String validCode() {
        for (JsonElement e : server.shop.list("paymentCodes")) {
            if (e.getAsJsonObject().get("valid").getAsBoolean()) {
                return e.getAsJsonObject().get("paymentCode").getAsString();
            }
        }
        return null;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The member code from the Me tab's code icon, with scan pay on: the till takes the
     * amount from the wallet with it and the app shows the payment. */
    @Test
    public void memberCodePaysInStore() throws Exception {
        loginAs("13800000001");
        server.shop.settings().addProperty("isOpenScanCodePay", "1");
        MainActivity main = meTab();
        shadowOf(app()).clearNextStartedActivities();
        // the icon opens this code's dialog once the shop's code version has come (the main
        // screen asks for it); a tap before opens the older code's dialog
        waitFor(SysHelper::getIsNewUPOS);
        main.findViewById(R.id.iv_black_card_code).performClick();
        android.app.Dialog dialog = showing("我的会员码");
        assertTrue("the whole bar code shows", whole(dialog.findViewById(R.id.iv_dialog_code2_image)));
        settle(500);

        // the till takes the code the dialog shows (its QR opens big with it; the code changes each minute)
        waitFor(() -> {
            dialog.findViewById(R.id.iv_dialog_code_image).performClick();
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        String shown = shadowOf(app()).getNextStartedActivity().getStringExtra("code");
        Pay.chargeByCode(server.shop, shown, "2", 50);
        Activity paid = awaitNext();
        assertTrue(paid instanceof ScanPaySuccessActivity);
        assertTrue(texts(paid.getWindow().getDecorView()).containsAll(Arrays.asList("支付成功", "¥50.00", "确定")));
        assertFalse("loading dots show", loading(paid.getWindow().getDecorView()));
        assertEquals("150.00", customer("1001").get("accountBalance").getAsString());
    }

    /** The older member code (version type 0, with scan pay on) shows its bar code whole. */
    @Test
    public void olderMemberCodeShowsTheWholeBarCode() throws Exception {
        loginAs("13800000001");
        server.shop.settings().addProperty("isOpenScanCodePay", "1");
        server.shop.settings().addProperty("customerCodeVersionType", 0);
        customer("1001").addProperty("scanPayOpen", true);
        JsonObject device = new JsonObject();
        device.addProperty("customerId", "1001");
        device.addProperty("device", App.getContext().deviceUniqueIndentify);
        server.shop.list("scanPayDevices").add(device);
        meTab().findViewById(R.id.iv_black_card_code).performClick();
        assertTrue(whole(showing("我的会员码").findViewById(R.id.iv_dialog_code2_image)));
    }

    /** Opens the Me tab and waits for its member code icon. */
    private static MainActivity meTab() throws Exception {
        MainActivity main = launch(MainActivity.class);
        pickTab(main, "我的");
        waitFor(() -> main.findViewById(R.id.iv_black_card_code) != null && main.findViewById(R.id.iv_black_card_code).isShown());
        settle(600);
        return main;
    }

    /** Whether the whole picture lies within its view's width, once it is shown and laid out. */
    private static boolean whole(ImageView view) throws Exception {
        waitFor(() -> view.getDrawable() != null && !view.isLayoutRequested());
        RectF shown = new RectF(view.getDrawable().getBounds());
        view.getImageMatrix().mapRect(shown);
        return shown.left >= 0 && shown.right <= view.getWidth();
    }

    private static boolean loading(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view instanceof TopLoadingView && view.isShown();
    }

    /** The customer opens scan pay with the SMS code, shows the payment code, the till takes
     * the amount from the wallet and the app shows the payment; closing scan pay hides the code. */
    @Test
    public void openShowCodeAndPay() throws Exception {
        loginAs("13800000001");
        server.shop.settings().addProperty("isOpenScanCodePay", "1");
        CodeForScanPayActivity code = Robolectric.buildActivity(CodeForScanPayActivity.class).setup().get();
        waitFor(() -> shown(code, R.id.llyt_customer_no_open));
        waitFor(() -> text(code.getWindow().getDecorView(), "设置").getWidth() == 0);

        tap(code, R.id.tv_open_scan_pay);
        OpenScanPayActivity open = (OpenScanPayActivity) awaitNext();
        waitFor(() -> Pay.smsCode(server.shop, "1001", "scanPay1") != null);
        NumberInputView digits = open.findViewById(R.id.number_input_view);
        digits.setCurrentNumber("000000".equals(Pay.smsCode(server.shop, "1001", "scanPay1")) ? "111111" : "000000");
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        digits.setCurrentNumber(Pay.smsCode(server.shop, "1001", "scanPay1"));
        waitFor(open::isFinishing);
        assertEquals("开通成功~", ShadowToast.getTextOfLatestToast());
        shadowOf(code).receiveResult(new Intent(code, OpenScanPayActivity.class), Activity.RESULT_OK, null);

        waitFor(() -> shown(code, R.id.llyt_scan_code));
        assertEquals("余额 剩余(¥200.00)", ((TextView) code.findViewById(R.id.tv_account_amount)).getText().toString());
        // the till reads the QR at no less than its drawn size, and the bar code opened big shows whole
        ImageView qr = code.findViewById(R.id.iv_qr_code);
        assertTrue(qr.getWidth() >= qr.getDrawable().getIntrinsicWidth());
        tap(code, R.id.iv_bar_code);
        Activity bar = awaitNext();
        assertTrue(whole(bar.findViewById(R.id.iv_barcode)));
        View close = text(bar.getWindow().getDecorView(), "关闭");
        while (!close.hasOnClickListeners()) {
            close = (View) close.getParent();
        }
        close.performClick();
        assertTrue(bar.isFinishing());
        Pay.chargeByCode(server.shop, validCode(), "1", 88);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent paid = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanPaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("88.00", paid.getStringExtra("payment"));
        assertEquals("112.00", customer("1001").get("accountBalance").getAsString());

        // opened again, the code screen offers its 设置, where scan pay is paused
        CodeForScanPayActivity again = Robolectric.buildActivity(CodeForScanPayActivity.class).setup().get();
        waitFor(() -> shown(again, R.id.llyt_scan_code));
        touch(again.getWindow().getDecorView(), "设置");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("使用说明", "暂停使用", "取消"), texts(menu));
        menu.findViewById(R.id.tv_cannel_scan_pay).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否暂停使用付款码", confirm.getTitleView().getText().toString());
        confirm.getRightButton().performClick();
        waitFor(() -> shown(again, R.id.llyt_customer_no_open));
    }

    /** On a device not yet verified the code shows only after the SMS code binds the device;
     * a shop without scan pay says so. */
    @Test
    public void newDeviceIsVerified() throws Exception {
        started("13800000001");
        shadowOf(app()).clearNextStartedActivities();
        CodeForScanPayActivity off = Robolectric.buildActivity(CodeForScanPayActivity.class).setup().get();
        waitFor(() -> shown(off, R.id.llyt_seller_no_open));

        server.shop.settings().addProperty("isOpenScanCodePay", "1");
        server.shop.find("customers", "customerId", "1001").addProperty("scanPayOpen", true);
        App.getContext().deviceUniqueIndentify = "new-phone";
        CodeForScanPayActivity code = Robolectric.buildActivity(CodeForScanPayActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> Pay.smsCode(server.shop, "1001", "scanPay2") != null);
        android.app.Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText(Pay.smsCode(server.shop, "1001", "scanPay2"));
        touch(bind.getWindow().getDecorView(), "确定");
        waitFor(() -> shown(code, R.id.llyt_scan_code));
    }
}
