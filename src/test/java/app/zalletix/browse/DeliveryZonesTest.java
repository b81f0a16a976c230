package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productArea.nextDayService.NextDaySerAddressSelectActivity;
import app.zalletix.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.view.product.productSearch.SpeedinessSearchActivity;
import app.zalletix.view.shopcart.ShopCartActivity;

import com.google.gson.JsonParser;
import com.sylarix.androidframe.common.javabean.BaseModel;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The instant-delivery zone with its search, the next-day zone with its region pick. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryZonesTest extends BrowseTestBase {

    /** The customer's saved default address and the store's delivery area, as the cart keeps them. */
    private void savedAddressAndArea() {
        if (server.shop.where("addresses", "customerId", "1001").size() == 0) {
            server.shop.list("addresses").add(new JsonParser().parse("{\"deliveryId\":\"7001\",\"customerId\":1001,\"isDefault\":\"1\","
                    + "\"receiverName\":\"张三\",\"provinceCode\":\"440000\",\"provinceName\":\"广东省\",\"cityCode\":\"440400\",\"cityName\":\"珠海市\","
                    + "\"regionCode\":\"440402\",\"regionName\":\"香洲区\",\"locationAdress\":\"珠海市香洲区情侣中路88号\",\"latitude\":\"22.2710\",\"longitude\":\"113.5760\"}"));
        }
        if (server.shop.list("cityDelivery").size() == 0) {
            server.shop.list("cityDelivery").add(new JsonParser().parse("{\"minDeliveryAmount\":\"299\",\"maxFreeDeliveryAmount\":\"1999\",\"deliveryFee\":\"15\","
                    + "\"deliveryAreaLocationList\":[{\"latitude\":\"22.10\",\"longitude\":\"113.45\"},{\"latitude\":\"22.10\",\"longitude\":\"113.65\"},"
                    + "{\"latitude\":\"22.35\",\"longitude\":\"113.65\"},{\"latitude\":\"22.35\",\"longitude\":\"113.45\"}]}"));
        }
    }

    /** The zone's 购物车 opens the cart; its 分享 opens the share sheet, which 关闭 closes. */
    private void cartAndShareOpen(View root) throws Exception {
        touch(root, "购物车");
        assertEquals(ShopCartActivity.class.getName(), started().getComponent().getClassName());
        touch(root, "分享");
        touch(showing("关闭").getWindow().getDecorView(), "关闭");
    }

    private <T extends Activity> T banner(int type, Class<T> screen) throws Exception {
        MainActivity main = goodsTab();
        BaseModel ad = new BaseModel();
        ad.setType(type);
        UIHelper.startADDetail(main, ad);
        return open(started(), screen);
    }

    /** The store's instant-delivery goods for an address in its area, and their search. */
    @Test
    public void instantDeliveryAndSearch() throws Exception {
        savedAddressAndArea();
        SpeedinessActivity zone = banner(21, SpeedinessActivity.class);
        View root = zone.getWindow().getDecorView();
        waitForText(root, "海蓝修护眼霜 15ml");
        assertTrue(texts(root).contains("全城快送"));
        assertFalse(texts(root).contains("轩尼干邑 700ml"));
        picture(zone, "speediness");
        cartAndShareOpen(root);
        // an add flies a ball to the cart over a layer of its own, which goes once it lands
        int layers = ((ViewGroup) root).getChildCount();
        row(root, "海蓝修护眼霜 15ml").findViewById(R.id.item_take_away_goods_to_shopcart_iv).performClick();
        View sku = showing("15ml").getWindow().getDecorView();
        sku.findViewById(R.id.btn_dialog_addcart).performClick();
        await(() -> ((ViewGroup) root).getChildCount() > layers);
        elapse(1000);
        assertEquals(layers, ((ViewGroup) root).getChildCount());

        zone.findViewById(R.id.llyt_speediness_search).performClick();
        SpeedinessSearchActivity search = open(started(), SpeedinessSearchActivity.class);
        View searchRoot = search.getWindow().getDecorView();
        EditText word = search.findViewById(R.id.speediness_search_et);
        word.setText("口红");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(searchRoot, "香奈丝绒口红");
        assertTrue(texts(searchRoot).contains("雅诗哑光口红"));
        assertFalse(texts(searchRoot).contains("雅诗身体乳 200ml"));
        picture(search, "speediness-search");
    }

    /** A store without instant delivery shows the page's own notice. */
    @Test
    public void instantDeliveryNotOffered() throws Exception {
        server.shop.list("quickDeliveryZones").get(0).getAsJsonObject().addProperty("storeId", "3");
        SpeedinessActivity zone = banner(21, SpeedinessActivity.class);
        await(() -> zone.findViewById(R.id.custom_no_store).getVisibility() == View.VISIBLE);
    }

    /** The next-day goods for the region of the customer's address; another region picked. */
    @Test
    public void nextDayRegionPick() throws Exception {
        savedAddressAndArea();
        NextDayServiceActivity zone = banner(26, NextDayServiceActivity.class);
        View root = zone.getWindow().getDecorView();
        waitForText(root, "香奈五号香水 100ml");
        assertFalse(texts(root).contains("海蓝精华面霜 60ml"));
        assertFalse(texts(root).contains("轩尼干邑 700ml"));
        // the cart bar holds what the cart takes here (not the sold-out SKU nor the spirit the mode refuses), at its SKU's price
        TextView count = zone.findViewById(R.id.tv_cart_proCount);
        TextView money = zone.findViewById(R.id.tv_total_money);
        await(() -> "1".equals(count.getText().toString()) && "860.00".equals(money.getText().toString()));
        picture(zone, "next-day");
        cartAndShareOpen(root);
        // the SKU dialog adds the SKU picked (100ml) to its own line, not to the goods' 50ml line
        int layers = ((ViewGroup) root).getChildCount();
        row(root, "香奈五号香水 100ml").findViewById(R.id.item_take_away_goods_num_add_iv).performClick();
        View sku = showing("100ml").getWindow().getDecorView();
        tap(sku, "100ml");
        sku.findViewById(R.id.btn_dialog_addcart).performClick();
        await(() -> "2".equals(count.getText().toString()) && "2040.00".equals(money.getText().toString()));
        // the ball that flew to the cart takes its layer with it when it lands
        elapse(1000);
        assertEquals(layers, ((ViewGroup) root).getChildCount());
        // the count reads white on its disc, clear of the cart's 购物车 word
        Rect countAt = new Rect(), wordAt = new Rect();
        assertTrue(count.getGlobalVisibleRect(countAt) && text(root, "购物车").getGlobalVisibleRect(wordAt));
        assertEquals(Color.WHITE, count.getCurrentTextColor());
        assertFalse(Rect.intersects(countAt, wordAt));

        zone.findViewById(R.id.llyt_speediness_has_address).performClick();
        Intent pickIntent = started();
        NextDaySerAddressSelectActivity pick = open(pickIntent, NextDaySerAddressSelectActivity.class);
        View pickRoot = pick.getWindow().getDecorView();
        waitForText(pickRoot, "珠海市");
        ExpandableListView regions = pick.findViewById(R.id.address_display_next_day_ser_address_select_elv);
        tapRow(regions, "珠海市");
        waitForText(pickRoot, "斗门区");
        picture(pick, "next-day-pick");
        tapRow(regions, "斗门区");
        await(() -> pick.isFinishing());
        assertEquals("440403", server.shop.where("nextDayPicks", "customerId", "1001").get(0).getAsJsonObject().get("regionCode").getAsString());
        // the picked region comes back to the zone, as Android hands a result back
        shadowOf(zone).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        front = zone;
        waitForText(root, "广东省 珠海市 斗门区");
    }

    /** With no address, the next-day zone's region pick opens first. */
    @Test
    public void nextDayWithoutAddress() throws Exception {
        server.shop.list("addresses").forEach(a -> a.getAsJsonObject().addProperty("isDefault", "0"));
        banner(26, NextDayServiceActivity.class);
        NextDaySerAddressSelectActivity pick = open(awaitStarted(), NextDaySerAddressSelectActivity.class);
        waitForText(pick.getWindow().getDecorView(), "广州市");
    }
}
