package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsTabTest extends BrowseTestBase {

    /** Job 16: class mode, a category tag's first level, its second and third levels, a third level's goods. */
    @Test
    public void classModeOpensACategorysGoods() throws Exception {
        showType("6");
        MainActivity main = goodsTab();
        View root = main.getWindow().getDecorView();
        waitForText(root, "面部护理");
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("全部", "美妆", "美妆护肤", "香水彩妆", "酒水饮料", "身体护理", "精华", "面霜")));
        picture(main, "class");
        tap(root, "面霜");
        Intent opened = started();
        assertEquals(NewGoodsCategoryLevelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("firstLevelId"));
        assertEquals("3112", opened.getStringExtra("threeLevelId"));
    }
}
