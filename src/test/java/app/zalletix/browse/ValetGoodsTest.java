package app.zalletix.browse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;

import app.zalletix.R;
import app.zalletix.view.product.productMenu.takeAwayProduce.TakeAwayGoodsFragment;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The valet-purchase goods home. Nothing in the app opens it (the take-away tab is
 * TakeAwayFragment), so a bare host shows it here: categories, their goods, sorts and search.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValetGoodsTest extends BrowseTestBase {

    @Test
    public void categoriesGoodsAndSearch() throws Exception {
        loginAs("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TakeAwayGoodsFragment()).commitNow();
        front = host;
        View root = host.getWindow().getDecorView();
        waitForText(root, "海蓝精华面霜 60ml");
        assertTrue(texts(root).contains("面部护理"));
        // goods without an svip label show no vip tag
        assertFalse(host.findViewById(R.id.tv_vip_level_1).isShown());
        picture(host, "valet");

        tapRow((ExpandableListView) host.findViewById(R.id.activity_take_away_goods_class_elv), "酒水饮料");
        waitForText(root, "轩尼干邑 700ml");
        assertFalse(texts(root).contains("海蓝精华面霜 60ml"));
        tap(root, "价格");
        await(() -> texts(root).indexOf("轩尼干邑 700ml") > texts(root).indexOf("轩尼XO 1L"));

        tap(root, "搜索商品");
        open(started(), TakeAwayGoodsSearchActivity.class);
    }
}
