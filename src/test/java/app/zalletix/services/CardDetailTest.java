package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.view.storeService.myCard.myoncecard.CardApplyStoreActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Cards;

/** Job 79: a card's detail, its services and stores, and buying it through the hosted check-out. */
public class CardDetailTest extends ServicesTestBase {

    @Test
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
        tapIn(sku, R.id.iv_dialog_add);
        tapIn(sku, R.id.btn_dialog_bugnow);
        Intent toPage = started();
        assertEquals(U1CityWebViewActivity.class.getName(), screen(toPage));
        WebPageBean page = (WebPageBean) toPage.getSerializableExtra("WEB_PAGE_BEAN");
        assertEquals(server.url() + "/cardPay/cardOrderCheck", page.getWebPageUrl());

        // the hosted page takes the order, pays it from the wallet and hands the app its number
        String orderNo = Cards.checkout(server.shop, "1001", page.getPostKeyValue());
        U1CityWebViewActivity web = open(U1CityWebViewActivity.class, toPage);
        WebView view = find(root(web), WebView.class);
        ((AndroidClickJsHandler) shadowOf(view).getJavascriptInterface("android")).clickOnAndroid(9, orderNo);
        Intent success = started();
        assertEquals(PaySucceedActivity.class.getName(), screen(success));
        assertEquals(orderNo, success.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO"));
        assertEquals(2, server.shop.where("customerCards", "orderNo", orderNo).size());
        assertEquals("102.00", customer("13800000001").get("accountBalance").getAsString());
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

        server.shop.find("onceCards", "cardId", "964").addProperty("stockCount", 1);
        CardDetailActivity detail = open(CardDetailActivity.class, withCard("964"));
        await(detail, "立即购买");
        server.shop.find("onceCards", "cardId", "964").addProperty("stockCount", 0);
        tap(detail, R.id.buy_btn);
        tapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_dialog_bugnow);
        awaitToast("库存不足，仅剩0张");
    }

    private static Intent withCard(String cardId) {
        Intent intent = new Intent();
        intent.putExtra("cardId", cardId);
        return intent;
    }

    private static void tapIn(View root, int id) throws Exception {
        elapse(1100);
        root.findViewById(id).performClick();
    }
}
