package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.bargain.BusinessBargainListActivity;
import app.zalletix.view.bargain.KeepBargainDialog;
import app.zalletix.view.bargain.product.BarginProDetailActivity;

import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The bargain lists, from the activity icons of the home page. */
public class BargainListTest extends BargainScreens {

    /** 砍价 lists the running bargains of the customer's store; one not started opens the goods
     * page of the bargain, one underway offers to go on with it. */
    @Test
    public void listOpensGoodsOrTheBargainUnderway() throws Exception {
        Activity list = fromHomeIcon("13800000002", "砍价");
        assertTrue(list instanceof BusinessBargainListActivity);
        await(list, "香奈丝绒口红");
        List<String> shown = texts(root(list));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("砍价活动", "雅诗小棕瓶精华 50ml", "2人已参与",
                "最低价:¥399", "原价:¥790.00", "1人已参与", "发起砍价")));
        assertFalse(shown.contains("雅诗身体乳 200ml"));

        row(root(list), "香奈丝绒口红").findViewById(R.id.title_normal_button_tv).performClick();
        Intent goods = awaitStarted();
        assertEquals(BarginProDetailActivity.class.getName(), screen(goods));
        assertEquals("2007", goods.getStringExtra("itemId"));
        assertEquals("7002", goods.getStringExtra("barginId"));

        row(root(list), "雅诗小棕瓶精华 50ml").findViewById(R.id.title_normal_button_tv).performClick();
        waitFor(() -> dialog() instanceof KeepBargainDialog && dialog().isShowing());
        dialog().findViewById(R.id.bargain_tv).performClick();
        Intent detail = awaitStarted();
        assertEquals(BargainDetailActivity.class.getName(), screen(detail));
        assertEquals("9003", detail.getStringExtra("bargainDetailId"));
    }

    /** 助力免单 lists the free bargains at their original price; a store in none of them reads
     * that it takes no part. */
    @Test
    public void freeBargainsAndAStoreWithout() throws Exception {
        Activity list = fromHomeIcon("13800000001", "助力免单");
        await(list, "雅诗哑光口红");
        assertTrue(texts(root(list)).containsAll(Arrays.asList("助力免单", "香奈可可小姐香水 50ml", "0元拿")));

        JsonArray stores = server.shop.find("bargains", "bargainId", "7101").getAsJsonArray("storeIds");
        stores.remove(1);
        Activity none = fromHomeIcon("13800000002", "助力免单");
        await(none, "您所在的门店暂时不参与该活动！");
        assertFalse(texts(root(none)).contains("雅诗哑光口红"));
    }
}
