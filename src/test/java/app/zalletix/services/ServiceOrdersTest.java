/*
 * Checks the service order list tab by tab, and an order's detail screen paying or cancelling an
 * unpaid order. The list's pages are fragments inside a `ViewPager`, and `page` reads the view of
 * the one now shown. Orders added with `booked` land in `server.shop` before a screen opens, and
 * the tests read each order's status back from there after a tap. The last test sets a pay
 * deadline a few seconds ahead, then moves the clock past it to show that an order paid in time
 * stays paid.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.pay.ServicePayNewActivity;
import app.zalletix.view.storeService.order.ServiceOrderDetailActivity;
import app.zalletix.view.storeService.order.ServiceOrderListActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Accounts;

/** The service orders by state, an order's detail, paying and cancelling it. */
public class ServiceOrdersTest extends ServicesTestBase {

    @Test
    public void ordersAreListedByStateAndOpenTheirDetail() throws Exception {
        loginAs("13800000001");
        booked("97401", "1001", "954", 1);
        ServiceOrderListActivity list = open(ServiceOrderListActivity.class, new Intent());
        ViewPager pages = list.findViewById(R.id.view_pager);
        // The first tab lists every state, so orders to pay, ready to use and completed all show
        // at once.
        await(list, "眼部舒缓护理");
        assertTrue(texts(page(pages)).contains("礼品包装"));
        assertTrue(texts(page(pages)).contains("专业肌肤检测"));

        TabLayout tabs = list.findViewById(R.id.tab_layout);
        selectTab(tabs, "待付款");
        waitFor(() -> find(page(pages), "眼部舒缓护理") != null);
        // The row's first eight texts, in order: store, state, count, title, price, sku with
        // length, amount to pay, and the pay button.
        assertEquals(Arrays.asList("拱北口岸店", "待付款", "X1", "眼部舒缓护理", "¥129.00", "眼部舒缓 45分钟", "需付款：¥129.00", "去支付"),
                texts(page(pages)).subList(0, 8));
        selectTab(tabs, "可使用");
        waitFor(() -> find(page(pages), "礼品包装") != null);
        // The "可使用" tab holds the gift wrapping order but not the completed skin test.
        assertNull(find(page(pages), "专业肌肤检测"));
        selectTab(tabs, "已完成");
        waitFor(() -> find(page(pages), "专业肌肤检测") != null);
        assertNull(find(page(pages), "礼品包装"));

        tap(page(pages), "专业肌肤检测");
        Intent detail = started();
        assertEquals(ServiceOrderDetailActivity.class.getName(), screen(detail));
        // 97001 is the completed order already in the shop data, and it is passed under the
        // screen's own `ORDER_ID` key.
        assertEquals("97001", detail.getStringExtra(ServiceOrderDetailActivity.ORDER_ID));
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelledFromItsDetail() throws Exception {
        loginAs("13800000001");
        // An unpaid order with staff 501, so the detail offers both "去支付" and "取消预约".
        booked("97402", "1001", "954", 1).getAsJsonArray("persons").add("501");
        Intent toDetail = new Intent();
        toDetail.putExtra(ServiceOrderDetailActivity.ORDER_ID, "97402");
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, toDetail);
        await(detail, "待付款");

        tap(root(detail), "去支付");
        // "去支付" only starts the pay screen. The order stays unpaid, so cancelling still works
        // below.
        Intent pay = started();
        assertEquals(ServicePayNewActivity.class.getName(), screen(pay));
        assertEquals("97402", pay.getStringExtra("OrderId"));

        tap(root(detail), "取消预约");
        // Cancelling asks first, and this takes that confirmation as the latest dialog.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        await(detail, "已取消");
        // Status 2 after the cancel, and the pay button is gone from the detail.
        assertEquals(2, order("97402").get("status").getAsInt());
        assertNull(find(root(detail), "去支付"));
    }

    @Test
    public void anOrderPaidFromItsDetailNoLongerRunsOutOfTimeToPay() throws Exception {
        loginAs("13800000001");
        JsonObject unpaid = booked("97403", "1001", "954", 1);
        unpaid.getAsJsonArray("persons").add("501");
        // The deadline is written in the shop's time format, 8 seconds from now, which leaves the
        // payment below time to finish first.
        unpaid.addProperty("endPayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 8000)));
        Intent toDetail = new Intent();
        toDetail.putExtra(ServiceOrderDetailActivity.ORDER_ID, "97403");
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, toDetail);
        await(detail, "待付款");

        tap(root(detail), "去支付");
        ServicePayNewActivity pay = open(ServicePayNewActivity.class, started());
        await(pay, "应付金额: ¥129.00");
        tap(pay, R.id.send_verify_code_btn);
        waitFor(() -> Accounts.codeSentTo(server.shop, "", "13800000001") != null);
        type(pay, R.id.verify_code_et, Accounts.codeSentTo(server.shop, "", "13800000001"));
        tap(pay, R.id.pay_btn);
        // Paying opens the next screen, and the open detail then shows the order as ready to use.
        awaitNext();
        await(detail, "待使用");

        // the time the order had to be paid in runs out
        elapse(9000);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && find(shown.getWindow().getDecorView(), "支付期限过了，下次要早点哦~") != null);
        }
        assertEquals(3, order("97403").get("status").getAsInt());
    }

    /** The tab page the user sees. */
    private static View page(ViewPager pages) {
        // `FragmentPagerAdapter.getItem` is asked for the current position, and the view of the
        // fragment it returns is the page on screen.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }
}
