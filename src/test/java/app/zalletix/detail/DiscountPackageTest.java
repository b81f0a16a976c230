package app.zalletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.google.gson.JsonElement;

import java.util.Locale;

import org.junit.Test;

/** A discount package from the product page; a SKU per item, then the set is bought. */
public class DiscountPackageTest extends DetailTestBase {

    @Test
    public void skuPerItemThenTheSetIsBought() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "优惠套餐");
        Activity set = openPackage(page.findViewById(R.id.pro_meal_top_rl));
        assertTrue(screen(set).toString(), screen(set).contains("面霜香水礼盒"));
        touch(set.getWindow().getDecorView(), "分享");
        Dialog share = showing("取消");
        touch(share.getWindow().getDecorView(), "取消");
        assertFalse(share.isShowing());

        click(set.findViewById(R.id.buy_btn));
        waitFor(() -> toasted("请选择商品属性~"));

        // the face cream needs its size chosen; the eye cream's one size is taken for it
        for (int i = 0; i < 2; i++) {
            tap(set.getWindow().getDecorView(), "请选择规格");
            waitFor(() -> dialog() != null && dialog().isShowing());
            Dialog sku = dialog();
            if (texts(sku).contains("100ml")) {
                pickSku(sku, "100ml");
            }
            click(sku.findViewById(R.id.btn_dialog_bugnow));
            settle(1500);
        }
        waitFor(() -> screen(set).contains("规格:100ml") && screen(set).contains("规格:15ml"));
        assertTrue(screen(set).toString(), screen(set).contains("立省：¥1299.00"));

        click(set.findViewById(R.id.edit_num_increase_iv));
        click(set.findViewById(R.id.buy_btn));
        WebPageBean bean = awaitCheckOut();
        assertTrue(bean.getPostKeyValue().startsWith("itemPackageNum=2&itemPackageId=9501"));
        assertTrue(bean.getPostKeyValue().contains("itemPackageItems[0].itemId=2001&itemPackageItems[0].skuId=22"));
        assertEquals(2, of("checkouts", 1001).get(0).getAsJsonArray("items").size());

        // the order asks for the package's price, not its goods' own (3480.00 + 1299.00), and its
        // lines, shared from the package's price, add up to it to the cent
        Activity pay = payOrderMade(set, bean);
        waitFor(() -> screen(pay).contains("应付金额: ¥6960.00"));
        double lines = 0;
        for (JsonElement line : of("orders", 1001).get(of("orders", 1001).size() - 1).getAsJsonArray("items")) {
            lines += line.getAsJsonObject().get("price").getAsDouble() * line.getAsJsonObject().get("num").getAsInt();
        }
        assertEquals("6960.00", String.format(Locale.ROOT, "%.2f", lines));
        // its face cream line is crossed out at the 100ml's own price, not the goods' (2680.00)
        UIHelper.startOrderDetail(pay, of("orders", 1001).get(of("orders", 1001).size() - 1).get("orderId").getAsString());
        Activity order = awaitNext();
        waitFor(() -> screen(order).contains("¥3880.00"));
    }

    /** The package card's goods pictures, where a finger lands first, open the package too. */
    @Test
    public void packageGoodsPictureOpensThePackage() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "优惠套餐");
        openPackage(page.findViewById(R.id.meal_pro_one_iv));
    }

    /** A touch on that part of the goods page's package card: the package screen, its goods shown. */
    private static Activity openPackage(View part) throws Exception {
        click(part);
        Activity set = next();
        assertTrue(set instanceof DiscountPackageActivity);
        waitFor(() -> screen(set).contains("海蓝修护眼霜 15ml"));
        return set;
    }
}
