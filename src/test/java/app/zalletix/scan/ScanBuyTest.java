package app.zalletix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.scanbuy.ChooseCityActivity;
import app.zalletix.view.customer.scanbuy.ScanBuyActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylarix.androidframe.common.cache.ACache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Scan and buy in a store: the store where the phone is, its scan cart, check-out. */
public class ScanBuyTest extends ScanScreens {

    private ActivityController<ScanBuyActivity> controller;

    /** The customer opens scan and buy standing in a store; answers the screen once it shows the store. */
    private ScanBuyActivity openAt(double lat, double lng) throws Exception {
        loginAs("13800000001");
        deviceAt(lat, lng);
        controller = Robolectric.buildActivity(ScanBuyActivity.class).setup();
        return controller.get();
    }

    /** The same from the home page's scan button, once the app has read that the business has scan and buy on. */
    private ScanBuyActivity openFromHomeAt(double lat, double lng) throws Exception {
        server.shop.settings().addProperty("isOpenScanPurchase", 1);
        loginAs("13800000001");
        deviceAt(lat, lng);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> SysHelper.isOpenScanPurchase(app()));
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // only what the user's tap starts from here on
        }
        tap(main.findViewById(R.id.scan_iv));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScanBuyActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ScanBuyActivity.class, intent).setup();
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

    /** The customer's lines of the scan cart of that store. */
    private List<JsonObject> scanCart(String storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.shop.where("carts", "customerId", "1001")) {
            if (e.getAsJsonObject().has("scanStoreId") && e.getAsJsonObject().get("scanStoreId").getAsString().equals(storeId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String total(Activity scan) {
        return ((TextView) scan.findViewById(R.id.total_amount_tv)).getText().toString();
    }

    @Test
    public void scannedGoodsAreBoughtInTheStore() throws Exception {
        ScanBuyActivity scan = openFromHomeAt(22.2190, 113.5480);
        awaitText(screen(scan), "拱北口岸店");
        int mainCart = server.shop.where("carts", "customerId", "1001").size();

        showCamera(scan, barCode("6901200100214"), () -> scanCart("1").size() == 1);
        // the cream alone reaches the full-cut of 2000 off 200
        waitFor(() -> "合计：¥2180.0".equals(total(scan)));
        assertEquals("21", scanCart("1").get(0).get("skuId").getAsString());
        showCamera(scan, barCode("6901200400000"), () -> scanCart("1").size() == 2);
        // the goods fly into the cart, whose button waits for them; where they land the screen names them
        awaitText(screen(scan), "雅诗身体乳 200ml");
        // the two goods reach the full-cut of 2000 off 200
        waitFor(() -> "合计：¥2548.0".equals(total(scan)));
        assertEquals("2", ((TextView) scan.findViewById(R.id.cart_num_tv)).getText().toString());
        picture(screen(scan), "scan-buy");

        touch(screen(scan), "购物车");
        View cart = dialog().getWindow().getDecorView();
        awaitText(cart, "雅诗身体乳 200ml");
        assertTrue(texts(cart).containsAll(Arrays.asList("拱北口岸店", "海蓝精华面霜 60ml", "60ml", "¥2380.00", "¥368.00")));
        tap(row(cart, "雅诗身体乳 200ml").findViewById(R.id.increase_iv));
        waitFor(() -> "合计：¥2916.0".equals(total(scan)));
        picture(cart.getRootView(), "scan-cart");

        tap(cart.findViewById(R.id.settle_tv));
        Activity page = awaitNext();
        assertTrue(page instanceof U1CityWebViewActivity);
        WebPageBean bean = (WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(bean.getWebPageUrl(), bean.getWebPageUrl().endsWith("/pay/tradeCheck"));
        String form = bean.getPostKeyValue();
        assertTrue(form, form.contains("&storeId=1&") && form.contains("&isFromScanShopCart=1&"));

        // the hosted check-out page submits the order, then closes itself
        int orders = server.shop.list("orders").size();
        submitPage("/pay/tradeSubmit", form);
        assertEquals(orders + 1, server.shop.list("orders").size());
        JsonObject order = server.shop.list("orders").get(orders).getAsJsonObject();
        assertEquals("1", order.get("storeId").getAsString());
        assertEquals("5", order.get("deliveryType").getAsString());
        assertEquals("2916.00", order.get("payment").getAsString());
        assertEquals(0, scanCart("1").size());
        assertEquals(mainCart, server.shop.where("carts", "customerId", "1001").size());
        callPage((WebView) page.findViewById(R.id.webview), "android", "clickOnAndroid", 4, "");
        settle(200);
        assertTrue(page.isFinishing());
        controller.pause().resume();
        waitFor(() -> scan.findViewById(R.id.settle_bar_cl).getVisibility() == View.GONE);
    }

    /** Far from every store the customer picks a store by city; bar codes can be typed in. */
    @Test
    public void storeIsChosenByCityAndCodesTypedIn() throws Exception {
        ScanBuyActivity scan = openAt(23.129, 113.264);
        waitFor(() -> dialog(MaterialDialog.class) != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("附近没有门店"));
        dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        settle(300);
        View stores = dialog().getWindow().getDecorView();
        assertTrue(texts(stores).toString(), texts(stores).containsAll(Arrays.asList("广州市", "暂无门店~")));

        tap(stores.findViewById(R.id.choose_city_tv));
        Activity cities = next();
        assertTrue(cities instanceof ChooseCityActivity);
        awaitText(screen(cities), "广东省");
        tap(screen(cities), "广东省");
        tap(screen(cities), "珠海市");
        assertTrue(cities.isFinishing());
        awaitText(stores, "横琴口岸店");
        assertTrue(texts(stores).containsAll(Arrays.asList("珠海市", "全部", "香洲区", "拱北口岸店")));
        assertEquals(null, text(stores, "九洲港店"));
        tap(stores, "横琴口岸店");
        awaitText(screen(scan), "横琴口岸店");

        settle(1100);
        tap(scan.findViewById(R.id.barcode_ctv));
        MaterialDialog input = (MaterialDialog) dialog();
        input.getInputEditText().setText("6900000000007");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        awaitToast("本店没有该条码的商品");
        settle(1100);
        tap(scan.findViewById(R.id.barcode_ctv));
        input = (MaterialDialog) dialog();
        input.getInputEditText().setText("6901200200235");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> scanCart("2").size() == 1);
        assertEquals("2002", scanCart("2").get(0).get("localItemId").getAsString());
    }

    /** A store's scan cart takes no more than the stock. */
    @Test
    public void stockLimitsTheScanCart() throws Exception {
        ScanBuyActivity scan = openAt(22.2190, 113.5480);
        awaitText(screen(scan), "拱北口岸店");
        // the 1L bottle: two in stock
        showCamera(scan, barCode("6901201000339"), () -> scanCart("1").size() == 1);
        // it flies into the cart first
        awaitText(screen(scan), "轩尼XO 1L");
        tap(scan.findViewById(R.id.cart_icon_iv));
        View cart = dialog().getWindow().getDecorView();
        awaitText(cart, "轩尼XO 1L");
        tap(row(cart, "轩尼XO 1L").findViewById(R.id.increase_iv));
        waitFor(() -> "2".contentEquals(((TextView) row(cart, "轩尼XO 1L").findViewById(R.id.num_tv)).getText()));
        settle(1100);
        tap(row(cart, "轩尼XO 1L").findViewById(R.id.increase_iv));
        awaitToast("库存不足，仅剩2件");
        assertEquals(2, scanCart("1").get(0).get("num").getAsInt());
        // the list's 购物车 button closes it
        touch(cart, "购物车");
        waitFor(() -> dialog() == null);
    }
}
