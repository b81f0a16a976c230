/*
 * Drives the order list as a logged-in customer. The list opens on the tab whose extra is 1, and
 * the test checks the unpaid rows and what the pay button starts. It then changes tabs through the
 * tab strip and reaches the store orders through the right-hand tab. Each step waits for
 * server-fed text before asserting. Each row click is checked through the next intent recorded by
 * the shadow application.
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
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.orderList.OrdersOfflineFragment;
import app.zalletix.view.order.orderList.OrdersOnlineChildFragment;

import org.junit.Test;

/** The order list with its tabs, and the store orders. */
public class OrderListTest extends OrderScreens {

    /** The Me tab's "to pay" shortcut opens the unpaid orders, where paying opens the pay screen
     * with the order; the user turns to the shipped tab, then to the store orders, and opens one
     * of each. */
    @Test
    public void tabsAndStoreOrders() throws Exception {
        loginAs("13800000001");
        // Tab id 1 picks the to-pay tab; shown() returns only the fragment that is visible and has
        // the user-visible hint, so a wrong tab gives null here.
        OrdersListActivity list = open(OrdersListActivity.class, new Intent().putExtra("EXTRA_ORDER_TAB_ID", 1));
        View toPay = shown(list, OrdersOnlineChildFragment.class);
        // Once the first title has appeared, the list is loaded; the checks after it read the rows
        // with no further wait.
        waitForText(toPay, "轩尼XO 1L");
        assertTrue(texts(toPay).contains("海蓝精华面霜 60ml"));
        // An order in another status must be absent, which shows the tab filters orders rather
        // than listing all of them.
        assertNull(text(toPay, "香奈五号香水 100ml"));
        assertTrue(texts(toPay).contains("订单金额：¥2635.00"));
        // The pay button is searched for in the parent of the 2980.00 amount line, so the click
        // goes to that order and not to the 2635.00 one; tid 6002 below belongs to that row.
        View payButton = ((View) text(toPay, "订单金额：¥2980.00").getParent()).findViewById(R.id.item_order_bill_action_btn);
        payButton.performClick();
        Intent pay = awaitStarted();
        assertEquals(PayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6002", ((OrderBean) pay.getSerializableExtra("model_order")).getTid());

        // tap() settles 100 ms after the click, so the pager can swap the visible fragment before
        // shown() is called again.
        tap(list.findViewById(R.id.activity_orders_tabstrip), "已发货");
        View shipped = shown(list, OrdersOnlineChildFragment.class);
        waitForText(shipped, "海蓝修护眼霜 15ml");
        assertTrue(texts(shipped).containsAll(java.util.Arrays.asList("查看物流", "确认收货", "骑手配送中")));
        assertNull(text(shipped, "轩尼XO 1L"));
        row(shipped, "海蓝修护眼霜 15ml").performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once, in click order.
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6012", detail.getStringExtra("order_id"));

        // Store orders live in a different fragment type, so shown() below asks for
        // OrdersOfflineFragment; settle gives it time to attach.
        list.findViewById(R.id.right_tab_tv).performClick();
        settle(100);
        View store = shown(list, OrdersOfflineFragment.class);
        waitForText(store, "横琴口岸店");
        assertTrue(texts(store).containsAll(java.util.Arrays.asList("拱北口岸店", "九洲港店", "消费金额：¥640.00")));
        // A goods title must not appear among the store rows checked above.
        assertFalse(texts(store).contains("轩尼干邑 700ml"));
        row(store, "消费金额：¥640.00").performClick();
        Intent storeOrder = shadowOf(app()).getNextStartedActivity();
        // Only the target screen is checked for the store row, not its extras.
        assertEquals(OrderOffLineDetailActivity.class.getName(), storeOrder.getComponent().getClassName());
    }
}
