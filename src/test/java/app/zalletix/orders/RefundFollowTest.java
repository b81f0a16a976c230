/*
 * Follows existing refunds on RefundOrderDetailActivity and on the two screens that change where
 * the money goes: the apply screen in improve-account mode, and RefundModifyTypeActivity. detail()
 * opens a refund as if from the refund list and waits for a text. account() reads the stored
 * account back from server.shop. finishedRefundKeepsItsAccount changes the stored refund's status
 * before opening anything, so every screen meets a finished refund.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.order.refundAction.RefundModifyTypeActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Following a refund and changing the account it goes to. */
public class RefundFollowTest extends OrderScreens {

    /**
     * Opens the refund detail with the from-list flag set and returns it only once the given text
     * has appeared.
     */
    private RefundOrderDetailActivity detail(String moneyId, String shows) throws Exception {
        RefundOrderDetailActivity a = open(RefundOrderDetailActivity.class,
                new Intent().putExtra("money_id", moneyId).putExtra("from_refund_list", true));
        waitForText(a.getWindow().getDecorView(), shows);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the account object of the refund stored under that moneyId.
     */
    private JsonObject account(String moneyId) {
        return server.shop.find("refunds", "moneyId", moneyId).getAsJsonObject("account");
    }

    /** A refund waiting for the shop whose bank account is missing: the customer completes it. */
    @Test
    public void completeRefundAccount() throws Exception {
        loginAs("13800000001");
        // Refund 8001 has no bank account, so its detail shows the complete button that the test
        // waits for.
        RefundOrderDetailActivity a = detail("8001", "完善退款信息");
        assertTrue(texts(a.getWindow().getDecorView()).toString(), texts(a.getWindow().getDecorView())
                .containsAll(Arrays.asList("等待商家确认", "请先完善退款信息")));
        tap(a.getWindow().getDecorView(), "完善退款信息");
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The apply type must be improve-account; -1 as the default makes a missing extra fail the
        // check.
        assertEquals(StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT, intent.getIntExtra("REFUND_APPLY_TYPE", -1));
        RefundOrderApplyNewActivity apply = open(RefundOrderApplyNewActivity.class, intent);
        waitForText(apply.getWindow().getDecorView(), "确认修改");
        // Only the button text was waited for, so settle gives the form's data time to arrive
        // before the picker is used.
        settle(300);
        pickReason(apply.findViewById(R.id.refund_reason_ll), 0);
        type(apply, R.id.bank_name_et, "招商银行");
        // A three-digit card number is refused by the form's own format check.
        type(apply, R.id.bank_account_et, "123");
        settle(600);
        apply.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("银行卡卡号格式不正确!", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.bank_account_et, "6225880000000000002");
        type(apply, R.id.bank_account_name_et, "张三");
        settle(600);
        apply.findViewById(R.id.tv_apply_btn).performClick();
        // In this mode success reads 修改成功 instead of the apply message.
        assertEquals("修改成功", alertText());
        // Both bank fields are read back from the stored refund.
        assertEquals("6225880000000000002", account("8001").get("bankCardNo").getAsString());
        assertEquals("招商银行", account("8001").get("bankName").getAsString());
    }

    /** The refund of a return under way goes to a bank card; the customer changes it to Alipay,
     * and the detail shows the new account. */
    @Test
    public void changeAccountOfReturnRefund() throws Exception {
        loginAs("13800000001");
        // Refund 8002 already pays to a bank card, and the detail shows its number.
        RefundOrderDetailActivity a = detail("8002", "银行卡卡号：6217000000000000001");
        assertTrue(texts(a.getWindow().getDecorView()).contains("退款中"));
        a.findViewById(R.id.refund_type_modify_tv).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        RefundModifyTypeActivity modify = open(RefundModifyTypeActivity.class, intent);
        settle(300);
        // Alipay is chosen before its two fields are filled.
        modify.findViewById(R.id.alipay_rbtn).performClick();
        type(modify, R.id.alipay_account_et, "zhangsan@example.com");
        type(modify, R.id.alipay_account_name_et, "张三");
        modify.findViewById(R.id.confirm_change_mode_btn).performClick();
        waitFor(() -> "提交修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // accountType "0" is what Alipay is stored as; the linked return 9001 must carry the same
        // account, so the change reaches both records.
        assertEquals("0", account("8002").get("accountType").getAsString());
        assertEquals("zhangsan@example.com", server.shop.find("returns", "returnGoodsId", "9001")
                .getAsJsonObject("account").get("alipayAccount").getAsString());
        // The first detail screen is still open and must show the new account, so it has to reload
        // after the change.
        waitForText(a.getWindow().getDecorView(), "支付宝账号：zhangsan@example.com");
    }

    /** A finished refund cannot change its account. */
    @Test
    public void finishedRefundKeepsItsAccount() throws Exception {
        loginAs("13800000001");
        // The stored refund is marked successful before opening, so both screens below meet a
        // finished refund.
        server.shop.find("refunds", "moneyId", "8002").addProperty("status", StringConstantUtils.REFUND_STATUS_SUCCESS);
        RefundOrderDetailActivity a = detail("8002", "退款成功");
        settle(300);
        // No modify button is offered on a finished refund.
        assertNull(text(a.getWindow().getDecorView(), "修改申请"));
        // The modify screen is opened by hand with an empty account bean, since the detail offers
        // no way in; the refusal must then come from the server.
        RefundModifyTypeActivity modify = open(RefundModifyTypeActivity.class, new Intent()
                .putExtra("refund_type_from", StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_REFUND).putExtra("order_id", "6012").putExtra("money_id", "8002")
                .putExtra("refund_account_model", new app.zalletix.model.javabean.order.RefundAccountBean()));
        modify.findViewById(R.id.confirm_change_mode_btn).performClick();
        waitFor(() -> "退款已完成，不能修改".equals(ShadowToast.getTextOfLatestToast()));
    }
}
