package app.zalletix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.cart.CartScreens;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The hosted pay page pays through the app (JavaScript android.clickOnAndroid). */
public class HostedPayTest extends CartScreens {

    /** After the hosted check-out, the page's Alipay button finds no Alipay: the order stays
     * unpaid and the app's pay screen opens on it as the failure page; the page's WeChat button
     * likewise; the page's "paid" leads to the result page, which asks the shop. */
    @Test
    public void hostedPageCallsPayment() throws Exception {
        View cart = openCartTab("13800000001");
        cart.findViewById(R.id.full_check_layout).performClick();
        waitFor(() -> total(cart).equals("¥6340.00"));
        footer(cart, R.id.settle_btn).performClick();
        Activity page = awaitNext();
        WebPageBean bean = (WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        String next = submitPage("/pay/tradeSubmit", bean.getPostKeyValue());
        WebView web = page.findViewById(R.id.webview);
        pageGoesTo(web, next);
        JsonObject order = server.shop.list("orders").get(server.shop.list("orders").size() - 1).getAsJsonObject();
        String orderNo = order.get("orderNo").getAsString();

        callPage(web, "android", "clickOnAndroid", 5, "{\"orderNo\":\"" + orderNo + "\",\"payBusinessType\":0,\"payType\":2}");
        Activity failed = awaitNext();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed instanceof PayNewActivity);
        assertEquals(1, failed.getIntent().getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0));
        waitFor(() -> texts(failed.getWindow().getDecorView()).contains("¥6340.00"));

        callPage(web, "android", "clickOnAndroid", 1, orderNo);
        assertTrue(awaitNext() instanceof PayNewActivity);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, order.get("status").getAsInt());

        callPage(web, "android", "clickOnAndroid", 9, orderNo);
        Activity result = awaitNext();
        assertTrue(result instanceof PaySucceedActivity);
        waitFor(() -> result.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
    }
}
