package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.homepage.NYuanOptionalActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.promotion.DiscountPromotionActivity;
import app.zalletix.view.shopcart.ShopCartActivity;

import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The zones and promotions a home banner opens (the ad dispatcher). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZonesTest extends BrowseTestBase {

    /** The screen a home banner of that type and link opens. */
    private <T extends Activity> T banner(int type, int linkId, Class<T> screen) throws Exception {
        MainActivity main = goodsTab();
        BaseModel ad = new BaseModel();
        ad.setType(type);
        ad.setLinkId(String.valueOf(linkId));
        UIHelper.startADDetail(main, ad);
        return open(started(), screen);
    }

    /** A country pavilion lists its brands' goods. */
    @Test
    public void countryPavilion() throws Exception {
        NewNationalPavilionActivity screen = banner(8, 602, NewNationalPavilionActivity.class);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "日本馆");
        waitForText(root, "雅诗小棕瓶精华 50ml");
        assertTrue(texts(root).contains("资生红腰子精华 50ml"));
        assertFalse(texts(root).contains("海蓝精华面霜 60ml"));
        picture(screen, "country");
    }

    /** A home module's "more" lists its goods, paged. */
    @Test
    public void moduleGoods() throws Exception {
        goodsTab();
        Intent more = new Intent(app(), NewNationalPavilionActivity.class).putExtra("ModularId", 6951).putExtra("modularType", 1);
        NewNationalPavilionActivity screen = open(more, NewNationalPavilionActivity.class);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "护肤精选");
        waitForText(root, "海蓝活颜精华 30ml");
        picture(screen, "module");
    }

    /** A running discount promotion lists its goods at the discount; an ended one none. */
    @Test
    public void discountPromotion() throws Exception {
        DiscountPromotionActivity screen = banner(7, 821, DiscountPromotionActivity.class);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "护肤品限时八折");
        waitForText(root, "海蓝精华面霜 60ml");
        picture(screen, "promotion");
        DiscountPromotionActivity ended = banner(7, 822, DiscountPromotionActivity.class);
        View endedRoot = ended.getWindow().getDecorView();
        waitForText(endedRoot, "新年香水节");
        frames(500);
        assertFalse(texts(endedRoot).contains("香奈五号香水 100ml"));
        // an ended one has nothing to share: no 分享 word over an empty place
        assertTrue(texts(root).contains("分享"));
        assertFalse(texts(endedRoot).contains("分享"));
    }

    /** A promotion whose goods cannot come over the network says so instead of loading on. */
    @Test
    public void discountPromotionOffline() throws Exception {
        server.on("EasySupport.GetPromotionItemList", call -> {
            throw new IllegalStateException("connection dropped");
        });
        DiscountPromotionActivity screen = banner(7, 821, DiscountPromotionActivity.class);
        waitForText(screen.getWindow().getDecorView(), "亲，您的网络不太给力哟，稍后再试吧~");
    }

    /** A full-reduction zone lists the goods the reduction counts; an ended one none. */
    @Test
    public void fullReduction() throws Exception {
        ProFullCutActivity screen = banner(18, 811, ProFullCutActivity.class);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "海蓝活颜精华 30ml");
        assertTrue(texts(root).contains("活动商品满1500元减150元"));
        frames(1500);
        picture(screen, "full-cut");
        // an ended one lists nothing, and its link goes back to the home
        server.shop.find("cartPromotions", "promotionId", "811").addProperty("endTime", "2024-06-30 23:59:59");
        ProFullCutActivity ended = banner(18, 811, ProFullCutActivity.class);
        View endedRoot = ended.getWindow().getDecorView();
        waitForText(endedRoot, "暂无活动商品~");
        touch(endedRoot, "去首页逛逛");
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(ended.isFinishing());
    }

    /** N yuan for N items lists the goods to pick from; those picked sit in its group in
     * the cart, which prices them by its rule. */
    @Test
    public void nYuanOptional() throws Exception {
        server.shop.find("goods", "localItemId", "2008").addProperty("stockNum", 0);
        NYuanOptionalActivity screen = banner(43, 812, NYuanOptionalActivity.class);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "香奈丝绒口红");
        assertTrue(texts(root).containsAll(Arrays.asList("香奈五号香水 100ml", "活动商品任选2件只需999元")));
        frames(1000);
        picture(screen, "n-yuan");
        // a sold-out goods shows the sold-out mark
        ImageView soldOut = rowShowing(screen.findViewById(R.id.recyclerView), "雅诗哑光口红").findViewById(R.id.iv_goods_state);
        assertTrue(soldOut.isShown() && soldOut.getDrawable() != null);

        // two of the perfume at 960.00 (in the 1000-80 full-cut too) for 999
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            rowShowing(screen.findViewById(R.id.recyclerView), "香奈可可小姐香水 50ml").findViewById(R.id.llyt_add_car).performClick();
            await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        touch(root, "购物车");
        View cart = open(awaitStarted(), ShopCartActivity.class).getWindow().getDecorView();
        waitForText(cart, "口红香水999元任选2件");
        row(cart, "香奈可可小姐香水 50ml").findViewById(R.id.goods_cb_layout).performClick();
        waitForText(cart, "已满2件，已减921.00元");
        TextView total = cart.findViewById(R.id.footer_settle_cl).findViewById(R.id.total_amount_tv);
        await(() -> total.getText().toString().replaceAll("[^0-9.¥]", "").equals("¥999.00"));
    }
}
