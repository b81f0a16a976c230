/*
 * Drives the cart's check-out as customer 13800000001 against the test server's shop data, in
 * three runs: a full check-out through the hosted page to the unpaid orders, a refusal when stock
 * runs out, and leaving the page before submitting. Each run opens the cart tab, checks goods,
 * waits for the footer total and taps the settle button, then asserts on the screens and on
 * server.shop's checkouts, orders and carts lists.
 */
package app.zalletix.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.order.orderList.OrdersListActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The check-out from the cart on the hosted check-out page. */
public class CheckOutTest extends CartScreens {

    /** The cart's check-out opens the hosted page with the stand-in's params; the page submits
     * the order, goes on to pay, and the user who gives up paying lands on the unpaid orders. */
    @Test
    public void checkOutOnHostedPage() throws Exception {
        View cart = openCartTab("13800000001");
        cart.findViewById(R.id.full_check_layout).performClick();
        // The full total is 2380 + 860 + 2 x 1650 = 6540, less the 200 full-cut, so 6340; waiting
        // for it means the settle tap comes after every line is checked.
        waitFor(() -> total(cart).equals("¥6340.00"));
        footer(cart, R.id.settle_btn).performClick();

        Activity page = awaitNext();
        assertTrue(page instanceof U1CityWebViewActivity);
        WebPageBean bean = (WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(bean.getWebPageUrl(), bean.getWebPageUrl().endsWith("/pay/tradeCheck"));
        String form = bean.getPostKeyValue();
        assertTrue(form, form.startsWith("tmallShopId=1001&cartItemDtos[0].cartItemId=5004&cartItemDtos[0].checked=true"));
        assertTrue(form, form.contains("&shopCartType=1&"));
        // The settle tap recorded this check-out, and its authToken must travel in the page's
        // form.
        JsonObject checkout = server.shop.list("checkouts").get(0).getAsJsonObject();
        assertTrue(form, form.contains("&authToken=" + checkout.get("authToken").getAsString()));

        // the page's submit button
        String next = submitPage("/pay/tradeSubmit", form);
        // The newest order is the one the submit just made.
        JsonObject order = server.shop.list("orders").get(server.shop.list("orders").size() - 1).getAsJsonObject();
        assertEquals("6340.00", order.get("payment").getAsString());
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());
        assertEquals(3, order.getAsJsonArray("items").size());
        assertNull(cartLine(1001, "2001"));
        assertNotNull(cartLine(1001, "2003"));

        WebView web = page.findViewById(R.id.webview);
        pageGoesTo(web, next);
        // The pay page is addressed by the new order's id.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .contains("/pay/payOrder?tradeId=" + order.get("orderId").getAsString()));

        // Going back from the pay page asks before giving up, and the right button confirms.
        page.onBackPressed();
        ConfirmDialog cancel = (ConfirmDialog) dialog();
        assertEquals("确定取消支付？", cancel.getTitleView().getText().toString());
        cancel.getRightButton().performClick();
        Intent orders = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrdersListActivity.class.getName(), orders.getComponent().getClassName());
        // Tab 1 of the orders list is where the unpaid order is shown.
        assertEquals(1, orders.getIntExtra("EXTRA_ORDER_TAB_ID", -1));
    }

    /** Goods whose stock ran out since the cart was shown are named in a dialog; no page opens. */
    @Test
    public void stockGoneRefusesCheckOut() throws Exception {
        View cart = openCartTab("13800000001");
        cart.findViewById(R.id.full_check_layout).performClick();
        waitFor(() -> total(cart).equals("¥6340.00"));
        // The cart holds 2 of the cognac (2 x 1650), so a stock of 1 set after the total shows is
        // short at check-out.
        server.shop.find("goods", "localItemId", "2009").addProperty("stockNum", 1);
        footer(cart, R.id.settle_btn).performClick();
        waitFor(() -> dialog() instanceof MaterialDialog && dialog().isShowing());
        View refused = dialog().getWindow().getDecorView();
        // Lets the dialog lay out its rows before its texts are read.
        settle(300);
        assertTrue(texts(refused).toString(), texts(refused).containsAll(java.util.Arrays.asList(
                "以下商品暂不能购买", "轩尼干邑 700ml", "库存不足，仅剩1件")));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Leaving the check-out page before submitting makes no order and keeps the cart. */
    @Test
    public void leavingCheckOutKeepsCart() throws Exception {
        View cart = openCartTab("13800000001");
        int orders = server.shop.list("orders").size();
        check(cart, "轩尼干邑 700ml");
        // Only the cognac is checked: 2 x 1650 = 3300.
        waitFor(() -> total(cart).equals("¥3300.00"));
        footer(cart, R.id.settle_btn).performClick();
        Activity page = awaitNext();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(orders, server.shop.list("orders").size());
        assertNotNull(cartLine(1001, "2009"));
        assertTrue(texts(cart).contains("轩尼干邑 700ml"));
    }
}
