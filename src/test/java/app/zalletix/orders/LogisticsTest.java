/*
 * Opens the logistics entry of an order's detail and checks which tracking screen it starts.
 * tapLogistics waits until the logistics row is visible, clicks it and returns the started intent,
 * leaving the test to open that screen. Order 6005, with one parcel, goes to the single-parcel
 * screen. Order 6006 goes to the multi-parcel screen with parcel ids 62 and 63 as an extra and a
 * tab for each parcel.
 */
package app.zalletix.orders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.view.order.orderExpress.MultiLogisticsDetailFragment;

import java.util.Arrays;

import org.junit.Test;

/** Tracking the parcels of an order. */
public class LogisticsTest extends OrderScreens {

    private Intent tapLogistics(String orderId) throws Exception {
        OrderDetailNewActivity a = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", orderId));
        // The row becomes visible only after the order's data loads, so clicking earlier could
        // start nothing.
        waitFor(() -> a.findViewById(R.id.logistics_rl).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.logistics_rl).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** One parcel: its company, number, goods and tracking, newest first. */
    @Test
    public void oneParcel() throws Exception {
        loginAs("13800000001");
        Intent intent = tapLogistics("6005");
        assertEquals(LogisticsDetailActivity.class.getName(), intent.getComponent().getClassName());
        LogisticsDetailActivity a = open(LogisticsDetailActivity.class, intent);
        View root = a.getWindow().getDecorView();
        waitForText(root, "快递单号：SF1234567890");
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("快递公司：顺丰速运", "共3件商品")));
        int newest = texts(root).indexOf("【珠海香洲情侣中路营业点】派件员正在为您派件");
        // Checking newest >= 0 matters: if the newest line were missing, indexOf would give -1 and
        // the order comparison alone would still pass.
        assertTrue(newest >= 0 && newest < texts(root).indexOf("【珠海】顺丰速运已收取快件"));
    }

    /** Several parcels: one page each, with its own goods and tracking. */
    @Test
    public void severalParcels() throws Exception {
        loginAs("13800000001");
        Intent intent = tapLogistics("6006");
        assertEquals(MultiLogisticsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The ids arrive in tab order, so tab 0 shows parcel 62 and tab 1 parcel 63.
        assertArrayEquals(new String[]{"62", "63"}, intent.getStringArrayExtra("key_logistic_ids"));
        MultiLogisticsDetailActivity a = open(MultiLogisticsDetailActivity.class, intent);
        View first = shown(a, MultiLogisticsDetailFragment.class);
        waitForText(first, "快递单号：ZT7788990011");
        assertTrue(texts(first).contains("共1件商品"));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // After the tab switch the pager needs time to show the second page before shown is called
        // again for its view.
        settle(200);
        View second = shown(a, MultiLogisticsDetailFragment.class);
        waitForText(second, "快递单号：EM1122334455");
        assertTrue(texts(second).toString(), texts(second).containsAll(Arrays.asList("共2件商品", "已签收，签收人：本人")));
    }
}
