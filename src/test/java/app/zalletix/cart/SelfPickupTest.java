package app.zalletix.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.logistics.SelfPickupActivity;
import app.zalletix.view.shopcart.delivery.DeliverySelfStoreCache;
import app.zalletix.view.shopcart.delivery.ShopCartDeliveryLayout;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.cache.ACache;
import com.sylarix.androidframe.common.cache.PreferencesUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Picking the self-pickup store from the cart. */
public class SelfPickupTest extends CartScreens {

    /** The cart's pick-up row lists the stores nearest first after the one picked; the store
     * the user taps becomes the cart's pick-up store, and the order's. */
    @Test
    public void pickStoreFromCart() throws Exception {
        // the user is near 九洲港店
        PreferencesUtils.putStringPreferences(app(), "CACHE_LOCATION", "22.2500,113.5800");
        View cart = openCartTab("13800000001");
        row(cart, "到店自提").performClick();
        waitFor(() -> texts(cart).contains("自提门店：拱北口岸店"));

        text(cart, "自提门店：拱北口岸店").performClick();
        Activity stores = awaitNext();
        assertTrue(stores instanceof SelfPickupActivity);
        View list = stores.findViewById(R.id.recycle_view);
        waitFor(() -> texts(list).contains("横琴口岸店"));
        List<String> seen = texts(list);
        // the picked store first; then all the others, nearest first (the picked one not twice)
        List<String> order = Arrays.asList("您当前选中的自提地址", "拱北口岸店", "全部自提门店地址", "九洲港店", "横琴口岸店");
        for (int i = 1; i < order.size(); i++) {
            assertTrue(seen.toString(), seen.indexOf(order.get(i - 1)) < seen.indexOf(order.get(i)));
        }
        assertEquals(seen.indexOf("拱北口岸店"), seen.lastIndexOf("拱北口岸店"));
        // the customer's own store is marked 荐, the others not
        assertTrue(texts(row(list, "拱北口岸店")).contains("荐") && !texts(row(list, "九洲港店")).contains("荐"));

        row(list, "九洲港店").findViewById(R.id.layout_main).performClick();
        waitFor(() -> texts(cart).contains("自提门店：九洲港店"));
        assertTrue(stores.isFinishing());
        // the pick reloads the delivery modes, then the cart list, whose rows replace goods checked
        // before it comes; the delivery header marks that reload done once the list is back
        View header = text(cart, "自提门店：九洲港店");
        while (!(header instanceof ShopCartDeliveryLayout)) {
            header = (View) header.getParent();
        }
        View delivery = header;
        waitFor(() -> ReflectionHelpers.<Boolean>getField(delivery, "isRequestFinish"));

        // the order checked out is to be picked up there
        settle(1100);
        cart.findViewById(R.id.full_check_layout).performClick();
        waitFor(() -> total(cart).equals("¥6340.00"));
        footer(cart, R.id.settle_btn).performClick();
        Activity page = awaitNext();
        String form = ((WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN")).getPostKeyValue();
        assertTrue(form, form.contains("&shopCartType=3&") && form.contains("&pickUpStoreId=3&"));
        submitPage("/pay/tradeSubmit", form);
        JsonObject made = server.shop.list("orders").get(server.shop.list("orders").size() - 1).getAsJsonObject();
        assertEquals("3", made.get("storeId").getAsString());
        assertEquals("3", made.get("deliveryType").getAsString());
    }

    /** A store kept from an earlier pick without a name leaves the customer's own store shown. */
    @Test
    public void unnamedStoreKept() throws Exception {
        ReflectionHelpers.setStaticField(ACache.class, "instance", null);
        ACache.get(app()).put("lastSelectStore", new DeliverySelfStoreCache("", ""));
        View cart = openCartTab("13800000001");
        row(cart, "到店自提").performClick();
        waitFor(() -> texts(cart).contains("自提门店：拱北口岸店"));
    }
}
