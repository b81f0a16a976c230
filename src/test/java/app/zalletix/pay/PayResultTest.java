/*
 * Checks how the pay result screen reacts to the state of an order the test puts into the shop
 * data itself. openResult starts PaySucceedActivity directly with the order number and page type
 * 0, so each test first sets the order's status, pickup or wallet fields and then watches the
 * screen. An unpaid order keeps the hint showing until a later ask sees it paid. A cancelled order
 * with a wallet amount moves on to the failure page, and a paid order tied to a group member moves
 * on to that group.
 */
package app.zalletix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.pay.PayFailActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The result page asks the shop until the payment is confirmed; the failure page. */
public class PayResultTest extends PayScreens {

    private Activity openResult(JsonObject order) {
        Intent intent = new Intent(app(), PaySucceedActivity.class);
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", order.get("orderNo").getAsString());
        intent.putExtra("pageType", 0);
        // setup() takes the screen through create, start and resume, so its first request to the
        // shop is already under way when the test gets the activity.
        return Robolectric.buildActivity(PaySucceedActivity.class, intent).setup().get();
    }

    /** While the shop has no payment the page keeps asking; once the bank's payment reaches the
     * shop it shows the order and the self-pickup code. */
    @Test
    public void resultWaitsForPayment() throws Exception {
        loginAs("13800000001");
        JsonObject order = unpaidOrder("1001", "2003", "24", 1);
        // Set before the screen opens, so the first load already carries the delivery type that
        // the self-pickup line asserted at the end depends on.
        order.addProperty("deliveryType", "3");
        Activity result = openResult(order);
        waitFor(() -> result.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);

        // The screen only sees this on its next ask, which comes after a delay. So the wait below
        // advances the app's clock instead of only polling.
        order.addProperty("status", StringConstantUtils.ORDER_STATUS_TO_SEND);
        order.addProperty("pickCode", "420815");
        waitElapsing(() -> texts(result.getWindow().getDecorView()).contains("订单编号：" + order.get("orderNo").getAsString()));
        assertEquals(View.GONE, result.findViewById(R.id.tv_hint).getVisibility());
        assertTrue(texts(result.getWindow().getDecorView()).contains("您的门店自提码为420815"));
    }

    /** A paid order the shop cancelled: the failure page names the refund and leads back to the
     * order. */
    @Test
    public void cancelledAfterPaymentShowsRefund() throws Exception {
        loginAs("13800000001");
        JsonObject order = unpaidOrder("1001", "2004", "", 1);
        order.addProperty("status", StringConstantUtils.ORDER_STATUS_CANCEL);
        // 368.00 is the amount the refund sentence must quote back, with one of item 2004 ordered.
        order.addProperty("payWallet", "368.00");
        openResult(order);
        Activity fail = awaitNext();
        assertTrue(fail instanceof PayFailActivity);
        assertEquals("订单失败", texts(fail.findViewById(R.id.toolbar)).get(0));
        assertTrue(texts(fail.getWindow().getDecorView()).contains("您已使用第三方在线支付了¥368.00。由于订单取消，已支付的金额需退还，请尽快完善退款信息。"));
        fail.onBackPressed();
        // Back on the failure page starts the order detail rather than just closing.
        Intent detail = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A paid group-on order goes on to its group. */
    @Test
    public void groupOrderGoesToGroup() throws Exception {
        loginAs("13800000002");
        JsonObject order = unpaidOrder("1002", "2004", "", 1);
        order.addProperty("status", StringConstantUtils.ORDER_STATUS_TO_SEND);
        JsonObject member = server.shop.find("groups", "groupId", "8101").getAsJsonArray("members").get(0).getAsJsonObject();
        // Linking the order to the group's first member is what makes the result page go on to the
        // group.
        member.addProperty("orderId", order.get("orderId").getAsString());
        Activity result = openResult(order);
        waitFor(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        Intent group = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(GroupOnDetailNewActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("8201", group.getStringExtra("groupOnItemId"));
        assertTrue(group.getBooleanExtra("isFromPaySuccess", false));
        // The result page closes itself once it hands over to the group detail.
        assertTrue(result.isFinishing());
    }
}
