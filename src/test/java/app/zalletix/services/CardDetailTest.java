/*
 * Robolectric tests open a service card's detail screen against a fake shop server and check what
 * it shows. They cover its services and their stores, the sold-out, low-stock and no-service
 * cases, and a purchase. The purchase runs through the quantity dialog and a hosted check-out
 * page. The test posts the page's form to the server itself and then calls the page's JavaScript
 * bridge with the order number, as the page's script would. `at` and `tapIn` help with the dialog,
 * which is reached through its window and not through the activity.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.view.storeService.cardarea.ServiceCardAreaActivity;
import app.zalletix.view.storeService.myCard.MyServiceCardActivity;
import app.zalletix.view.storeService.myCard.myoncecard.CardApplyStoreActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A card's detail, its services and stores, and buying it through the hosted check-out. */
public class CardDetailTest extends ServicesTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void customerBuysTwoCardsThroughTheCheckOutPage() throws Exception {
        loginAs("13800000001");
        CardDetailActivity detail = open(CardDetailActivity.class, withCard("964"));
        await(detail, "礼品包装3次卡");
        List<String> shown = texts(root(detail));
        assertTrue(shown.toString(), shown.contains("已售 3"));
        assertTrue(shown.contains("礼品包装"));
        assertTrue(shown.contains("3次"));

        tap(detail, R.id.buy_btn);
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The plus button raises the count to two, which is why two cards are bought below.
        tapIn(sku, R.id.iv_dialog_add);
        // 确定 lies inside the window, and 库存 right of the card's picture
        View ok = sku.findViewById(R.id.btn_dialog_bugnow);
        // The confirm button must be shown, and its bottom edge must lie within the dialog
        // window's height.
        assertTrue(ok.isShown() && at(ok)[1] + ok.getHeight() <= sku.getHeight());
        View card = sku.findViewById(R.id.card_view);
        // The stock label's left edge must be at or right of the card picture's right edge.
        assertTrue(at(sku.findViewById(R.id.tv_dialog_stock))[0] >= at(card)[0] + card.getWidth());
        tapIn(sku, R.id.btn_dialog_bugnow);
        U1CityWebViewActivity web = (U1CityWebViewActivity) awaitNext();
        WebPageBean page = (WebPageBean) web.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        assertEquals(server.url() + "/cardPay/cardOrderCheck", page.getWebPageUrl());

        // the hosted page: its submit pays the order from the wallet, its script hands the app the order
        String next = submitPage("/cardPay/cardOrderSubmit", page.getPostKeyValue());
        String orderNo = next.substring(next.indexOf("orderNo=") + "orderNo=".length());
        // Calls method `clickOnAndroid` on the web view's JavaScript interface `android`, with 9
        // and the order number.
        callPage(web.findViewById(R.id.webview), "android", "clickOnAndroid", 9, orderNo);
        Intent success = started();
        assertEquals(PaySucceedActivity.class.getName(), screen(success));
        assertEquals(orderNo, success.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO"));
        // The order produced one customer card record per card bought.
        assertEquals(2, server.shop.where("customerCards", "orderNo", orderNo).size());
        assertEquals("102.00", customer("13800000001").get("accountBalance").getAsString());

        // the result page shows the card part: the cards' validity and the way to my cards
        PaySucceedActivity result = open(PaySucceedActivity.class, success);
        // The result screen is awaited until it shows the validity date the server stored for the
        // order's card.
        await(result, server.shop.find("customerCards", "orderNo", orderNo).get("validDate").getAsString());
        assertTrue(texts(root(result)).containsAll(java.util.Arrays.asList("服务卡购买成功", "有效期至：")));
        tap(result, R.id.card_check_btn);
        assertEquals(MyServiceCardActivity.class.getName(), screen(started()));
    }

    @Test
    public void theCardsServicesAndTheirStoresAreListed() throws Exception {
        loginAs("13800000001");
        CardDetailActivity detail = open(CardDetailActivity.class, withCard("962"));
        await(detail, "香氛定制");
        tap(detail, R.id.ll_card_content);
        CardContentListActivity contents = (CardContentListActivity) awaitNext();
        await(contents, "礼品包装");
        assertTrue(texts(root(contents)).contains("价值 ¥88.00"));
        inRow(root(contents), "香氛定制", R.id.tv_card_shop).performClick();
        CardApplyStoreActivity stores = (CardApplyStoreActivity) awaitNext();
        await(stores, "九洲港店");
        assertTrue(texts(root(stores)).contains("拱北口岸店"));
        assertTrue(texts(root(stores)).contains("横琴口岸店"));
    }

    @Test
    public void aSoldOutCardCannotBeBoughtAndStockLimitsTheCount() throws Exception {
        loginAs("13800000001");
        CardDetailActivity soldOut = open(CardDetailActivity.class, withCard("963"));
        await(soldOut, "已售罄");
        assertFalse(soldOut.findViewById(R.id.buy_btn).isEnabled());

        // Stock is set to 1, so the detail offers 立即购买. It is then dropped to 0 before confirming,
        // so the server refuses the order and reports 0 left.
        server.shop.find("onceCards", "cardId", "964").addProperty("stockCount", 1);
        CardDetailActivity detail = open(CardDetailActivity.class, withCard("964"));
        await(detail, "立即购买");
        server.shop.find("onceCards", "cardId", "964").addProperty("stockCount", 0);
        tap(detail, R.id.buy_btn);
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_dialog_bugnow);
        awaitToast("库存不足，仅剩0张");
    }

    @Test
    public void aCardWithNoServiceOnSaleSendsBackToTheZone() throws Exception {
        loginAs("13800000001");
        // Service 954 is taken off sale (status 0), which leaves card 963 with no service on sale.
        server.shop.find("services", "serviceId", "954").addProperty("status", 0);
        open(CardDetailActivity.class, withCard("963"));
        tap(awaitDialog("次卡内暂无有效服务\n去看看其他次卡").getWindow().getDecorView(), "返回卡专区");
        assertEquals(ServiceCardAreaActivity.class.getName(), screen(started()));
    }

    private static Intent withCard(String cardId) {
        Intent intent = new Intent();
        intent.putExtra("cardId", cardId);
        return intent;
    }

    /**
     * Returns the view's x and y within its window.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * Lets 1100 ms pass before clicking the view with that id found under `root`.
     */
    private static void tapIn(View root, int id) throws Exception {
        elapse(1100);
        root.findViewById(id).performClick();
    }
}
