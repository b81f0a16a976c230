/*
 * Opens goods pages by id against the server's shop data and drives what a customer does there.
 * Each test then checks both the screen and the shop's records, read by customer through the base
 * class's helpers. The mobile 13800000001 logs in as customer 1001, whose carts, favourites,
 * coupons, checkouts and orders are inspected. Buying goes through the hosted check-out's post
 * body and submit, ending on the app's pay screen or an order detail.
 */
package app.zalletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The product page, its SKU dialog, add to cart, buy now, favourite and coupons. */
public class ProDetailTest extends DetailTestBase {

    @Test
    public void pageShowsTheGoodsAndFavouriteToggles() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "已有3人评价");
        // These texts can show later than the goods' name that openGoods waited for, so they are
        // awaited before the single screen read below.
        waitFor(() -> screen(page).contains("满2000可用") && screen(page).contains("海蓝系列满3000减300"));
        List<String> shown = screen(page);
        for (String s : new String[]{"海蓝精华面霜 60ml", "¥2380.00", "市场价：¥2980.00", "1/4", "专柜同款", "满2000可用",
                "海蓝系列满3000减300", "共2款", "快递配送、到店自提", "已有3人评价", "海蓝", "加入购物车", "立即购买"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // a cross-border goods shows its country and tax; its country opens the country's pavilion
        assertTrue(shown.contains("美国"));
        // The tax tip is read from the shop record rather than written out, so the check follows
        // whatever text the goods holds.
        assertTrue(shown.contains(server.shop.find("goods", "localItemId", "2001").get("itemTaxTips").getAsString()));
        tap(page.getWindow().getDecorView(), "美国");
        Activity pavilion = awaitNext();
        waitFor(() -> screen(pavilion).contains("美国馆"));

        // Favouriting writes a favors record for customer 1001 and the button turns to 已收藏.
        // Tapping that removes the record again, leaving none.
        tap(page.getWindow().getDecorView(), "收藏");
        waitFor(() -> screen(page).contains("已收藏"));
        assertEquals("2001", of("favors", 1001).get(0).get("localItemId").getAsString());
        tap(page.getWindow().getDecorView(), "已收藏");
        // contains matches whole texts, so this passes only once the button reads exactly 收藏 and
        // no longer 已收藏.
        waitFor(() -> screen(page).contains("收藏"));
        assertTrue(of("favors", 1001).isEmpty());
    }

    @Test
    public void chosenSkuGoesIntoTheCartWithItsPriceAndStock() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "海蓝精华面霜 60ml");
        Dialog sku = skuDialog(page, R.id.add_cart_btn);
        // 17 shows before any SKU is picked. After 100ml, both stock and price are that SKU's own.
        assertTrue(texts(sku).contains("库存：17件"));
        pickSku(sku, "100ml");
        assertTrue(texts(sku).contains("库存：5件"));
        assertTrue(texts(sku).contains("¥3480.00"));
        // two bonded pieces pass the shop's customs limit of an order: the dialog says so and holds its button
        click(sku.findViewById(R.id.iv_dialog_add));
        assertTrue(texts(sku).contains("海关规定多件的总计不能超¥2000.0,请分多次购买"));
        assertFalse(sku.findViewById(R.id.btn_dialog_addcart).isEnabled());
        click(sku.findViewById(R.id.iv_dialog_reduce));
        // Back down to one piece, adding goes through even at ¥3480.00, because the limit counts
        // only several pieces together.
        click(sku.findViewById(R.id.btn_dialog_addcart));
        waitFor(() -> toasted("添加购物车成功"));

        // SKU 22 is the 100ml of goods 2001. Its line holds one piece in store 1.
        JsonObject line = cartLine(1001, "2001", "22");
        assertEquals(1, line.get("num").getAsInt());
        assertEquals("1", line.get("storeId").getAsString());
    }

    @Test
    public void stockRefusesMoreThanItHolds() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2005", "香奈五号香水 100ml");
        Dialog sku = skuDialog(page, R.id.add_cart_btn);
        // Adding before a SKU is picked is refused with 请选择规格.
        click(sku.findViewById(R.id.btn_dialog_addcart));
        assertTrue(toasted("请选择规格"));

        settle(1100); // the button takes one tap a second
        pickSku(sku, "100ml");
        ((EditText) sku.findViewById(R.id.et_dialog_num)).setText("9");
        assertTrue(toasted("超出数量范围~"));
        assertEquals("3", ((EditText) sku.findViewById(R.id.et_dialog_num)).getText().toString());
        click(sku.findViewById(R.id.btn_dialog_addcart));
        waitFor(() -> toasted("添加购物车成功"));

        // A second add of the same SKU is checked against the cart. Three already there leave room
        // for none, and the line stays at 3.
        Dialog again = skuDialog(page, R.id.add_cart_btn);
        settle(1100);
        pickSku(again, "100ml");
        click(again.findViewById(R.id.btn_dialog_addcart));
        waitFor(() -> toasted("库存不足，购物车已有3件，最多还可加入0件"));
        assertEquals(3, cartLine(1001, "2005", "27").get("num").getAsInt());
    }

    @Test
    public void soldOutSkuCannotBeChosen() throws Exception {
        loginAs("13800000001");
        // The cart's line count is kept first so the end can show no line was added.
        int lines = of("carts", 1001).size();
        ProDetailActivity page = openGoods("2003", "雅诗小棕瓶精华 50ml");
        Dialog sku = skuDialog(page, R.id.add_cart_btn);
        pickSku(sku, "50ml");
        assertTrue(texts(sku).contains("库存：8件"));
        // After the tap on 50ml, the dialog still reads 库存：8件 and adding again asks for a SKU, so
        // the pick did not take.
        click(sku.findViewById(R.id.btn_dialog_addcart));
        assertTrue(toasted("请选择规格"));
        assertEquals(lines, of("carts", 1001).size());
    }

    @Test
    public void buyNowOpensTheHostedCheckOut() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2005", "香奈五号香水 100ml");
        Dialog sku = skuDialog(page, R.id.buy_btn);
        pickSku(sku, "50ml");
        assertTrue(texts(sku).contains("¥860.00"));
        click(sku.findViewById(R.id.btn_dialog_bugnow));
        WebPageBean bean = awaitCheckOut();
        // Buy now opens the hosted /pay/tradeCheck page. Its post body names SKU 26 and carries
        // the auth token of the checkout record the server made for the customer.
        assertTrue(bean.getWebPageUrl().endsWith("/pay/tradeCheck"));
        JsonObject order = of("checkouts", 1001).get(0);
        assertTrue(bean.getPostKeyValue().contains("cartItemDtos[0].skuId=26"));
        assertTrue(bean.getPostKeyValue().contains("authToken=" + order.get("authToken").getAsString()));
        assertEquals("26", order.getAsJsonArray("items").get(0).getAsJsonObject().get("skuId").getAsString());

        // the page's submit makes the order, which the pay screen then pays
        Activity pay = payOrderMade(page, bean);
        waitFor(() -> screen(pay).contains("应付金额: ¥860.00"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as a device draws, so what lies behind the prices shows
    public void flashSaleBandShowsItsPricesAndEnd() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2011", "海蓝活颜精华 30ml");
        // The countdown's text changes as time passes, so only its prefix is matched.
        waitFor(() -> screen(page).containsAll(Arrays.asList("¥1760.00", "¥1980.00"))
                && screen(page).stream().anyMatch(t -> t.startsWith("距结束剩余")));
        assertTrue(screen(page).contains("快递配送、快速送、到店自提、次日达"));
        // the band's picture frames the prices: behind them is the page's white
        View band = page.findViewById(R.id.rl_promotion);
        View price = page.findViewById(R.id.tv_promotion_current_price);
        Bitmap shot = Bitmap.createBitmap(band.getWidth(), band.getHeight(), Bitmap.Config.ARGB_8888);
        band.draw(new Canvas(shot));
        int[] at = new int[2];
        int[] origin = new int[2];
        price.getLocationInWindow(at);
        band.getLocationInWindow(origin);
        assertEquals(Color.WHITE, shot.getPixel(at[0] - origin[0] + price.getWidth() / 2, at[1] - origin[1] + price.getHeight() / 2));
    }

    @Test
    public void preSaleBandCountsDownAndOnlyBuys() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2010", "预计发货时间:2027-01-15");
        // Pre-sale goods show a countdown, matched by its prefix, and hide add-to-cart while
        // buy-now stays.
        waitFor(() -> screen(page).contains("预售") && screen(page).stream().anyMatch(t -> t.startsWith("活动剩余：")));
        assertFalse(page.findViewById(R.id.add_cart_btn).isShown());
        assertTrue(page.findViewById(R.id.buy_btn).isShown());
    }

    /** Buying the pre-sale goods makes a pre-sale order: its detail (unpaid) shows when it ships
     * and marks its line 预售; an ordinary order's detail shows neither. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void preSaleOrderShowsItsShippingDate() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2010", "预计发货时间:2027-01-15");
        Dialog sku = skuDialog(page, R.id.buy_btn);
        pickSku(sku, "1L");
        click(sku.findViewById(R.id.btn_dialog_bugnow));
        // The check-out's post body is submitted directly, as the hosted page's submit would,
        // which makes the order without paying it.
        submitPage("/pay/tradeSubmit", awaitCheckOut().getPostKeyValue());
        JsonObject made = of("orders", 1001).get(of("orders", 1001).size() - 1);
        // The new pre-sale order stays unpaid, the state its detail is checked in.
        assertEquals(StringConstantUtils.ORDER_STATUS_TO_PAY, made.get("status").getAsInt());
        UIHelper.startOrderDetail(page, made.get("orderId").getAsString());
        Activity order = awaitNext();
        waitFor(() -> screen(order).contains("预计发货日期：2027-01-15"));
        // row finds the line holding the goods' name, so 预售 is checked on that line and not
        // elsewhere on the screen.
        assertTrue(texts(row(order.getWindow().getDecorView(), "轩尼XO 1L")).contains("预售"));

        UIHelper.startOrderDetail(page, "6003");
        Activity ordinary = awaitNext();
        // The ordinary order's detail is read once its goods show, so the absence checks run on a
        // loaded screen.
        waitFor(() -> screen(ordinary).contains("香奈五号香水 100ml"));
        assertFalse(screen(ordinary).contains("预售") || screen(ordinary).stream().anyMatch(t -> t.startsWith("预计发货")));
    }

    @Test
    public void buyingWhatWasSoldMeanwhileIsRefused() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2005", "香奈五号香水 100ml");
        Dialog sku = skuDialog(page, R.id.buy_btn);
        pickSku(sku, "100ml");
        ((EditText) sku.findViewById(R.id.et_dialog_num)).setText("3");
        // another customer buys two of the three while this one decides
        server.shop.find("goods", "localItemId", "2005").getAsJsonArray("skus").get(1).getAsJsonObject().addProperty("stockNum", 1);
        click(sku.findViewById(R.id.btn_dialog_bugnow));
        waitFor(() -> toasted("库存不足，仅剩1件"));
        // A refused buy leaves no checkout record.
        assertTrue(of("checkouts", 1001).isEmpty());
    }

    @Test
    public void couponIsTakenOnceAndSoldOutOnesCannotBe() throws Exception {
        // Coupon 8004 is given to customer 1002 first, so the dialog shows it as all taken
        // (优惠券已领完) to customer 1001.
        JsonObject other = new JsonObject();
        other.addProperty("recordId", "1");
        other.addProperty("couponId", "8004");
        other.addProperty("customerId", 1002);
        server.shop.list("customerCoupons").add(other);
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2005", "满500可用");
        click(page.findViewById(R.id.pro_detail_coupon_ll));
        Dialog coupons = dialog();
        RecyclerView rows = coupons.findViewById(R.id.pro_coupon_rv);
        // Coupon rows bind as they scroll into view, so texts are gathered by scrolling through,
        // retried until the taken-up one appears.
        waitFor(() -> scrolledThrough(rows).contains("优惠券已领完"));

        tap(coupons.getWindow().getDecorView(), "立即领取");
        // The taken label carries a trailing space. The coupon the tap took is 8002, now recorded
        // for customer 1001.
        waitFor(() -> texts(coupons).contains("已领取 "));
        assertTrue(of("customerCoupons", 1001).stream().anyMatch(r -> r.get("couponId").getAsString().equals("8002")));
    }

    @Test
    public void shareOffersAPosterAndChatWaitsForItsService() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "海蓝精华面霜 60ml");
        touch(page.getWindow().getDecorView(), "分享");
        // The share sheet's poster choice replaces it with a ShareWithPosterDialog showing the
        // goods' name, which 关闭 dismisses.
        tap(dialog().getWindow().getDecorView(), "二维码海报");
        assertTrue(dialog() instanceof app.zalletix.view.ShareWithPosterDialog);
        assertTrue(texts(dialog()).contains("海蓝精华面霜 60ml"));
        Dialog poster = dialog();
        touch(poster.getWindow().getDecorView(), "关闭");
        assertFalse(poster.isShowing());

        click(page.findViewById(R.id.iv_share));
        tap(dialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the link shortens it on the server first. The clipboard gets /s/1 on the
        // server's address, and the stored short URL points at goods 2001's detail page.
        waitFor(() -> clipboard.hasPrimaryClip());
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(server.url() + "/s/1", link);
        assertTrue(server.shop.list("shortUrls").get(0).getAsJsonObject().get("originalUrl").getAsString()
                .contains("businessItemDetail?businessItemId=2001"));

        tap(page.getWindow().getDecorView(), "导购");
        // With no chat connection, the guide tap is answered only with a toast to try again later.
        assertTrue(toasted("聊天服务连接中，请稍后再试"));
    }

    /** The pictures of a goods without a video, given again while they show, show anew. */
    @Test
    public void picturesGivenAgainShowAnew() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2005", "香奈五号香水 100ml");
        ViewPager pictures = page.findViewById(R.id.pro_detail_img_vp);
        BannerAdapter adapter = (BannerAdapter) pictures.getAdapter();
        // Waits for a first picture page, then hands the adapter its own banners. A new first
        // child shows the pager rebuilt its pages instead of keeping the old views.
        waitFor(() -> pictures.getChildCount() > 0);
        View before = pictures.getChildAt(0);
        adapter.setBanners(adapter.getBanners());
        waitFor(() -> pictures.getChildCount() > 0 && pictures.getChildAt(0) != before);
    }

    @Test
    public void unknownGoodsShowsTheShopsMessage() throws Exception {
        loginAs("13800000001");
        // The shop holds no goods with id 9999, so the page shows the shop's not-found message.
        app.zalletix.center.UIHelper.startGoodsDetail(app(), "9999", "1");
        Activity page = next();
        waitFor(() -> screen(page).contains("该商品不存在或已下架"));
    }
}
