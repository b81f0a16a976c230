package app.zalletix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.google.gson.JsonElement;
import com.sylarix.androidframe.common.cache.ACache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Ordering food in a catering store: its dishes scanned into the cart, a table's code, the hosted order page. */
public class CateringTest extends ScanScreens {

    private ActivityController<ScanEatActivity> controller;

    /** The customer opens ordering (as the home ad does: no store named) standing in the café. */
    private ScanEatActivity openInCafe() throws Exception {
        loginAs("13800000001");
        deviceAt(22.2192, 113.5482);
        Intent intent = new Intent(app(), ScanEatActivity.class).putExtra("storeId", "").putExtra("storeName", "")
                .putExtra("storeNo", "").putExtra("isOpenTableManage", "");
        controller = Robolectric.buildActivity(ScanEatActivity.class, intent).setup();
        awaitText(screen(controller.get()), "免税城咖啡（拱北店）");
        return controller.get();
    }

    /** The customer leaves the screen (it lets go of the location client); the next test is a fresh install. */
    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ReflectionHelpers.setStaticField(ACache.class, "instance", null);
    }

    private int dishes() {
        int n = 0;
        for (JsonElement e : server.shop.where("cateringCarts", "customerId", "1001")) {
            n += e.getAsJsonObject().get("num").getAsInt();
        }
        return n;
    }

    /** The address of the hosted page the app opened. */
    private static String page() throws Exception {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(U1CityWebViewActivity.class.getName(), web.getComponent().getClassName());
        return ((WebPageBean) web.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
    }

    /** Shows the camera a dish's bar code and adds the dish from the choice that opens. */
    private void order(ScanEatActivity eat, String barCode, String title) throws Exception {
        showCamera(eat, barCode(barCode), () -> dialog(NewProdetailSkuDialog.class) != null);
        View choice = dialog().getWindow().getDecorView();
        awaitText(choice, title);
        int had = dishes();
        tap(choice.findViewById(R.id.btn_dialog_addcart));
        waitFor(() -> dishes() == had + 1);
        // the dish flies into the cart, whose button waits for it to land
        waitFor(() -> String.valueOf(had + 1).equals(((TextView) eat.findViewById(R.id.cart_num_tv)).getText().toString()) && landed(eat));
        settle(1100);
    }

    @Test
    public void dishesScannedAreOrderedOnTheStorePage() throws Exception {
        ScanEatActivity eat = openInCafe();
        order(eat, "6902201000008", "拿铁咖啡");
        assertEquals(1, dishes());
        assertEquals("41", server.shop.list("cateringCarts").get(0).getAsJsonObject().get("cateringStoreId").getAsString());
        order(eat, "6902202000007", "芝士火腿三明治");
        waitFor(() -> "2".equals(((TextView) eat.findViewById(R.id.cart_num_tv)).getText().toString()));
        picture(screen(eat), "catering");

        tap(eat.findViewById(R.id.shopcart_tv));
        String url = page();
        assertTrue(url, url.startsWith(server.url() + "/catering/cateringCustom?tmallShopId=1001&storeId=41&"));
    }

    /** A table's code opens that table's page; a dish of another store is refused until the customer picks that store. */
    @Test
    public void tableCodeAndStoreChoice() throws Exception {
        ScanEatActivity eat = openInCafe();
        showCamera(eat, qrCode(server.url() + "/catering/table?storeNo=CY41&tableNo=B1"),
                () -> shadowOf(app()).peekNextStartedActivity() != null);
        String url = page();
        assertTrue(url, url.contains("storeId=41&tableNo=B1&"));
        settle(1100);

        showCamera(eat, barCode("6902203000006"), () -> "本店没有该商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dishes());
        settle(1100);
        tap(eat.findViewById(R.id.shop_name_tv));
        View stores = dialog().getWindow().getDecorView();
        awaitText(stores, "斗门旧街茶餐厅");
        tap(stores, "斗门旧街茶餐厅");
        assertEquals("斗门旧街茶餐厅", ((TextView) eat.findViewById(R.id.shop_name_tv)).getText().toString());
        order(eat, "6902203000006", "菠萝包");
        assertEquals("42", server.shop.list("cateringCarts").get(0).getAsJsonObject().get("cateringStoreId").getAsString());
    }
}
