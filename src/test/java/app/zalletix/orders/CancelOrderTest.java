/*
 * Drives the cancel flow of cash-on-delivery order 6010 through its screens and checks the shop
 * server's records after each step. refund finds the refund record through the moneyId the order
 * gains once a cancel request is accepted. cancelDetail reopens the order detail and follows its
 * cancel link to the request's record page. The first test submits, modifies and then revokes one
 * request, each step building on the record the step before left. The second seeds a request
 * directly and has the shop answer it before the revoke.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.view.order.refundOrder.RefundCancelDetatilActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Cancelling a cash-on-delivery order, then changing or revoking the request. */
public class CancelOrderTest extends OrderScreens {

    /**
     * Only call this once the order carries a moneyId; before a request is submitted get returns
     * null and the chained getAsString throws.
     */
    private JsonObject refund() {
        return server.shop.find("refunds", "moneyId", order("6010").get("moneyId").getAsString());
    }

    /**
     * Goes through the detail screen so the record page gets the intent the detail really starts.
     * Both screens wait for the pending-status text so their data has loaded before the caller
     * uses them.
     */
    private RefundCancelDetatilActivity cancelDetail() throws Exception {
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6010"));
        waitForText(detail.getWindow().getDecorView(), "等待商家确认");
        detail.findViewById(R.id.cancel_ll).performClick();
        RefundCancelDetatilActivity a = open(RefundCancelDetatilActivity.class, shadowOf(app()).getNextStartedActivity());
        waitForText(a.getWindow().getDecorView(), "等待商家确认");
        return a;
    }

    @Test
    public void cancelChangeAndRevoke() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6010"));
        waitForText(detail.getWindow().getDecorView(), "海蓝修护眼霜 15ml");
        tap(detail.getWindow().getDecorView(), "取消订单");
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The apply screen serves both new requests and changes; this extra tells them apart, and
        // the -1 default makes a missing extra fail the assertion.
        assertEquals(StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL, intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", -1));
        RefundCancelApplyActivity apply = open(RefundCancelApplyActivity.class, intent);
        settle(500);
        // Submitting before any reason is picked only raises a toast asking for one.
        apply.findViewById(R.id.apply_btn).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        // The later lookup through refundReasons expects this entry's text, which ties index 1 to
        // that reason.
        pickReason(apply.findViewById(R.id.refund_cause_ll), 1);
        ((EditText) apply.findViewById(R.id.refund_remark_et)).setText("地址填错了");
        settle(600);
        apply.findViewById(R.id.apply_btn).performClick();
        // The order gains a moneyId only when the server accepts the request, so this wait marks
        // the submission as done.
        waitFor(() -> order("6010").has("moneyId"));
        assertTrue(alertText().contains("申请提交成功，商家会尽快为您处理，请耐心等待~"));
        // The refund stores its reason by id, so the id is resolved through refundReasons to check
        // the chosen text.
        assertEquals("拍错了/多拍了", server.shop.find("refundReasons", "reasonId", refund().get("reasonId").getAsString()).get("reasonRemark").getAsString());
        assertEquals("地址填错了", refund().get("remark").getAsString());
        // While the request is pending the order sits in the apply-refund status.
        assertEquals(StringConstantUtils.ORDER_STATUS_APPLY_REFUND, order("6010").get("status").getAsInt());

        RefundCancelDetatilActivity record = cancelDetail();
        // Passing the screen's texts as the message prints everything shown if the reason line is
        // missing.
        assertTrue(texts(record.getWindow().getDecorView()).toString(), texts(record.getWindow().getDecorView()).contains("取消原因：拍错了/多拍了"));
        record.findViewById(R.id.modify_tv).performClick();
        Intent change = shadowOf(app()).getNextStartedActivity();
        assertEquals(StringConstantUtils.CANCEL_APPLY_TYPE_MODIFY, change.getIntExtra("CANCEL_APPLY_PAGE_TYPE", -1));
        RefundCancelApplyActivity modify = open(RefundCancelApplyActivity.class, change);
        settle(500);
        // The change screen starts prefilled with the remark from the first submission.
        assertEquals("地址填错了", ((EditText) modify.findViewById(R.id.refund_remark_et)).getText().toString());
        pickReason(modify.findViewById(R.id.refund_cause_ll), 0);
        modify.findViewById(R.id.apply_btn).performClick();
        // Index 0 must map to reason id 101; the same refund record, found again by moneyId, is
        // updated rather than a new one added.
        waitFor(() -> "101".equals(refund().get("reasonId").getAsString()));

        settle(600);
        // Revoking is confirmed in an alert, and on it btn_cancel is the button that goes on with
        // the revoke.
        record.findViewById(R.id.cancel_tv).performClick();
        alert().getWindow().findViewById(R.id.btn_cancel).performClick();
        // A revoke marks the refund canceled, the still-open record page updates to show it, and
        // the order returns to the to-send status.
        waitFor(() -> refund().get("status").getAsInt() == StringConstantUtils.REFUND_STATUS_CANCELED);
        waitForText(record.getWindow().getDecorView(), "已取消");
        assertEquals("撤销申请成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_SEND, order("6010").get("status").getAsInt());
    }

    /** Once the shop has taken up the request it can no longer be revoked. */
    @Test
    public void revokeRefusedOnceTheShopAnswered() throws Exception {
        loginAs("13800000001");
        // Builds a waiting request for order 6010 and customer 1001, then links the order to it by
        // moneyId 8101 and the apply-refund status, as a submission through the app would.
        JsonObject r = new JsonObject();
        r.addProperty("moneyId", "8101");
        r.addProperty("orderId", "6010");
        r.addProperty("customerId", "1001");
        r.addProperty("status", StringConstantUtils.REFUND_STATUS_WAITING);
        r.addProperty("reasonId", "101");
        r.addProperty("amount", "100.00");
        r.add("account", new JsonObject());
        server.shop.list("refunds").add(r);
        order("6010").addProperty("moneyId", "8101");
        order("6010").addProperty("status", StringConstantUtils.ORDER_STATUS_APPLY_REFUND);
        RefundCancelDetatilActivity record = cancelDetail();
        // Moves the request to status 4 only after the record page has loaded, so the page still
        // offers the revoke while the request is no longer waiting.
        r.addProperty("status", 4);
        record.findViewById(R.id.cancel_tv).performClick();
        alert().getWindow().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "商家已处理该申请，不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        // The refused revoke leaves the shop's status at 4.
        assertEquals(4, r.get("status").getAsInt());
    }
}
