package app.zalletix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.promotion.DiscountPromotionActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The template modules of the home page, and the ad dispatcher behind banners and icons. */
public class HomeModulesTest extends HomeTest {

    @Test
    public void modulesShowTheStoresGoodsPromotionNewsVideoLivesServicesAndCards() throws Exception {
        MainActivity main = openHome("13800000001", "人气护肤");
        View root = main.getWindow().getDecorView();
        // the eleventh module comes with the second page, when the list reaches its end
        waitFor(() -> find(root, "彩妆口红") != null);
        List<String> shown = texts(root);
        for (String text : Arrays.asList("门店消息", "会员专享", "今日爆款", "香水指南",
                "雅诗身体乳 200ml", "¥368.00", "海蓝精华面霜 60ml", "海蓝修护眼霜 15ml", "雅诗小棕瓶精华 50ml",
                "香水限时特惠", "活动剩余", "香奈五号香水 100ml", "香奈可可小姐香水 50ml", "香奈丝绒口红", "原价：¥1380.00",
                "店铺视频", "直播频道", "香水专场直播", "直播中", "护肤小课堂", "口红试色预告",
                "到店服务", "专业肌肤检测", "礼品包装", "面部护理10次卡", "香氛SPA5次卡", "雅诗哑光口红")) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // the quick icon of store news counts the store's news and the shop's
        assertTrue(shown.contains("4"));
        // a quick icon shows the picture the shop serves for it
        ImageView logo = root.findViewById(R.id.item_quick_logo_iv);
        waitFor(() -> logo.getDrawable() != null);

        // the big-picture promotion: its title and countdown, its goods sliding left, a sold-out goods' mark
        waitFor(() -> find(root, "护肤品限时八折") != null);
        View promotion = row(root, "护肤品限时八折");
        TextView days = promotion.findViewById(R.id.tv_time_hour);
        waitFor(() -> days.isShown() && days.getText().toString().matches("\\d+"));
        assertTrue(texts(promotion).contains("活动剩余"));
        assertEquals(View.GONE, row(promotion, "海蓝活颜精华 30ml").findViewById(R.id.goods_state).getVisibility());
        assertNull(find(promotion, "资生盼丽风姿面霜 50ml"));
        swipeLeft(promotion.findViewById(R.id.recycler_view));
        waitFor(() -> find(promotion, "资生盼丽风姿面霜 50ml") != null);
        ImageView soldOut = row(promotion, "资生盼丽风姿面霜 50ml").findViewById(R.id.goods_state);
        Rect seen = new Rect();
        assertTrue(soldOut.getDrawable() != null && soldOut.getGlobalVisibleRect(seen) && seen.height() == soldOut.getHeight());
    }

    @Test
    public void bannerAdsOpenTheScreenOfTheirType() throws Exception {
        MainActivity main = openHome("13800000001", "人气护肤");
        ViewPager banner = (ViewPager) main.findViewById(R.id.ad_head_home_banner_bvp);
        // the banner's frame holds the pager at its top: no blank block above the pictures
        assertEquals(main.findViewById(R.id.ad_banner_pager_rl), banner.getParent());
        assertEquals(0, banner.getTop());

        tapBanner(banner, 0);
        Intent goods = started();
        assertEquals(ProDetailActivity.class.getName(), screen(goods));
        assertEquals("2001", goods.getStringExtra("itemId"));

        tapBanner(banner, 1);
        assertEquals(StoreHotNewsActivity.class.getName(), screen(started()));

        tapBanner(banner, 2);
        Intent custom = started();
        assertEquals(CustomPageActivity.class.getName(), screen(custom));
        assertEquals("710", custom.getStringExtra("templateId"));
        assertEquals("712", custom.getStringExtra("linkValues"));

        tapBanner(banner, 3);
        Intent article = started();
        assertEquals(U1CityWebViewActivity.class.getName(), screen(article));
        String url = ((WebPageBean) article.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.startsWith(server.url() + "/articleDetail?id=9001&storeId=1"));
    }

    /** Quick icons open a country pavilion, the delivery zones and N yuan for N items. */
    @Test
    public void quickIconsOpenThePavilionTheDeliveryZonesAndNYuan() throws Exception {
        MainActivity main = openHome("13800000001", "人气护肤");
        for (String[] icon : new String[][]{{"日本馆", "雅诗小棕瓶精华 50ml"}, {"极速达", "全城快送"},
                {"次日达", "今日下单，明日送达"}, {"N元任选", "香奈丝绒口红"}}) {
            tap(main.getWindow().getDecorView(), icon[0]);
            View screen = awaitNext().getWindow().getDecorView();
            try {
                waitFor(() -> find(screen, icon[1]) != null);
            } catch (AssertionError e) {
                throw new AssertionError(icon[0] + ": " + texts(screen));
            }
        }
    }

    @Test
    public void goodsOpenTheirPage() throws Exception {
        // 彩妆口红 slides its goods sideways
        server.shop.find("homeModules", "modularId", "6011").addProperty("modularStyle", "0");
        MainActivity main = openHome("13800000001", "人气护肤");
        View root = main.getWindow().getDecorView();
        tap(root, "雅诗身体乳 200ml");
        Intent goods = started();
        assertEquals(ProDetailActivity.class.getName(), screen(goods));
        assertEquals("2004", goods.getStringExtra("itemId"));
        assertEquals("1", goods.getStringExtra("storeId"));

        // a tap on a sliding card's picture opens its goods too
        waitFor(() -> find(root, "雅诗哑光口红") != null && row(root, "雅诗哑光口红").getId() == R.id.left_slide_goods_ll);
        View picture = row(root, "雅诗哑光口红").findViewById(R.id.goods_pic);
        while (!picture.hasOnClickListeners()) {
            picture = (View) picture.getParent();
        }
        picture.performClick();
        assertEquals("2008", started().getStringExtra("itemId"));

        // a big-picture promotion goods opens its page, the way to its cart
        View promotion = row(root, "护肤品限时八折");
        touch(promotion, "海蓝活颜精华 30ml");
        assertEquals("2011", started().getStringExtra("itemId"));
        // slid to its end: its last goods opens its own page too, the 查看更多 after it the promotion's list
        View more = null;
        for (int i = 0; i < 5 && !((more = text(promotion, "查看更多")) != null && shownWhole(more)); i++) {
            swipeLeft(promotion.findViewById(R.id.recycler_view));
        }
        assertTrue(more != null && shownWhole(more));
        touch(promotion, "海蓝浓缩精华 50ml");
        assertEquals("2012", started().getStringExtra("itemId"));
        touch(promotion, "查看更多");
        Intent list = started();
        assertEquals(DiscountPromotionActivity.class.getName(), screen(list));
        assertEquals("821", list.getStringExtra("promotionId"));
    }

    @Test
    public void aSlidingModuleWithFewGoodsShowsThemAll() throws Exception {
        // 彩妆口红 slides its two goods sideways and offers more: too few for a more card
        server.shop.find("homeModules", "modularId", "6011").addProperty("modularStyle", "0");
        server.shop.find("homeModules", "modularId", "6011").addProperty("isShowMore", 1);
        MainActivity main = openHome("13800000001", "人气护肤");
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, "雅诗哑光口红") != null && row(root, "雅诗哑光口红").getId() == R.id.left_slide_goods_ll);
    }

    @Test
    public void quickAddPutsGoodsWithoutSkusInTheCart() throws Exception {
        // goods whose price shows an operations label have no quick add, nor its word
        server.shop.find("goods", "localItemId", "2010").addProperty("memberPriceLabel", "会员特供");
        MainActivity main = openHome("13800000002", "洋酒香水");
        View root = main.getWindow().getDecorView();
        waitFor(() -> find(root, "会员特供") != null);
        assertNull(text(row(root, "[预售]轩尼XO 1L"), "加购"));
        // a finger on the 加购 word of the 洋酒香水 module works the button under it
        touch(row(root, "轩尼干邑 700ml"), "加购");
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean added = false;
        for (JsonElement line : server.shop.where("carts", "customerId", "1002")) {
            added |= "2009".equals(line.getAsJsonObject().get("localItemId").getAsString());
        }
        assertTrue(added);
    }

    @Test
    public void soldOutGoodsAreRefusedBeforeTheCart() throws Exception {
        server.shop.find("goods", "localItemId", "2004").addProperty("stockNum", 0);
        MainActivity main = openHome("13800000001", "人气护肤");
        int lines = server.shop.list("carts").size();
        cartIconOf(main, "雅诗身体乳 200ml").performClick();
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(lines, server.shop.list("carts").size());
    }

    @Test
    public void aRowOfFivePicturesRefreshedWithFourShowsFour() throws Exception {
        // a row of five pictures (ad style 9) leads the home page
        JsonObject row = new JsonObject();
        row.addProperty("modularId", "6013");
        row.addProperty("templateId", "701");
        row.addProperty("sort", 0);
        row.addProperty("modularType", 0);
        row.addProperty("modularStyle", 9);
        row.addProperty("modularTitle", "");
        row.addProperty("modularHeight", 100);
        row.addProperty("modularWidth", 750);
        JsonArray ads = new JsonArray();
        for (int i = 1; i <= 5; i++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("advertisementId", 60 + i);
            ad.addProperty("advertisementType", 2);
            ad.addProperty("title", "新品" + i);
            ad.addProperty("bannerUrl", "");
            ad.addProperty("linkId", "2001");
            ads.add(ad);
        }
        row.add("ads", ads);
        server.shop.list("homeModules").add(row);
        MainActivity main = openHome("13800000001", "人气护肤");
        View img5 = main.findViewById(R.id.img5);
        assertEquals(View.VISIBLE, img5.getVisibility());

        // the shop takes one picture away; the customer pulls the page down to refresh it
        ads.remove(4);
        pullDown(main.findViewById(R.id.main_layout));
        waitFor(() -> img5.getVisibility() == View.GONE);
        settle(300);
        assertTrue(texts(main.getWindow().getDecorView()).contains("人气护肤"));
    }

    @Test
    public void twoPromotionsRefreshedInTheOtherOrderEachCountDownTheirOwnTime() throws Exception {
        // 香水限时特惠, and a second promotion of its style
        eachCountsDownItsOwnTimeAfterASwap(server.shop.find("homeModules", "modularId", "6004"), "6014", "香氛限时特惠");
    }

    @Test
    public void twoBigPicturePromotionsRefreshedInTheOtherOrderEachCountDownTheirOwnTime() throws Exception {
        // 护肤品限时八折, and a second one of its style
        JsonObject first = server.shop.find("homeModules", "modularId", "6012");
        first.addProperty("sort", 4);
        eachCountsDownItsOwnTimeAfterASwap(first, "6016", "彩妆限时八折");
    }

    /**
     * The promotion first ends in two hours, and a copy of it (modularId, title) right after it in
     * five; the shop then moves the first after the copy and the customer pulls the page down: each
     * row counts down its own hours.
     */
    private void eachCountsDownItsOwnTimeAfterASwap(JsonObject first, String modularId, String title) throws Exception {
        String firstTitle = first.get("modularTitle").getAsString();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        first.addProperty("endTime", time.format(new Date(System.currentTimeMillis() + 2 * 3600000L)));
        JsonObject second = first.deepCopy();
        second.addProperty("modularId", modularId);
        second.addProperty("modularTitle", title);
        second.addProperty("endTime", time.format(new Date(System.currentTimeMillis() + 5 * 3600000L)));
        server.shop.list("homeModules").add(second);
        MainActivity main = openHome("13800000001", title);
        View root = main.getWindow().getDecorView();
        first.addProperty("sort", 5);
        pullDown(main.findViewById(R.id.main_layout));
        waitFor(() -> find(root, title) != null && find(root, firstTitle) != null
                && row(root, title).getTop() < row(root, firstTitle).getTop());
        elapse(1500);
        assertEquals("01", ((TextView) row(root, firstTitle).findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("04", ((TextView) row(root, title).findViewById(R.id.tv_hour)).getText().toString());
    }

    /** A finger dragged down from the top of the view, as a user pulls a list to refresh it. */
    private static void pullDown(View view) {
        drag(view, view.getWidth() / 2f, 50, 0, 40, 20);
    }

    /** A finger dragged leftwards across the view, as a user slides a row. */
    private static void swipeLeft(View view) {
        // held still before it is lifted, so the row stays where the finger left it
        drag(view, view.getWidth() * 0.9f, view.getHeight() / 2f, -view.getWidth() * 0.06f, 0, 10);
    }

    private static View cartIconOf(MainActivity main, String goods) {
        View item = find(main.getWindow().getDecorView(), goods);
        while (item.findViewById(R.id.iv_add_car) == null) {
            item = (View) item.getParent();
        }
        return item.findViewById(R.id.iv_add_car);
    }
}
