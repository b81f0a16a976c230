/*
 * Checks store-order detail pages, reached from the list opened with order_type 1, which shows
 * OrdersOfflineFragment. openStoreOrder finds a row by its amount line, opens the detail from the
 * recorded intent and waits for a given text. The second test logs in as another customer within
 * the same test and checks whose stores that list shows.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.orderList.OrdersOfflineFragment;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;

import java.util.Arrays;

import org.junit.Test;

/** The detail of a store (offline) order. */
public class StoreOrderTest extends OrderScreens {

    /** Opens the store orders, taps the row of an order and waits for its detail. */
    private OrderOffLineDetailActivity openStoreOrder(String rowText, String shows) throws Exception {
        // order_type 1 opens the list straight on store orders, whereas OrderListTest reaches them
        // through the right tab.
        OrdersListActivity list = open(OrdersListActivity.class, new Intent().putExtra("order_type", 1));
        View store = shown(list, OrdersOfflineFragment.class);
        waitForText(store, rowText);
        row(store, rowText).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The detail is opened from the intent the row click recorded, so it gets the row's
        // extras.
        OrderOffLineDetailActivity detail = open(OrderOffLineDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), shows);
        return detail;
    }

    /** A store order sent by express and refunded: its goods, payment, parcel and refund, each
     * opening its own page. */
    @Test
    public void storeOrderWithParcelAndRefund() throws Exception {
        loginAs("13800000001");
        OrderOffLineDetailActivity a = openStoreOrder("消费金额：¥640.00", "香奈丝绒口红");
        View root = a.getWindow().getDecorView();
        // All texts are checked in one call, with the screen's full text list as the failure
        // message.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("订单状态：已完成", "横琴口岸店",
                "实付款：¥640.00", "64.0积分", "退款进度：退款成功", "快递单号：SF7002700270", "订单编号：S202405217002")));
        a.findViewById(R.id.logistics_rl).performClick();
        Intent logistics = shadowOf(app()).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), logistics.getComponent().getClassName());
        // The logistics page gets the order number shown on the detail, not the internal id.
        assertEquals("S202405217002", logistics.getStringExtra("key_order_id"));
        // Lets the first click's work finish before the refund row is clicked.
        settle(100);
        a.findViewById(R.id.refund_ll).performClick();
        Intent refund = shadowOf(app()).getNextStartedActivity();
        assertEquals(RefundOrderDetailActivity.class.getName(), refund.getComponent().getClassName());
        // The refund row opens the refund detail for moneyId 8003.
        assertEquals("8003", refund.getStringExtra("money_id"));
    }

    /** A purchase without goods lines shows the simple record, without a used-coupon row; another
     * customer's record is refused. */
    @Test
    public void simpleRecordAndOthersRefused() throws Exception {
        loginAs("13800000001");
        // The 88.00 record has no goods lines, so the wait is for its amount alone.
        OrderOffLineDetailActivity a = openStoreOrder("消费金额：¥88.00", "¥88.00");
        assertTrue(texts(a.getWindow().getDecorView()).toString(), texts(a.getWindow().getDecorView()).contains("珠海免税店 - 九洲港店"));
        // isShown is false if the view or any parent of it is not visible.
        assertFalse(a.findViewById(R.id.used_coupon_tv).isShown());

        // A second login in the same test; that customer's list must load and lack the first
        // customer's 88.00 store.
        loginAs("13800000002");
        OrdersListActivity list = open(OrdersListActivity.class, new Intent().putExtra("order_type", 1));
        View store = shown(list, OrdersOfflineFragment.class);
        waitForText(store, "横琴口岸店");
        assertNull(text(store, "九洲港店"));
    }
}
