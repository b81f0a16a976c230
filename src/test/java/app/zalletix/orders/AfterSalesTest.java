/*
 * Opens the after-sales list directly for each of two logged-in customers and checks both of its
 * tabs: returns first, then refunds after a tap on the tab strip. Both tabs are
 * RefundOrderFragment, and shown returns the one on screen at the time. Row taps are checked
 * through the next intent the application started, by its target class and the id extra the detail
 * screen receives.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.order.refundOrder.RefundListActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.view.order.refundOrder.RefundOrderFragment;

import java.util.Arrays;

import org.junit.Test;

/** The list of the customer's returns and refunds. */
public class AfterSalesTest extends OrderScreens {

    /** Opened from the Me tab's after-sales entry: the returns with their states and the open
     * count, then the refunds; each row opens its detail. */
    @Test
    public void returnsAndRefunds() throws Exception {
        loginAs("13800000001");
        RefundListActivity list = open(RefundListActivity.class, new Intent());
        View returns = shown(list, RefundOrderFragment.class);
        waitForText(returns, "退货成功");
        assertTrue(texts(returns).toString(), texts(returns).containsAll(Arrays.asList("退货中", "海蓝修护眼霜 15ml",
                "香奈丝绒口红", "退款金额：¥1299.00", "退款金额：¥320.00")));
        // The returns tab's badge reads 1 for this customer.
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.activity_refund_list_return_goods_tv)).getText().toString());
        row(returns, "海蓝修护眼霜 15ml").performClick();
        Intent ret = shadowOf(app()).getNextStartedActivity();
        assertEquals(RefundGoodsOrderDetailsActivity.class.getName(), ret.getComponent().getClassName());
        // The return row passes its id 9001 as return_goods_id; the refund row below passes 8001
        // as money_id.
        assertEquals("9001", ret.getStringExtra("return_goods_id"));

        tap(list.findViewById(R.id.activity_refund_list_tabstrip), "退款");
        View refunds = shown(list, RefundOrderFragment.class);
        waitForText(refunds, "香奈可可小姐香水 50ml");
        assertTrue(texts(refunds).containsAll(Arrays.asList("等待商家确认", "退款金额：¥960.00")));
        // The refunds tab no longer shows the return rows, so the eye cream listed under returns
        // is gone.
        assertNull(text(refunds, "海蓝修护眼霜 15ml"));
        row(refunds, "香奈可可小姐香水 50ml").performClick();
        Intent refund = shadowOf(app()).getNextStartedActivity();
        assertEquals(RefundOrderDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("8001", refund.getStringExtra("money_id"));
    }

    /** Another customer sees only their own return, and has no refunds. */
    @Test
    public void othersSeeTheirOwn() throws Exception {
        loginAs("13800000002");
        RefundListActivity list = open(RefundListActivity.class, new Intent());
        View returns = shown(list, RefundOrderFragment.class);
        waitForText(returns, "等待商家确认");
        // This customer's only return waits for the shop's confirmation, and customer 1001's eye
        // cream return is not listed.
        assertNull(text(returns, "海蓝修护眼霜 15ml"));
        tap(list.findViewById(R.id.activity_refund_list_tabstrip), "退款");
        waitForText(shown(list, RefundOrderFragment.class), "暂无退款记录");
        // With no refunds, the refund count beside the tab is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.activity_refund_list_refund_tv).getVisibility());
    }
}
