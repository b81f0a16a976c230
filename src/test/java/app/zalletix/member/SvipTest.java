/*
 * Drives the black-card membership area, a web page shown on the app's web view screen. The tests
 * act on the page through callPage, which calls its android interface, and pageGoesTo, which moves
 * it to a new address. url reads the starting address from the screen's WEB_PAGE_BEAN extra.
 * Member 13800000001 is not yet a member, and its WeChat payment fails. Member 13800000002 is a
 * member, sees the gift prompt and claims the gift from the success page.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.customer.MeGetGiftDialog;
import app.zalletix.view.pay.PayVipSuccessActivity;

import org.junit.Test;

public class SvipTest extends MemberTestBase {

    /** The member area's pay goes to the pay services, which are unreachable: no membership. */
    @Test
    public void payingTheMembershipByAPayServiceStaysUnpaid() throws Exception {
        View me = meTab("13800000001");
        assertEquals("黑卡会员", text(me, R.id.kai_tong_bg_tv));
        me.findViewById(R.id.ll_kaitong_hk).performClick();
        Activity area = next();
        WebView page = webView(area);
        assertTrue(url(area).contains("/home?tmallShopId=1001&storeId=1&fromType=5"));
        // the member area page asks the app to pay its order by WeChat
        callPage(page, "android", "clickOnAndroid", 15, "SV202405200002");
        waitFor(() -> "请先安装微信客户端".equals(toast()));
        // The shop's order keeps the status unpaid.
        assertEquals("unpaid", server.shop.find("svipOrders", "orderNo", "SV202405200002").get("status").getAsString());
    }

    /** A paid member sees the gift on the me tab, then claims it once from the success page. */
    @Test
    public void paidMemberClaimsTheGiftOnce() throws Exception {
        View me = meTab("13800000002");
        // For the paid member, the gift dialog opens on the Me tab with no tap; closing it leaves
        // the black-card badge showing.
        Dialog gift = dialog(MeGetGiftDialog.class);
        assertTrue(texts(gift.getWindow().getDecorView()).contains("您有一份开卡礼待领取"));
        gift.findViewById(R.id.me_get_gift_close_tv).performClick();
        assertEquals("黑卡会员", text(me, R.id.tv_black_card_member));

        me.findViewById(R.id.iv_check_privilege).performClick();
        Activity area = next();
        WebView page = webView(area);
        // the member area goes on to its payment success page
        pageGoesTo(page, url(area).replaceFirst("/home\\?", "/pay/payMemberSuccess?tradeNo=SV202401150001&"));
        Activity success = awaitNext();
        assertEquals(PayVipSuccessActivity.class, success.getClass());
        waitFor(() -> texts(success.getWindow().getDecorView()).contains("有效期至2030-01-14"));
        assertTrue(texts(success.getWindow().getDecorView()).contains("海蓝修护眼霜 15ml 体验装"));
        shot(success, "svip-success");
        // The success page's bottom button opens the web checkout, and the shop marks order 9301's
        // gift as claimed.
        success.findViewById(R.id.bottom_btn_ll).performClick();
        Activity checkout = awaitNext();
        assertEquals(U1CityWebViewActivity.class, checkout.getClass());
        assertTrue(server.shop.find("svipOrders", "orderId", "9301").get("giftClaimed").getAsBoolean());
    }

    /**
     * Reads the address the web screen was started with, from its serialized WEB_PAGE_BEAN extra.
     */
    private static String url(Activity page) {
        return ((WebPageBean) page.getIntent().getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
    }

    private static WebView webView(Activity screen) {
        return find(screen.getWindow().getDecorView());
    }

    /**
     * Returns the first WebView found depth first under view, or null when there is none; webView
     * passes that null on to its caller.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = find(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
