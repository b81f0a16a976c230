/*
 * Robolectric tests drive the customer's own service cards against a fake shop server. The tests
 * cover the usable and voided lists, a card's detail with its pay code and barcode, its usage
 * record and the stores of a service. A store's till is played by calling `Cards.redeem` on the
 * server with the pay code the card shows. After that, the result screen, the usage list and the
 * server's use count are checked. `payCode` reads the card's current pay code from the server's
 * records, and the tests poll it until one exists.
 */
package app.zalletix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.pay.scanPay.BarCodeActivity;
import app.zalletix.view.storeService.myCard.MyServiceCardActivity;
import app.zalletix.view.storeService.myCard.myoncecard.CardApplyStoreActivity;
import app.zalletix.view.storeService.myCard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.view.storeService.myCard.myoncecard.UsageRecordActivity;
import app.zalletix.view.storeService.myCard.myoncecard.VerifyResultActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;

import shopserver.Cards;

/** My cards, a card's pay code taken at a store's till, its usage and stores. */
public class MyCardsTest extends ServicesTestBase {

    @Test
    public void aStoreTakesTheCardsPayCodeForOneUse() throws Exception {
        loginAs("13800000001");
        MyServiceCardActivity cards = open(MyServiceCardActivity.class, new Intent());
        await(cards, "面部护理10次卡");
        assertTrue(texts(root(cards)).contains("礼品包装3次卡"));
        // The SPA card does not show among usable cards; it shows on the 已失效 list in the next
        // test.
        assertNull(find(root(cards), "香氛SPA5次卡"));
        inRow(root(cards), "面部护理10次卡", R.id.my_card_iv).performClick();

        MyOnceCardDetailActivity card = (MyOnceCardDetailActivity) awaitNext();
        // 剩余8次 on this 10-use card means two uses so far. The redemption below makes three,
        // matching the three usage rows and `used == 3` checked later.
        await(card, "剩余8次");
        // The test waits until the server holds an active pay code for the card, so the till has a
        // code to take.
        waitFor(() -> payCode("880001") != null);
        tap(card, R.id.llyt_show_code);
        settle(500);
        // the till scans the code the customer shows and takes one use of the service
        Cards.redeem(server.shop, payCode("880001"), "951", "1");
        VerifyResultActivity result = (VerifyResultActivity) awaitNext();
        await(result, "核销成功");
        assertTrue(texts(root(result)).contains("专业肌肤检测"));

        tap(card, R.id.tv_record);
        UsageRecordActivity usage = (UsageRecordActivity) awaitNext();
        await(usage, "专业肌肤检测");
        List<String> shown = texts(root(usage));
        assertEquals(3, shown.stream().filter("专业肌肤检测"::equals).count());
        assertEquals(3, server.shop.find("customerCards", "cardNo", "880001")
                .getAsJsonArray("services").get(0).getAsJsonObject().get("used").getAsInt());
    }

    @Test
    public void voidCardsBarCodeAndTheStoresOfAService() throws Exception {
        loginAs("13800000001");
        MyServiceCardActivity cards = open(MyServiceCardActivity.class, new Intent());
        await(cards, "面部护理10次卡");
        touch(root(cards), "已失效");
        MyServiceCardActivity invalid = (MyServiceCardActivity) awaitNext();
        await(invalid, "香氛SPA5次卡");
        assertTrue(texts(root(invalid)).contains("已失效"));

        Intent toCard = new Intent();
        toCard.putExtra("CARD_NO", "880001");
        MyOnceCardDetailActivity card = open(MyOnceCardDetailActivity.class, toCard);
        await(card, "专业肌肤检测");
        // The barcode's drawable is set once the code has loaded, so the test waits before opening
        // the barcode screen.
        waitFor(() -> ((ImageView) card.findViewById(R.id.iv_bar_code)).getDrawable() != null);
        tap(card, R.id.tv_to_bar_code);
        Intent bar = started();
        assertEquals(BarCodeActivity.class.getName(), screen(bar));
        // The barcode screen is given the same active pay code the server holds.
        assertEquals(payCode("880001"), bar.getStringExtra("code"));

        tap(root(card), "专业肌肤检测");
        CardApplyStoreActivity stores = (CardApplyStoreActivity) awaitNext();
        await(stores, "拱北口岸店");
        // Only the stores for this service are listed; 横琴口岸店 is not among them.
        assertNull(find(root(stores), "横琴口岸店"));
    }

    @Test
    public void cardsVoidedMeanwhileLeaveTheListOnItsNextPull() throws Exception {
        loginAs("13800000001");
        MyServiceCardActivity cards = open(MyServiceCardActivity.class, new Intent());
        await(cards, "面部护理10次卡");
        // the shop voids the customer's two usable cards; the customer pulls the list again
        server.shop.find("customerCards", "cardNo", "880001").addProperty("status", 2);
        server.shop.find("customerCards", "cardNo", "880002").addProperty("status", 2);
        ((SmartRefreshLayout) cards.findViewById(R.id.refreshLayout)).autoRefresh();
        await(cards, "暂时没有任何卡哟~");
        assertNull(find(root(cards), "面部护理10次卡"));
    }

    /** The pay code the card shows now, or null. */
    private String payCode(String cardNo) {
        for (JsonElement e : server.shop.where("cardPayCodes", "cardNo", cardNo)) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("status").getAsInt() == 0) {
                return code.get("paymentCode").getAsString();
            }
        }
        return null;
    }
}
