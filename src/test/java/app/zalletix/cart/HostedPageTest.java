package app.zalletix.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.shopcart.ShopCartActivity;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The hosted-page container, its routing to native screens and its JavaScript bridges. */
public class HostedPageTest extends CartScreens {

    /** The register protocol opens in the container; the page names itself through local_obj,
     * a link off the site stays in the page, a link to goods opens the native goods screen, and
     * android.clickOnAndroid opens the cart screen and closes the page. */
    @Test
    public void pageTalksToApp() throws Exception {
        loginAs("13800000002");
        Activity login = launch(LoginActivity.class);
        login.findViewById(R.id.protocol_tv).performClick();
        Activity page = awaitNext();
        assertTrue(page instanceof U1CityWebViewActivity);
        WebView web = page.findViewById(R.id.webview);
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("用户注册协议", title.getText().toString());

        // loaded, the app asks the page for its title; the page answers with its document's title
        settle(200);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource("));
        String url = server.url() + "/ldyUserRegister";
        callPage(web, "local_obj", "showSource", 1, documentTitle(url));
        settle(200);
        assertEquals("/ldyUserRegister", title.getText().toString());

        // a link off the site opens in the page itself
        pageGoesTo(web, "https://example.org/help");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://example.org/help?appType=android"));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // a link of the page to goods of the shop opens them natively; the page stays
        pageGoesTo(web, server.url() + "/businessItemDetail?businessItemId=2003&storeId=2");
        Intent goods = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2003", goods.getStringExtra("itemId"));
        assertEquals("2", goods.getStringExtra("storeId"));

        // the page's script: type 10 opens the cart of that shop and store, on a screen of its own
        assertEquals(1, callPage(web, "android", "clickOnAndroid", 10, "{\"businessId\":\"1001\",\"storeId\":\"3\"}"));
        Activity cart = awaitNext();
        assertTrue(cart instanceof ShopCartActivity);
        assertEquals("3", cart.getIntent().getStringExtra("storeId"));
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("香奈丝绒口红"));

        assertEquals(-1, callPage(web, "android", "clickOnAndroid", 4, ""));
        settle(200);
        assertTrue(page.isFinishing());
    }

    /** A store's home page, opened from the customer's favourite stores, shows it favoured;
     * the heart takes it out of the favourites and puts it back. */
    @Test
    public void storePageFavour() throws Exception {
        loginAs("13800000001");
        JsonObject favour = new JsonObject();
        favour.addProperty("customerId", "1001");
        favour.addProperty("businessId", "1001");
        server.shop.list("favorBusinesses").add(favour);
        UIHelper.startShopHome(app(), "1001", "1", true);
        Activity page = awaitNext();
        WebView web = page.findViewById(R.id.webview);
        assertTrue(((WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl()
                .contains("/home?tmallShopId=1001&location=&storeId=1"));
        View heart = page.findViewById(R.id.iv_head_store);
        settle(200);
        touch(page.getWindow().getDecorView(), "收藏");
        waitFor(() -> server.shop.list("favorBusinesses").size() == 0
                && !((WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN")).isStore());
        settle(700);
        heart.performClick();
        waitFor(() -> server.shop.where("favorBusinesses", "customerId", "1001").size() == 1);
    }

    /** A page that asks where the device is learns it only after the user allows it. */
    @Test
    public void pageAsksTheUserBeforeLocating() throws Exception {
        launch(LoginActivity.class).findViewById(R.id.protocol_tv).performClick();
        WebView web = awaitNext().findViewById(R.id.webview);
        Boolean[] allowed = new Boolean[1];
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(server.url(), (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(null, allowed[0]);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "允许").performClick();
        settle(100);
        assertEquals(true, allowed[0]);
    }

    /** The title of the page the stand-in serves at that address. */
    private static String documentTitle(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String html = s.useDelimiter("\\A").next();
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }
}
