/*
 * Robolectric tests drive refunds of a service order's unused codes against a fake shop server
 * whose JSON records they seed and read. One test applies through the screens, changes the reason
 * and withdraws. The others seed refund records with `refund` and check how the order's
 * after-sales list, its paging and a settled refund are shown. Going by the assertions, the
 * order's first code has status 0 while usable, 2 while a refund is pending, and 3 once the shop
 * settles it. `code` reads that status from the server, and `reason` reads the reason the apply
 * screen has chosen.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.storeService.order.RefundServiceDetailActivity;
import app.zalletix.view.storeService.order.ServiceAfterSaleActivity;
import app.zalletix.view.storeService.order.ServiceOrderDetailActivity;
import app.zalletix.view.storeService.refund.RefundReasonView;
import app.zalletix.view.storeService.refund.RefundServiceCodeSelectActivity;
import app.zalletix.view.storeService.refund.ServiceRefundApplyActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Services;

/** Refunding unused service codes: pick them, apply, change or withdraw, follow the refund. */
public class AfterSaleTest extends ServicesTestBase {

    @Test
    public void customerRefundsACodeChangesTheReasonAndWithdrawsIt() throws Exception {
        loginAs("13800000001");
        Intent toOrder = new Intent();
        toOrder.putExtra(ServiceOrderDetailActivity.ORDER_ID, "97002");
        ServiceOrderDetailActivity order = open(ServiceOrderDetailActivity.class, toOrder);
        await(order, "申请售后");
        tap(root(order), "申请售后");
        RefundServiceCodeSelectActivity select = (RefundServiceCodeSelectActivity) awaitNext();
        await(select, "600100020001");
        // Confirming with no code picked is refused; the row is then tapped to pick code
        // 600100020001.
        tap(select, R.id.bt_code_select);
        awaitToast("请选择取消的服务");
        tap(root(select), "600100020001");
        tap(select, R.id.bt_code_select);

        ServiceRefundApplyActivity apply = (ServiceRefundApplyActivity) awaitNext();
        await(apply, "¥39.00");
        assertTrue(texts(root(apply)).contains("退回至账户余额"));
        tap(apply, R.id.submit_btn);
        // Submitting with no reason is refused.
        awaitToast("请选择退款原因");
        tap(root(apply), "买多了/买错了");
        // The test waits until the reason view holds id "2" before submitting, so the tapped
        // reason is the one sent.
        waitFor(() -> "2".equals(reason(apply)));
        tap(apply, R.id.submit_btn);
        awaitToast("提交成功");
        JsonObject refund = server.shop.list("serviceRefunds").get(0).getAsJsonObject();
        assertEquals("2", refund.get("reasonId").getAsString());
        // Applying moves the order's first code from 0 to 2.
        assertEquals(2, code("97002", 0).get("status").getAsInt());

        Intent toRefund = new Intent();
        toRefund.putExtra("money_id", refund.get("moneyId").getAsString());
        // The refund detail is opened straight from its money id, read from the server's record.
        RefundServiceDetailActivity detail = open(RefundServiceDetailActivity.class, toRefund);
        await(detail, "退款申请中");
        tap(detail, R.id.activity_refund_order_detail_modify_tv);
        ServiceRefundApplyActivity modify = (ServiceRefundApplyActivity) awaitNext();
        await(modify, "计划有变，没时间消费");
        tap(root(modify), "计划有变，没时间消费");
        waitFor(() -> "1".equals(reason(modify)));
        tap(modify, R.id.submit_btn);
        awaitToast("提交成功");
        // The record read before the change is asserted again, so this passes only if the server
        // updates that same object in place.
        assertEquals("1", refund.get("reasonId").getAsString());

        tap(detail, R.id.activity_refund_order_detail_cancel_tv);
        // In this confirmation dialog, the `btn_cancel` button is the one that carries out the
        // withdrawal, as the toast that follows shows.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_cancel).performClick();
        awaitToast("撤销申请退款成功！");
        await(detail, "已撤销");
        // Withdrawing returns the code to status 0.
        assertEquals(0, code("97002", 0).get("status").getAsInt());
    }

    @Test
    public void anOrderWithSeveralRefundsListsThemInItsAfterSales() throws Exception {
        loginAs("13800000001");
        // Two refunds are seeded: 98001 pending on code 70002, and 98002 withdrawn on code 70003.
        refund("98001", "70002", 0);
        refund("98002", "70003", 2);
        Intent toOrder = new Intent();
        toOrder.putExtra(ServiceOrderDetailActivity.ORDER_ID, "97002");
        ServiceOrderDetailActivity order = open(ServiceOrderDetailActivity.class, toOrder);
        await(order, "待使用");
        tap(order, R.id.service_record_tv);
        // `started()` reads the Intent the tap started, without launching the screen.
        Intent toAfterSale = started();
        assertEquals(ServiceAfterSaleActivity.class.getName(), screen(toAfterSale));
        ServiceAfterSaleActivity afterSale = open(ServiceAfterSaleActivity.class, toAfterSale);
        await(afterSale, "已撤销");
        assertTrue(texts(root(afterSale)).contains("退款申请中"));
        tap(root(afterSale), "已撤销");
        Intent toRefund = started();
        assertEquals(RefundServiceDetailActivity.class.getName(), screen(toRefund));
        // Tapping the withdrawn row opens refund 98002's detail.
        assertEquals("98002", toRefund.getStringExtra("money_id"));
    }

    @Test
    public void moreRefundsThanAPageLoadTheRestAtTheEnd() throws Exception {
        loginAs("13800000001");
        // Eleven refunds are seeded: 98000 pending, then ten withdrawn ones. `"981" + i` gives ids
        // 9811 to 9819 and 98110.
        refund("98000", "70002", 0);
        for (int i = 1; i <= 10; i++) {
            refund("981" + i, "70003", 2);
        }
        Intent toAfterSale = new Intent();
        toAfterSale.putExtra("orderId", "97002");
        ServiceAfterSaleActivity afterSale = open(ServiceAfterSaleActivity.class, toAfterSale);
        await(afterSale, "已撤销");
        RecyclerView rows = afterSale.findViewById(R.id.service_after_sale_recy);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The first page's size is recorded, so the wait below can see when the next page has been
        // appended.
        int firstPage = adapter.getData().size();
        rows.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() > firstPage);
        // The test scrolls again to the new end, where the pending refund that was not on the
        // first page is found.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        await(afterSale, "退款申请中");
    }

    @Test
    public void aRefundTheShopSettlesIsShownRefundedToTheWallet() throws Exception {
        loginAs("13800000001");
        refund("98001", "70002", 0);
        Services.settleRefund(server.shop, "98001");
        Intent toRefund = new Intent();
        toRefund.putExtra("money_id", "98001");
        RefundServiceDetailActivity detail = open(RefundServiceDetailActivity.class, toRefund);
        await(detail, "退款成功");
        assertTrue(texts(root(detail)).contains("金额¥39.00元已退至您的退款账户"));
        // The customer's balance after the refund is checked on the server's record.
        assertEquals("239.00", customer("13800000001").get("accountBalance").getAsString());
        assertEquals(3, code("97002", 0).get("status").getAsInt());
    }

    /** The reason the apply screen has chosen. */
    private static String reason(ServiceRefundApplyActivity apply) {
        return ((RefundReasonView) apply.findViewById(R.id.reason_main_view)).getReasonId();
    }

    /**
     * Returns the live JSON object held in the order's `codes` array, so changes made to it change
     * the server's data.
     */
    private JsonObject code(String orderId, int index) {
        return order(orderId).getAsJsonArray("codes").get(index).getAsJsonObject();
    }

    /** A refund the customer applied for (0) or withdrew (2) earlier. */
    private void refund(String moneyId, String codeId, int status) {
        JsonObject r = new JsonObject();
        r.addProperty("moneyId", moneyId);
        r.addProperty("orderId", "97002");
        r.addProperty("customerId", "1001");
        JsonArray codes = new JsonArray();
        codes.add(codeId);
        r.add("codeIds", codes);
        r.addProperty("amount", "39.00");
        r.addProperty("reasonId", "1");
        r.addProperty("reasonName", "计划有变，没时间消费");
        r.addProperty("remark", "");
        r.addProperty("status", status);
        r.addProperty("applyTime", "2024-05-21 10:00:00");
        server.shop.list("serviceRefunds").add(r);
        if (status == 0) {
            code("97002", 0).addProperty("status", 2);
        }
    }
}
