package app.zalletix.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp-xhdpi")
public class PicturesTmpTest extends OrderScreens {
    static void pic(Activity a, String name) throws Exception {
        settle(1500);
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
        String[] ids = System.getProperty("orders", "6001,6005").split(",");
        for (String id : ids) {
            Activity a = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", id));
            settle(1500);
            pic(a, "detail-" + id);
        }
        Activity l = open(OrdersListActivity.class, new Intent().putExtra("EXTRA_ORDER_TAB_ID", 0));
        pic(l, "list");
    }
}
