/*
 * Drives the member's coupon screens end to end against the test shop server, changing server.shop
 * data and reading it back to check what the app sent. The tests cover the current and history
 * lists with their type menu, a coupon's detail with its stores and goods, welfare coupons that
 * gain receivers, grabbing the guide's welfare coupons, a retry row when a page fails to load, and
 * taking a coupon on a product page. coupons() opens the list from the me tab. list() finds the
 * RecyclerView of the ViewPager's current page, and open() and row() find a row by the exact text
 * of one of its views.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.coupon.FuVoucherReceiveDetailActivity;
import app.zalletix.view.coupon.RobWelfareActivity;
import app.zalletix.view.coupon.VoucherApplyStoreActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.product.productList.TicketToGoodsListActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

public class CouponsTest extends MemberTestBase {

    /** The member's current and history coupons, narrowed by the type menu. */
    @Test
    public void listsCurrentAndHistoryCouponsByType() throws Exception {
        Activity coupons = coupons("13800000001");
        assertTrue(seen(coupons, "香水专区9折"));
        shot(coupons, "coupons");
        touch(coupons.getWindow().getDecorView(), "说明");
        // 说明 starts a web page screen whose intent carries a WebPageBean under WEB_PAGE_BEAN. The
        // URL is also the assertion message, so a failure prints it.
        WebPageBean intro = (WebPageBean) shadowOf(app()).getNextStartedActivity().getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(intro.getWebPageUrl(), intro.getWebPageUrl().contains("/djqIntroduce?"));
        TabLayout tabs = coupons.findViewById(R.id.tab_layout);
        // Tab 1 holds the history coupons, and both must appear.
        tabs.getTabAt(1).select();
        waitFor(() -> seen(coupons, "春节代金券") && seen(coupons, "金卡专享券"));

        // Going back to tab 0 first makes the type filter act on the current coupons.
        tabs.getTabAt(0).select();
        coupons.findViewById(R.id.toolbar_title).performClick();
        settle(200);
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        RecyclerView types = menu.getContentView().findViewById(R.id.coupon_type_rv);
        // The third row of the type menu is chosen. The title still reads 优惠券, 会员升级礼券 must leave
        // the list, and 香水专区9折 must stay.
        types.getChildAt(2).performClick();
        assertEquals("优惠券", text(coupons.getWindow().getDecorView(), R.id.toolbar_title));
        waitFor(() -> !seen(coupons, "会员升级礼券"));
        assertTrue(seen(coupons, "香水专区9折"));
    }

    /** A coupon's detail shows its code and opens its stores and goods. */
    @Test
    public void couponDetailOpensItsStoresAndGoods() throws Exception {
        Activity coupons = coupons("13800000001");
        Activity detail = open(coupons, "香水专区9折");
        assertEquals(VoucherDetailNewActivity.class, detail.getClass());
        // The coupon code appears only after the detail's data arrives.
        waitFor(() -> seen(detail, "860210010002"));
        shot(detail, "coupon-detail");

        detail.findViewById(R.id.limit_store_rl).performClick();
        Activity stores = next();
        assertEquals(VoucherApplyStoreActivity.class, stores.getClass());
        waitFor(() -> seen(stores, "九洲港店"));
        assertTrue(seen(stores, "拱北口岸店"));
        // The absent 横琴口岸店 shows that the list holds only the coupon's own stores, not every
        // store.
        assertFalse(seen(stores, "横琴口岸店"));

        settle(1100);
        detail.findViewById(R.id.limit_range_rl).performClick();
        Activity goods = next();
        assertEquals(TicketToGoodsListActivity.class, goods.getClass());
        waitFor(() -> seen(goods, "香奈可可小姐香水 50ml"));
        assertTrue(seen(goods, "香奈五号香水 100ml"));
        // Likewise, goods outside the coupon's range must not be listed.
        assertFalse(seen(goods, "轩尼XO 1L"));
    }

    /** Friends who receive a shared welfare coupon raise its value and are listed. */
    @Test
    public void welfareCouponGrowsWithItsReceivers() throws Exception {
        // a friend receives the shared coupon on its hosted page
        submitPage("/coupon/vacToGet", "couponDetailId=8605&mobile=13800000001");
        Activity coupons = coupons("13800000002");
        waitFor(() -> seen(coupons, "40"));
        // narrowed to welfare coupons, the list offers their rules
        coupons.findViewById(R.id.toolbar_title).performClick();
        settle(200);
        RecyclerView types = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.coupon_type_rv);
        types.getChildAt(4).performClick();
        coupons.findViewById(R.id.activity_rule_tv).performClick();
        Dialog rules = dialogWith("活动规则");
        // toString joins the dialog's texts, so a phrase inside a longer line still matches, which
        // List.contains would not do.
        assertTrue(texts(rules.getWindow().getDecorView()).toString().contains("每位好友成功领取后"));
        tapText(rules.getWindow().getDecorView(), "关闭");
        assertFalse(rules.isShowing());
        waitFor(() -> seen(coupons, "导购福利券"));
        Activity detail = open(coupons, "导购福利券");
        // Two receivers are expected, 138****0001 from the page submit above and 138****0003, so
        // the receive info must mention 2.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.receive_info).contains("2"));
        settle(1100);
        detail.findViewById(R.id.receive_info_rl).performClick();
        Activity receivers = next();
        assertEquals(FuVoucherReceiveDetailActivity.class, receivers.getClass());
        waitFor(() -> seen(receivers, "138****0001"));
        assertTrue(seen(receivers, "138****0003"));
        shot(receivers, "welfare-receivers");
        // submitPage reports a refused page as an AssertionError carrying the page's message. If
        // the page accepts, the IllegalStateException is not caught here and fails the test.
        try {
            submitPage("/coupon/vacToGet", "couponDetailId=8605&mobile=13800000001");
            throw new IllegalStateException("taken twice");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().contains("您已领取过该优惠券"));
        }
    }

    /** The member grabs the guide's welfare coupons, each once while any are left. */
    @Test
    public void grabsTheGuidesWelfareCoupons() throws Exception {
        loginAs("13800000001");
        // Builds the grab screen directly with its intent and runs it through setup instead of
        // navigating to it.
        Activity rob = Robolectric.buildActivity(RobWelfareActivity.class, new Intent(app(), RobWelfareActivity.class)).setup().get();
        waitFor(() -> seen(rob, "导购专享福利"));
        shot(rob, "rob-welfare");
        row(rob, "导购福利券").findViewById(R.id.get_coupon_tv).performClick();
        waitFor(() -> "抢福利成功~".equals(toast()));
        assertTrue(seen(rob, "已抢券"));
        // Two records of coupon 8105 are expected in all, that is 2 - 1 = 1: one already in the
        // data and the one this grab adds.
        assertEquals(1, server.shop.where("customerCoupons", "couponId", "8105").size() - 1);

        // the last one of the other coupon goes to someone else meanwhile
        server.shop.list("customerCoupons").add(new com.google.gson.JsonParser().parse(
                "{\"recordId\":\"1\",\"couponId\":\"8106\",\"customerId\":1003,\"status\":0}"));
        row(rob, "导购专享福利").findViewById(R.id.get_coupon_tv).performClick();
        waitFor(() -> "您来晚了，福利已被抢完了".equals(toast()));
    }

    /** The next page of welfare coupons fails to come: the list's end offers to try again. */
    @Test
    public void aWelfarePageThatFailsOffersARetry() throws Exception {
        JsonObject offered = server.shop.find("coupons", "couponId", "8105");
        // Ten copies of coupon 8105, with ids "81" + (50 + i), so 8150 to 8159, and titles 导购加送券0
        // to 导购加送券9, make the list long enough to need another page.
        for (int i = 0; i < 10; i++) {
            JsonObject more = offered.deepCopy();
            more.addProperty("couponId", "81" + (50 + i));
            more.addProperty("title", "导购加送券" + i);
            server.shop.list("coupons").add(more);
        }
        loginAs("13800000001");
        Activity rob = Robolectric.buildActivity(RobWelfareActivity.class, new Intent(app(), RobWelfareActivity.class)).setup().get();
        waitFor(() -> seen(rob, "导购福利券"));
        // The failure is set up only after the first page shows, so only the next page request
        // fails.
        server.on("EasySupport.GetConponaWelfareList", call -> {
            throw new ShopServer.ApiError("服务器繁忙");
        });
        RecyclerView list = rob.findViewById(R.id.recycler_view);
        // Scrolling to the last row asks for the next page, and the list's footer then turns into
        // the retry row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> seen(rob, "加载失败，请点我重试"));
    }

    /** A coupon taken on the product page joins the member's current coupons, once. */
    @Test
    public void couponTakenOnTheProductPageJoinsMyCoupons() throws Exception {
        loginAs("13800000002");
        UIHelper.startGoodsDetail(app(), "2005", "1");
        Activity page = next();
        waitFor(() -> seen(page, "满500可用"));
        page.findViewById(R.id.pro_detail_coupon_ll).performClick();
        Dialog list = dialogWith("立即领取");
        tapText(list.getWindow().getDecorView(), "立即领取");
        // The text includes a trailing space because contains needs an exact element.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("已领取 "));
        // Exactly one record of coupon 8002 shows the take was stored once.
        assertEquals(1, server.shop.where("customerCoupons", "couponId", "8002").size());

        Activity coupons = coupons("13800000002");
        waitFor(() -> seen(coupons, "全场通用"));
    }

    /**
     * Opens the coupon list from the me tab of that mobile. It waits until the current page's list
     * exists and has rows; list() may return null before that.
     */
    private Activity coupons(String mobile) throws Exception {
        meTab(mobile).findViewById(R.id.my_coupon_ll).performClick();
        Activity coupons = next();
        waitFor(() -> list(coupons) != null && list(coupons).getChildCount() > 0);
        return coupons;
    }

    /**
     * The ViewPager's children are not kept in page order, so the current page is the child whose
     * left edge equals currentItem × pager width. For example, item 1 on a 720 px pager is the
     * child at 720. Returns null if no child sits there.
     */
    private static RecyclerView list(Activity screen) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page.findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Only rows that are currently laid out are searched. The first match is clicked and the
     * screen it starts is returned.
     */
    private static Activity open(Activity coupons, String title) {
        RecyclerView list = list(coupons);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
                return next();
            }
        }
        throw new AssertionError("no " + title);
    }

    /**
     * Searches the screen's single recycler_view. The failure message lists every text the list
     * holds.
     */
    private static View row(Activity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + title + " in " + texts(list));
    }

    /**
     * Matches the exact text of a view anywhere in the window. It is also used by other tests in
     * this package.
     */
    static boolean seen(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }
}
