package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productArea.SupplierZoneActivity;
import app.zalletix.view.productList.supplier.AllSupplierActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The supplier pane of the goods tab in class mode: suppliers, all suppliers, a supplier's zone. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupplierTest extends BrowseTestBase {

    @Test
    public void supplierPaneAllSuppliersAndZone() throws Exception {
        showType("6");
        MainActivity main = goodsTab();
        View tab = main.getWindow().getDecorView();
        tap(tab, "商家");
        waitForText(tab, "欧洲酒业");
        picture(main, "supplier-pane");

        // a supplier opens its zone: its goods by the categories it sells in
        tap(tab, "欧洲酒业");
        Intent intent = started();
        assertEquals(502, intent.getIntExtra("SUPPLIER_ID", 0));
        SupplierZoneActivity zone = open(intent, SupplierZoneActivity.class);
        View root = zone.getWindow().getDecorView();
        waitForText(root, "[预售]轩尼XO 1L");
        assertTrue(texts(root).containsAll(Arrays.asList("欧洲酒业", "全部", "酒水饮料", "轩尼干邑 700ml")));
        assertFalse(texts(root).contains("海蓝精华面霜 60ml"));
        // a presale goods: its cart is grey, and a touch on it tells why it does not add
        View presale = row(root, "[预售]轩尼XO 1L");
        assertEquals(R.drawable.ic_shopping_car_gray, shadowOf(((ImageView) presale.findViewById(R.id.iv_add_car)).getDrawable()).getCreatedFromResId());
        touch(presale, "加购");
        await(() -> "预售商品暂无法加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        picture(zone, "supplier-zone");

        // the 16th cell of the grid opens all suppliers, by initial
        GridView grid = tab.findViewById(R.id.gv_goods_supplier);
        assertEquals(16, grid.getAdapter().getCount());
        grid.smoothScrollToPosition(15);
        frames(300);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_goods_sub_evt_ll).performClick();
        AllSupplierActivity all = open(started(), AllSupplierActivity.class);
        View allRoot = all.getWindow().getDecorView();
        waitForText(allRoot, "海蓝直营");
        picture(all, "all-suppliers");
        tap(allRoot, "海蓝直营");
        SupplierZoneActivity other = open(started(), SupplierZoneActivity.class);
        View otherRoot = other.getWindow().getDecorView();
        waitForText(otherRoot, "海蓝直营");
        await(() -> texts(otherRoot).contains("海蓝活颜精华 30ml"));
        assertFalse(texts(otherRoot).contains("资生红腰子精华 50ml"));
    }
}
