package app.zalletix.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.shopcart.view.ShopCartPromotionDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cart tab (select, quantities, delete, promotions, delivery modes, totals). */
public class ShopCartTest extends CartScreens {

    /** The user selects the whole cart and raises a quantity; the footer shows the stand-in's totals. */
    @Test
    public void selectAllAndRaiseQuantity() throws Exception {
        View cart = openCartTab("13800000001");
        assertTrue(texts(cart).containsAll(java.util.Arrays.asList("海蓝精华面霜 60ml", "香奈五号香水 100ml", "轩尼干邑 700ml")));

        // the perfume's line is its 50ml SKU, at that SKU's price
        assertTrue(texts(row(cart, "香奈五号香水 100ml")).containsAll(java.util.Arrays.asList("50ml", "¥860.00")));

        cart.findViewById(R.id.full_check_layout).performClick();
        // 2380 + 860 + 2 x 1650, less 200 of the full-cut reached (the 860 falls short of 1000)
        waitFor(() -> total(cart).equals("¥6340.00"));
        assertEquals("¥1080.00", amount(cart, R.id.save_amount_tv));

        // a second 50ml reaches the 1000-80 full-cut: a touch on the + button's word
        touch(row(cart, "香奈五号香水 100ml"), "+");
        waitFor(() -> total(cart).equals("¥7120.00"));
        assertEquals(2, cartLine(1001, "2005").get("num").getAsInt());
    }

    /** Edit mode deletes the goods checked; the invalid goods are cleared in one tap. */
    @Test
    public void deleteCheckedAndClearInvalid() throws Exception {
        View cart = openCartTab("13800000001");
        assertTrue(texts(cart).contains("商品已售罄"));
        tap(cart, "编辑");
        check(cart, "轩尼干邑 700ml");
        tap(cart, "删除");
        waitFor(() -> !texts(cart).contains("轩尼干邑 700ml"));
        assertNull(cartLine(1001, "2009"));

        settle(1100);
        tap(cart, "清空失效商品");
        waitFor(() -> !texts(cart).contains("商品已售罄"));
        assertNull(cartLine(1001, "2003"));
        assertTrue(texts(cart).contains("海蓝精华面霜 60ml"));
    }

    /** A long press on goods asks to delete them; it opens no goods page as well. */
    @Test
    public void longPressAsksToDelete() throws Exception {
        View cart = openCartTab("13800000001");
        // the press waits for the promotion counts: the list is redrawn once they arrive, and a
        // press on a row the redraw replaces is lost
        waitFor(() -> texts(row(cart, "海蓝精华面霜 60ml")).contains("修改"));
        longPress(text(cart, "轩尼干邑 700ml"));
        showing("确定删除商品？");
        settle(300);
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** Goods in two promotions switch between them; the group and the full-cut follow. */
    @Test
    public void switchPromotion() throws Exception {
        View cart = openCartTab("13800000001");
        waitFor(() -> texts(row(cart, "海蓝精华面霜 60ml")).contains("修改"));
        row(cart, "海蓝精华面霜 60ml").findViewById(R.id.goods_now_activity_layout).performClick();
        waitFor(() -> dialog() instanceof ShopCartPromotionDialog && dialog().isShowing());
        View sheet = dialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("满减：满2000元减200元"));
        // the chosen promotion carries the mark, the other none
        ImageView chosen = row(sheet, "满减：满2000元减200元").findViewById(R.id.promotion_selected_iv);
        assertTrue(chosen.isShown() && chosen.getDrawable() != null);
        assertFalse(row(sheet, "满减：满1000元减80元").findViewById(R.id.promotion_selected_iv).isShown());
        row(sheet, "满减：满1000元减80元").performClick();
        waitFor(() -> cartLine(1001, "2001").has("promotionId"));
        assertEquals("802", cartLine(1001, "2001").get("promotionId").getAsString());

        // perfume and cream now share the 1000-80 group: 2380 + 860 reach it once
        waitFor(() -> texts(row(cart, "海蓝精华面霜 60ml")).contains("满1000元减80元"));
        cart.findViewById(R.id.full_check_layout).performClick();
        waitFor(() -> total(cart).equals("¥6460.00"));
    }

    /** Next-day: goods it cannot deliver move to the invalid group and a small order cannot go. */
    @Test
    public void nextDayDelivery() throws Exception {
        View cart = openCartTab("13800000001");
        row(cart, "次日达").performClick();
        waitFor(() -> texts(cart).contains("该商品不支持次日达"));
        assertTrue(texts(cart).contains("配送区域：广东省 珠海市 香洲区"));

        check(cart, "香奈五号香水 100ml");
        waitFor(() -> total(cart).equals("¥860.00"));
        TextView settle = footer(cart, R.id.settle_btn);
        assertEquals("1500.00元起送", settle.getText().toString());
        assertFalse(settle.isEnabled());

        check(cart, "海蓝精华面霜 60ml");
        waitFor(() -> total(cart).equals("¥3040.00"));
        assertEquals("去结算", settle.getText().toString());
        assertTrue(settle.isEnabled());
    }

    /** The instant-delivery address the user picks from the cart is the one it delivers to. */
    @Test
    public void pickInstantDeliveryAddress() throws Exception {
        // the user's place, kept from an earlier visit: the address row then opens the instant-delivery addresses
        JsonObject place = server.shop.find("addresses", "deliveryId", "5001").deepCopy();
        place.addProperty("deliveryId", "5009");
        place.addProperty("isDefault", "0");
        place.addProperty("addressType", "1");
        server.shop.list("addresses").add(place);
        View cart = openCartTab("13800000001");
        row(cart, "快速送").performClick();
        waitFor(() -> texts(cart).contains("送至：扬名广场") && texts(cart).contains("满1999元免配送费，未满收15元"));
        // the fee's tip bar sits under the whole 购物车 title
        TextView title = cart.findViewById(R.id.toolbar_title);
        int[] titleAt = new int[2];
        int[] tipAt = new int[2];
        title.getLocationOnScreen(titleAt);
        cart.findViewById(R.id.free_delivery_fee_tips_tv).getLocationOnScreen(tipAt);
        assertTrue(title.getHeight() >= title.getLayout().getHeight() && titleAt[1] + title.getHeight() <= tipAt[1]);

        tap(cart, "送至：扬名广场");
        Activity addresses = awaitNext();
        assertTrue(addresses instanceof SpeedDeliveryAddressManageActivity);
        View list = addresses.findViewById(R.id.speed_delivery_address_manager_speed_delivery_address_show_rv);
        String jiuzhou = "广东省 珠海市 香洲区 （九洲港客运码头） 情侣南路1号九洲港客运码头办公楼";
        waitFor(() -> texts(list).contains(jiuzhou));
        row(list, jiuzhou).performClick();
        waitFor(() -> texts(cart).contains("送至：九洲港客运码头"));
        assertTrue(addresses.isFinishing());
    }

    /** Stock: typing more than the stock is cut to it; a rise the stock no longer holds is refused. */
    @Test
    public void stockLimitsQuantity() throws Exception {
        View cart = openCartTab("13800000001");
        row(cart, "香奈五号香水 100ml").findViewById(R.id.edit_num_et).performClick();
        waitFor(() -> dialog() instanceof MaterialDialog && dialog().isShowing());
        MaterialDialog input = (MaterialDialog) dialog();
        input.getInputEditText().setText("9");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("亲，该商品不能购买更多了哦", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(row(cart, "香奈五号香水 100ml")).contains("6"));
        assertEquals(6, cartLine(1001, "2005").get("num").getAsInt());

        JsonObject sku = server.shop.find("goods", "localItemId", "2001").getAsJsonArray("skus").get(0).getAsJsonObject();
        sku.addProperty("stockNum", 1);
        row(cart, "海蓝精华面霜 60ml").findViewById(R.id.edit_num_increase_iv).performClick();
        waitFor(() -> "库存不足，仅剩1件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cartLine(1001, "2001").get("num").getAsInt());
    }

    /** An empty cart shows the empty page without the footer. */
    @Test
    public void emptyCart() throws Exception {
        for (com.google.gson.JsonElement line : server.shop.where("carts", "customerId", "1002")) {
            server.shop.list("carts").remove(line);
        }
        View cart = openCartTab("13800000002");
        assertTrue(texts(cart).contains("不要让我独守空车嘛~"));
        assertEquals(View.GONE, cart.findViewById(R.id.footer_settle_cl).getVisibility());
    }
}
