package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.bargain.KeepBargainDialog;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** My bargain's progress, friends' cuts on the shared page, and buying it. */
public class BargainProgressTest extends BargainScreens {

    /** A bargain not shared yet opens with the share panel; each friend's cut on the hosted page
     * takes the stand-in's part of what is left, shown after a refresh; a friend cuts once; the
     * last cut the activity asks for reaches the floor price and no more are taken. */
    @Test
    public void friendsCutDownToTheFloor() throws Exception {
        Activity list = fromHomeIcon("13800000002", "砍价");
        await(list, "雅诗小棕瓶精华 50ml");
        row(root(list), "雅诗小棕瓶精华 50ml").findViewById(R.id.title_normal_button_tv).performClick();
        waitFor(() -> dialog() instanceof KeepBargainDialog && dialog().isShowing());
        dialog().findViewById(R.id.bargain_tv).performClick();
        Activity detail = awaitNext();
        await(detail, "已砍 130.33元,  还差260.67元");
        assertTrue(texts(root(detail)).contains("再邀请4位好友帮砍即可砍至底价"));
        showing("您已砍130.33元，赶快分享好友帮砍吧~").dismiss();

        assertTrue(submitPage("/bargainHelp", "myBargainId=9003&customerId=1001").endsWith("/bargainDetail?myBargainId=9003"));
        refresh(detail);
        await(detail, "已砍 234.60元,  还差156.40元");
        assertTrue(texts(row(root(detail), "张三")).contains("砍掉104.27元"));
        refused("myBargainId=9003&customerId=1001", "你已经帮TA砍过了");

        for (int friend = 1101; friend <= 1103; friend++) {
            JsonObject c = new JsonObject();
            c.addProperty("customerId", friend);
            c.addProperty("userNick", "好友" + friend);
            server.shop.list("customers").add(c);
            submitPage("/bargainHelp", "myBargainId=9003&customerId=" + friend);
        }
        refresh(detail);
        await(detail, "已砍 391.00元,  支付399.00元即可拿到商品");
        assertEquals(391.0, server.shop.find("customerBargains", "bargainDetailId", "9003").get("hasBargainAmount").getAsDouble(), 0);
        refused("myBargainId=9003&customerId=1002", "该砍价已结束");
    }

    /** A bargain at the floor goes to the hosted bargain check-out; its submit orders the goods at
     * the floor price, the page goes on to pay it and its script opens the order; the bargain
     * then waits for payment, and ordering again pays the same order. */
    @Test
    public void bargainAtTheFloorIsBoughtOnTheHostedPage() throws Exception {
        Activity mine = fromMemberGrid("13800000001", "我的砍价");
        await(mine, "香奈丝绒口红");
        row(root(mine), "香奈丝绒口红").performClick();
        Activity detail = awaitNext();
        await(detail, "前往支付");
        tap(root(detail), "前往支付");
        Activity page = awaitNext();
        assertTrue(page instanceof U1CityWebViewActivity);
        WebPageBean bean = (WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(bean.getWebPageUrl(), bean.getWebPageUrl().endsWith("/bargainPay/bargainOrderCheck"));
        assertTrue(bean.getPostKeyValue(), bean.getPostKeyValue().startsWith("myBargainId=9001"));

        int orders = server.shop.list("orders").size();
        String next = submitPage("/bargainPay/bargainOrderSubmit", bean.getPostKeyValue());
        JsonObject order = server.shop.list("orders").get(orders).getAsJsonObject();
        assertEquals("199.00", order.get("payment").getAsString());
        assertEquals("香奈丝绒口红", order.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString());
        String orderId = order.get("orderId").getAsString();
        assertEquals(orderId, server.shop.find("customerBargains", "bargainDetailId", "9001").get("orderId").getAsString());

        WebView web = page.findViewById(R.id.webview);
        pageGoesTo(web, next);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/pay/payOrder?tradeId=" + orderId));
        callPage(web, "android", "clickOnAndroid", 12, orderId);
        Intent shown = awaitStarted();
        assertEquals(OrderDetailNewActivity.class.getName(), screen(shown));
        assertEquals(orderId, shown.getStringExtra("order_id"));

        refresh(detail);
        await(detail, "订单已提交，请尽快支付");
        assertEquals(next, submitPage("/bargainPay/bargainOrderSubmit", bean.getPostKeyValue()));
        assertEquals(orders + 1, server.shop.list("orders").size());
    }

    /** A bargain still above the floor cannot be ordered; the page shows why. */
    @Test
    public void bargainAboveTheFloorIsNotOrdered() throws Exception {
        int orders = server.shop.list("orders").size();
        try {
            submitPage("/bargainPay/bargainOrderSubmit", "myBargainId=9003");
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("还未砍至底价，暂不能下单"));
        }
        assertEquals(orders, server.shop.list("orders").size());
    }

    /** The user's pull on the list. */
    private static void refresh(Activity detail) throws Exception {
        ((SmartRefreshLayout) detail.findViewById(R.id.refresh_layout)).autoRefresh();
        settle(600);
    }

    private void refused(String form, String message) throws Exception {
        try {
            submitPage("/bargainHelp", form);
            fail();
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
