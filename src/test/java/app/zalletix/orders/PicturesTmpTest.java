package app.zalletix.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;
import app.zalletix.view.order.refundAction.RefundModifyExpressInfoActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.order.refundOrder.RefundListActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp-xhdpi")
public class PicturesTmpTest extends OrderScreens {
    static void pic(Activity a, String name) throws Exception {
        settle(2000);
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/orderpics/" + name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pics() throws Exception {
        loginAs("13800000001");
        pic(open(RefundOrderDetailActivity.class, new Intent().putExtra("money_id", "8002")), "refund-8002");
        pic(open(RefundGoodsSelectionActivity.class, new Intent().putExtra("order_id", "6006")), "select-6006");
        pic(open(RefundListActivity.class, new Intent()), "refund-list");
        pic(open(EvaluatsCenterActivity.class, new Intent()), "evaluate-center");
        pic(open(LogisticsDetailActivity.class, new Intent().putExtra("key_order_id", "6005")), "logistics");
        pic(open(RefundModifyExpressInfoActivity.class, new Intent()), "modify-express");
        OrderOffLineBean b = new OrderOffLineBean();
        b.setRecordId("7002");
        b.setItemList(new app.zalletix.model.javabean.order.OrderOffLineGoodsBean[]{new app.zalletix.model.javabean.order.OrderOffLineGoodsBean()});
        pic(open(OrderOffLineDetailActivity.class, new Intent().putExtra("store_order", b)), "store-7002");
        pic(open(app.zalletix.view.evaluate.EvaluateDetailActivity.class, new Intent()), "evaluate-detail");
    }
}
