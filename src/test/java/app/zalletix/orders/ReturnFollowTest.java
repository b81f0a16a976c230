package app.zalletix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.refundAction.RefundModifyExpressInfoActivity;
import app.zalletix.view.order.refundOrder.RefundExpressInfoActivity;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Following a return and entering the parcel it goes back in. */
public class ReturnFollowTest extends OrderScreens {

    private RefundGoodsOrderDetailsActivity detail(Intent intent, String shows) throws Exception {
        RefundGoodsOrderDetailsActivity a = open(RefundGoodsOrderDetailsActivity.class, intent);
        waitForText(a.getWindow().getDecorView(), shows);
        return a;
    }

    /** From the order's after-sales record: the shop agreed, so the customer sees where to send
     * the goods and enters the courier and number; a wrong number is refused. */
    @Test
    public void sendTheGoodsBack() throws Exception {
        loginAs("13800000001");
        OrderDetailNewActivity order = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6012"));
        waitFor(() -> order.findViewById(R.id.after_sale_rl).getVisibility() == View.VISIBLE);
        // the eye cream's SKU has no price of its own: its line is crossed out at the goods'
        waitFor(() -> texts(order.getWindow().getDecorView()).contains("¥1450.00"));
        order.findViewById(R.id.after_sale_rl).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("9001", intent.getStringExtra("return_goods_id"));
        RefundGoodsOrderDetailsActivity a = detail(intent, "珠海市香洲区迎宾南路1号B1售后中心");
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("退货中", "海蓝修护眼霜 15ml",
                "预计退款金额：¥1299.00", "退货原因：商品质量问题", "眼霜包装破损")));
        a.findViewById(R.id.activity_refund_goods_detail_set_logistic_ll).performClick();
        RefundModifyExpressInfoActivity express = open(RefundModifyExpressInfoActivity.class, shadowOf(app()).getNextStartedActivity());
        // the couriers come with an answer of their own; the picker is built once, on its first
        // opening, and holds only 其它 if that is before the answer
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(express, "expressNames")).isEmpty());
        settle(300);
        express.findViewById(R.id.save_express_btn).performClick();
        assertEquals("请选择快递！", ShadowToast.getTextOfLatestToast());
        settle(100);
        express.findViewById(R.id.express_name_tv).performClick();
        SinglePickerDialog picker = (SinglePickerDialog) dialog();
        picker.getPickerView().setSelected(1);
        picker.getConfirmBtn().performClick();
        ((EditText) express.findViewById(R.id.express_num_cet)).setText("ZT-1");
        settle(100);
        express.findViewById(R.id.save_express_btn).performClick();
        waitFor(() -> "快递单号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) express.findViewById(R.id.express_num_cet)).setText("ZT5566443322");
        settle(100);
        express.findViewById(R.id.save_express_btn).performClick();
        waitFor(() -> server.shop.find("returns", "returnGoodsId", "9001").has("express"));
        JsonObject sent = server.shop.find("returns", "returnGoodsId", "9001").getAsJsonObject("express");
        assertEquals("中通快递", sent.get("expressName").getAsString());
        assertEquals("2", sent.get("expressId").getAsString());
        waitForText(root, "快递单号：ZT5566443322");
        assertTrue(texts(root).contains("退货快递：中通快递"));
    }

    /** A finished return shows where the goods went and in which parcel. */
    @Test
    public void finishedReturnParcel() throws Exception {
        loginAs("13800000001");
        RefundGoodsOrderDetailsActivity a = detail(new Intent().putExtra("return_goods_id", "9002"), "退货成功");
        tap(a.getWindow().getDecorView(), "邮寄信息");
        RefundExpressInfoActivity info = open(RefundExpressInfoActivity.class, shadowOf(app()).getNextStartedActivity());
        waitForText(info.getWindow().getDecorView(), "快递单号：SF0000111122");
        assertTrue(texts(info.getWindow().getDecorView()).contains("珠海免税店售后部"));
    }

    /** A return the shop has not answered yet can be cancelled by the customer. */
    @Test
    public void cancelUnansweredReturn() throws Exception {
        loginAs("13800000002");
        RefundGoodsOrderDetailsActivity a = detail(new Intent().putExtra("return_goods_id", "9101"), "等待商家确认");
        tap(a.getWindow().getDecorView(), "取消申请");
        ((ConfirmDialog) dialog()).getRightButton().performClick();
        waitFor(() -> server.shop.find("returns", "returnGoodsId", "9101").get("status").getAsInt() == StringConstantUtils.RETURN_GOODS_STATUS_CANCELED);
        waitForText(a.getWindow().getDecorView(), "取消原因：买家取消退货");
        assertEquals("已取消退货申请", ShadowToast.getTextOfLatestToast());
    }
}
