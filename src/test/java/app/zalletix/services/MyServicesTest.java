/*
 * Drives the customer's own service list and a service order's detail screen against the in-memory
 * shop data in `server.shop`. Each tap is checked by the intent it starts, which `started()` takes
 * off the app's queue, so every check reads the next intent in the order the taps happen. The
 * detail tests also check three things: a long press copies a code without opening its dialog, the
 * code is put on the clipboard without its spaces, and an after-sale refresh event removes a
 * refunded code from both the screen and the dialog.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.view.pay.ServicePayNewActivity;
import app.zalletix.view.storeService.MineServiceDetailActivity;
import app.zalletix.view.storeService.MyServiceActivity;
import app.zalletix.view.storeService.order.ServiceOrderDetailActivity;
import app.zalletix.view.storeService.order.ServiceOrderListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My services, each with its state, its codes and a way to pay or see its order. */
public class MyServicesTest extends ServicesTestBase {

    @Test
    public void myServicesListTheBookingsAndOpenOne() throws Exception {
        loginAs("13800000001");
        // Adds an order with status 1, which is still to pay, so the list shows a row whose button
        // leads to payment, next to the orders already in the shop data.
        booked("97301", "1001", "954", 1);
        MyServiceActivity mine = open(MyServiceActivity.class, new Intent());
        await(mine, "眼部舒缓护理");
        List<String> shown = texts(root(mine));
        // Either wording of the gift box option passes, and a failure prints every text shown.
        assertTrue(shown.toString(), shown.contains("礼品盒包装") || shown.contains("礼盒包装"));
        assertTrue(shown.contains("专业肌肤检测"));
        assertTrue(shown.contains("已完成"));

        // `inRow` climbs from the text up to the row holding the button, so it clicks the button
        // of this row and not of another.
        inRow(root(mine), "眼部舒缓护理", R.id.bt_item_my_service).performClick();
        Intent pay = started();
        assertEquals(ServicePayNewActivity.class.getName(), screen(pay));
        assertEquals("97301", pay.getStringExtra("OrderId"));

        inRow(root(mine), "礼品包装", R.id.rl_item_my_service).performClick();
        Intent toDetail = started();
        assertEquals(MineServiceDetailActivity.class.getName(), screen(toDetail));
        assertEquals("97002", toDetail.getStringExtra("ServiceOrderDetailId"));
        MineServiceDetailActivity detail = open(MineServiceDetailActivity.class, toDetail);
        await(detail, "60 0100 0200 01");
        assertTrue(texts(root(detail)).contains("60 0100 0200 02"));
        // The detail's check area leads to the order detail screen and passes the same id under
        // `ORDER_ID`.
        tap(detail, R.id.check_detail_rlyt);
        Intent order = started();
        assertEquals(ServiceOrderDetailActivity.class.getName(), screen(order));
        assertEquals("97002", order.getStringExtra("ORDER_ID"));

        // The toolbar's right text on the list screen opens the full order list.
        tap(mine, R.id.toolbar_right_tv);
        assertEquals(ServiceOrderListActivity.class.getName(), screen(started()));
    }

    @Test
    public void aLongPressCopiesTheCodeAndOpensNoDialog() throws Exception {
        loginAs("13800000001");
        Intent toDetail = new Intent();
        toDetail.putExtra("ServiceOrderDetailId", "97002");
        MineServiceDetailActivity detail = open(MineServiceDetailActivity.class, toDetail);
        // `await` returns the view showing the code, and the long press lands on that view.
        longPress(await(detail, "60 0100 0200 01"));
        awaitToast("服务码已复制");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("600100020001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Waits a while before the check below, so that a dialog the press could open has time to
        // appear.
        settle(500);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog may be in the shown list but already closed, so only a showing dialog that
            // holds the code fails.
            assertFalse(dialog.isShowing() && text(dialog.getWindow().getDecorView(), "600100020001") != null);
        }
    }

    @Test
    public void theCodeDialogShowsTheCodesLeftAfterARefund() throws Exception {
        loginAs("13800000001");
        Intent toDetail = new Intent();
        toDetail.putExtra("ServiceOrderDetailId", "97002");
        MineServiceDetailActivity detail = open(MineServiceDetailActivity.class, toDetail);
        await(detail, "60 0100 0200 01");
        tap(root(detail), "60 0100 0200 01");
        showing("600100020001").findViewById(R.id.close_iv).performClick();

        // the first code is refunded meanwhile: the refund screen tells the others to reload
        server.shop.find("serviceOrders", "orderId", "97002").getAsJsonArray("codes").get(0).getAsJsonObject().addProperty("status", 2);
        // The detail screen reloads only on this event. Without it, the refunded code would stay
        // on screen and `waitFor` would time out.
        EventBus.getDefault().post(new RefreshServiceAfterSaleEvent());
        waitFor(() -> find(root(detail), "60 0100 0200 01") == null);
        tap(root(detail), "60 0100 0200 02");
        Dialog codes = showing("600100020002");
        // The dialog now lists 600100020002 but not the refunded 600100020001.
        assertFalse(texts(codes.getWindow().getDecorView()).contains("600100020001"));
    }
}
