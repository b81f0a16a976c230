/*
 * Two tests drive the goods tab in class mode and check the screen a tap opens by reading the
 * Intent that started() returns: its target class and the category ids in its extras. The first
 * taps a third-level tag shown under a category tag's first level. The second first adds a first
 * level with no sub-categories to the shop data, then builds MainActivity by hand so that its
 * controller can later replay the user leaving and coming back. It checks that 查看全部商品 still opens
 * that first level's goods after the return.
 */
package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsTabTest extends BrowseTestBase {

    /** The goods tab in class mode: a category tag's first level, its second and third levels, a third level's goods. */
    @Test
    public void classModeOpensACategorysGoods() throws Exception {
        // The value 6 puts the goods tab in class mode, as the tests' comments say.
        showType("6");
        MainActivity main = goodsTab();
        View root = main.getWindow().getDecorView();
        waitForText(root, "面部护理");
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("全部", "美妆", "美妆护肤", "香水彩妆", "酒水饮料", "身体护理", "精华", "面霜")));
        picture(main, "class");
        tap(root, "面霜");
        Intent opened = started();
        assertEquals(NewGoodsCategoryLevelActivity.class.getName(), opened.getComponent().getClassName());
        // The extras carry the ids of the tapped tag's first level and third level, as the shop
        // data numbers them.
        assertEquals("301", opened.getStringExtra("firstLevelId"));
        assertEquals("3112", opened.getStringExtra("threeLevelId"));
    }

    /** In class mode, a first level without sub-categories opens all its goods, again after the user comes back. */
    @Test
    public void emptyFirstLevelOpensItsGoodsAgainAfterReturning() throws Exception {
        showType("6");
        // Category 304 has parentId 0, which makes it a first level, and no category names it as
        // parent, so it has no sub-categories.
        JsonObject baby = new JsonObject();
        baby.addProperty("categoryId", "304");
        baby.addProperty("categoryName", "母婴用品");
        baby.addProperty("parentId", "0");
        baby.addProperty("picUrl", "");
        server.shop.list("categories").add(baby);
        // Adding 304 to tag 1's first levels is what makes the tab list it; these changes come
        // before the activity is built so that its first load sees them.
        server.shop.find("categoryTags", "categoryTagId", "1").getAsJsonArray("firstLevelIds").add("304");
        loginAs("13800000001");
        // The activity is built here instead of through goodsTab() so that the controller is kept
        // for the lifecycle calls further down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        front = main;
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        frames(500);
        View tab = page(main);
        waitForText(tab, "母婴用品");
        View name = viewWithText(tab, "母婴用品");
        // The name's text view sits inside a row, so the loop climbs the parents to the ListView
        // that tapRow needs.
        while (!(name instanceof ListView)) {
            name = (View) name.getParent();
        }
        tapRow((ListView) name, "母婴用品");
        waitForText(tab, "查看全部商品");
        tap(tab, "查看全部商品");
        assertEquals("304", started().getStringExtra("firstLevelId"));
        // the goods screen covers the main screen, then the user goes back to it
        controller.pause().stop().restart().resume();
        frames(300);
        tap(tab, "查看全部商品");
        Intent again = started();
        assertEquals(NewGoodsCategoryLevelActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("304", again.getStringExtra("firstLevelId"));
    }
}
