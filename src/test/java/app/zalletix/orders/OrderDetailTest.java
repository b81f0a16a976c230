package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.view.order.orderDetail.GiftDisabledDialog;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.SwitchStoreDialog;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.view.pay.PayNewActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The order detail and its actions. */
public class OrderDetailTest extends OrderScreens {

    /** Opens the detail of the order as the order list does, once the stand-in's order shows. */
    private OrderDetailNewActivity detail(String orderId, String shows) throws Exception {
        OrderDetailNewActivity a = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", orderId));
        waitForText(a.getWindow().getDecorView(), shows);
        return a;
    }

    private static View root(OrderDetailNewActivity a) {
        return a.getWindow().getDecorView();
    }

    /** Paying an unpaid order: the gift that ran out is named first; paying on without it
     * opens the pay screen with the order. */
    @Test
    public void payWithoutGoneGift() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity a = detail("6001", "海蓝精华面霜 60ml");
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(java.util.Arrays.asList("取消订单", "立即支付", "张三")));
        tap(root(a), "立即支付");
        waitFor(() -> dialog() instanceof GiftDisabledDialog && dialog().isShowing());
        View gifts = dialog().getWindow().getDecorView();
        settle(200);
        assertTrue(texts(gifts).toString(), texts(gifts).containsAll(java.util.Arrays.asList("雅诗小棕瓶精华 50ml", "赠品已送完")));
        gifts.findViewById(R.id.continue_tv).performClick();
        Intent pay = awaitStarted();
        assertEquals(PayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6001", ((OrderBean) pay.getSerializableExtra("model_order")).getTid());
        assertEquals(2, order("6001").getAsJsonArray("items").size());
    }

    /** Cancelling an unpaid order after the confirmation; the stand-in has it cancelled. */
    @Test
    public void cancelUnpaidOrder() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity a = detail("6001", "海蓝精华面霜 60ml");
        tap(root(a), "取消订单");
        ConfirmDialog confirm = (ConfirmDialog) dialog();
        assertEquals("取消订单后，该笔订单将作废。确认取消？", confirm.getTitleView().getText().toString());
        confirm.getRightButton().performClick();
        waitFor(() -> order("6001").get("status").getAsInt() == StringConstantUtils.ORDER_STATUS_CANCEL);
        waitForText(root(a), "订单状态：已取消");
        assertNull(text(root(a), "立即支付"));
    }

    /** Confirming the receipt of a shipped order completes it and offers the evaluation. */
    @Test
    public void confirmReceipt() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity a = detail("6005", "快递单号：SF1234567890");
        tap(root(a), "确认收货");
        assertNotNull(text(alert().getWindow().getDecorView(), "确认已收到商品吗？"));
        alert().getWindow().findViewById(R.id.positive_btn).performClick();
        Intent evaluate = awaitStarted();
        assertEquals(EvaluatsCenterActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(StringConstantUtils.ORDER_STATUS_COMPLETE, order("6005").get("status").getAsInt());
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    /** An unpaid port pick-up order can move to another store; the detail shows the new one. The
     * sheet marks the order's store light red and the customer's own store 荐 beside its name, and
     * closes on 关闭, all of it whole on a small phone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void switchPickUpStore() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity a = detail("6002", "拱北口岸店");
        assertTrue(texts(root(a)).contains("C12345678"));
        View sheet = switchSheet(a);
        View store = row(sheet, "横琴口岸店");
        assertTrue(texts(store).stream().anyMatch(t -> t.matches("\\d+\\.\\d\\d千?米")));
        assertEquals(app().getColor(R.color.color_light_red), ((ColorDrawable) row(sheet, "拱北口岸店").getBackground()).getColor());
        assertEquals(app().getColor(R.color.white), ((ColorDrawable) store.getBackground()).getColor());
        assertNull(text(store, "荐"));
        store.performClick();
        waitFor(() -> "2".equals(order("6002").get("storeId").getAsString()));
        waitForText(root(a), "横琴口岸店");
        assertNull(text(root(a), "拱北口岸店"));

        sheet = switchSheet(a);
        assertEquals(app().getColor(R.color.color_light_red), ((ColorDrawable) row(sheet, "横琴口岸店").getBackground()).getColor());
        View own = row(sheet, "拱北口岸店"), mark = text(own, "荐"), name = text(own, "拱北口岸店");
        assertEquals(app().getColor(R.color.white), ((ColorDrawable) own.getBackground()).getColor());
        int[] m = new int[2], n = new int[2];
        mark.getLocationOnScreen(m);
        name.getLocationOnScreen(n);
        assertTrue(shownWhole(mark) && m[1] < n[1] + name.getHeight() && n[1] < m[1] + mark.getHeight());
        assertTrue(shownWhole(sheet.findViewById(R.id.iv_close)) && shownWhole(text(sheet, "关闭")));
        Dialog switching = dialog();
        touch(sheet, "关闭");
        assertFalse(switching.isShowing());
    }

    /** Opens the detail's 切换门店 sheet with a touch and waits for its stores. */
    private static View switchSheet(OrderDetailNewActivity a) throws Exception {
        Dialog before = dialog();
        touch(root(a), "切换");
        waitFor(() -> dialog() != before && dialog() instanceof SwitchStoreDialog && text(dialog().getWindow().getDecorView(), "横琴口岸店") != null);
        return dialog().getWindow().getDecorView();
    }

    /** A paid pick-up order shows its pick-up code with the code pictures the stand-in draws. */
    @Test
    public void pickUpCode() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity a = detail("6004", "九洲港店");
        tap(root(a), "查看提货码");
        Dialog code = dialog();
        assertTrue(code instanceof OrderOffGoodsCodeDialog);
        assertTrue(texts(code.getWindow().getDecorView()).contains("提货码：836215"));
    }

    /** A paid order not shipped offers the refund, a shipped one the return. */
    @Test
    public void refundAndReturnOpeners() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity paid = detail("6003", "香奈五号香水 100ml");
        assertNull(text(root(paid), "申请退货"));
        tap(root(paid), "申请退款");
        Intent refund = shadowOf(app()).getNextStartedActivity();
        assertEquals(RefundOrderApplyNewActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(StringConstantUtils.REFUND_APPLY_TYPE_REFUND, refund.getIntExtra("REFUND_APPLY_TYPE", -1));

        OrderDetailNewActivity shipped = detail("6005", "快递单号：SF1234567890");
        assertNull(text(root(shipped), "申请退款"));
        tap(root(shipped), "申请退货");
        Intent ret = shadowOf(app()).getNextStartedActivity();
        assertEquals(RefundGoodsSelectionActivity.class.getName(), ret.getComponent().getClassName());
        assertEquals("6005", ret.getStringExtra("order_id"));
    }

    /** An order whose pay time ran out is cancelled by the stand-in: the detail says so, and a
     * screen still showing it unpaid is refused the payment. */
    @Test
    public void payTimeOut() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity a = detail("6001", "海蓝精华面霜 60ml");
        order("6001").addProperty("created", "2020-01-01 10:00:00");
        tap(root(a), "立即支付");
        waitFor(() -> "订单已取消，不能支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(StringConstantUtils.ORDER_STATUS_CANCEL, order("6001").get("status").getAsInt());
    }

    /** An order paid while its detail counts down its pay time: once the detail shows it paid,
     * the end of that countdown neither cancels it nor says its pay time ran out. */
    @Test
    public void paidOrderOutlivesPayCountdown() throws Exception {
        loginAs("13800000001");
        // 15 seconds of the 30 pay minutes left
        long payEnd = System.currentTimeMillis() + 15000;
        order("6001").addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                .format(new java.util.Date(payEnd - 30 * 60000L)));
        OrderDetailNewActivity a = detail("6001", "海蓝精华面霜 60ml");
        assertNotNull(text(root(a), "立即支付"));
        order("6001").addProperty("status", StringConstantUtils.ORDER_STATUS_TO_SEND);
        // what the pay screen sends once the order is paid
        BroadCastManager.refreshOrderDetail(a);
        waitForText(root(a), "申请退款");
        elapse(payEnd - System.currentTimeMillis() + 3000);
        assertNull(texts(root(a)).toString(), text(root(a), "订单状态：已取消"));
        assertTrue(alert() == null || !alert().isShowing());
        assertNotNull(text(root(a), "申请退款"));
    }
}
