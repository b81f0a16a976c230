package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.GoodsCategoryLevelAdapter;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A category's goods, paged, sorted and filtered by brand in the drawer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryGoodsTest extends BrowseTestBase {

    /**
     * The first two goods priced high to low. The shop's own order also starts with 海蓝精华面霜, so
     * the second tells that the price answer has come; a touch on 价格 before it, while that
     * refresh runs, is dropped.
     */
    private static final List<String> PRICE_HIGH_FIRST = Arrays.asList("海蓝精华面霜 60ml", "海蓝浓缩精华 50ml");

    private static List<String> titles(GoodsCategoryLevelAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (GoodsBean g : adapter.getData()) {
            out.add(g.getTitle());
        }
        return out;
    }

    static void collectIds(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectIds(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    /** The pager's page in front, the one at its scroll position; null before it has pages. */
    private static View inFront(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The category tab's 面部护理, opened on its goods screen once the first goods are in. */
    private NewGoodsCategoryLevelActivity openFaceCare() throws Exception {
        showType("6");
        MainActivity main = goodsTab();
        View tab = page(main);
        // the next tag's page (美妆) lists 面部护理 too, laid out beside the page in front, out of
        // sight; its list may come first, and a tap there opens nothing
        ViewPager tags = tab.findViewById(R.id.mViewpager);
        await(() -> inFront(tags) != null && viewWithText(inFront(tags), "面部护理") != null);
        tap(inFront(tags), "面部护理");
        NewGoodsCategoryLevelActivity screen = open(started(), NewGoodsCategoryLevelActivity.class);
        View root = screen.getWindow().getDecorView();
        waitForText(root, "面部护理");
        RecyclerView list = root.findViewById(R.id.new_goods_category_level_fragment_main_show_rv);
        await(() -> list.getAdapter() != null && ((GoodsCategoryLevelAdapter) list.getAdapter()).getData().size() > 0);
        return screen;
    }

    /** The sort bar's brand tab, then that brand and 确定 in its drawer. */
    private void pickBrand(View root, String brand) throws Exception {
        ((TabLayout) root.findViewById(R.id.new_goods_category_level_fragment_sort_tl)).getTabAt(4).select();
        View drawer = root.findViewById(R.id.new_goods_category_level_fragment_right_drawer_rl);
        waitForText(drawer, brand);
        tap(drawer, brand);
        tap(drawer, "确定");
    }

    @Test
    public void sortPageAndFilterByBrand() throws Exception {
        NewGoodsCategoryLevelActivity screen = openFaceCare();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.new_goods_category_level_fragment_main_show_rv);
        GoodsCategoryLevelAdapter adapter = (GoodsCategoryLevelAdapter) list.getAdapter();
        picture(screen, "category-goods");
        // 15 goods under 面部护理: a page of 10, then the rest when the user scrolls to the end
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 15);

        // 价格 reads whole, in the other tabs' size, its sort picture beside it inside the tab
        TabLayout sort = root.findViewById(R.id.new_goods_category_level_fragment_sort_tl);
        TextView price = text(sort, "价格");
        ImageView order = sort.findViewById(R.id.head_search_price_sort_drawable_iv);
        Rect word = new Rect(), pic = new Rect();
        assertTrue(price.getGlobalVisibleRect(word) && word.width() == price.getWidth() && price.getLayout().getEllipsisCount(0) == 0);
        assertTrue(order.getGlobalVisibleRect(pic) && pic.width() == order.getWidth() && pic.height() == order.getHeight() && pic.left >= word.right);
        assertEquals(text(sort, "销量").getTextSize(), price.getTextSize(), 0);
        // price, high to low, then (touched again) low to high, the picture telling which
        touch(sort, "价格");
        await(() -> PRICE_HIGH_FIRST.equals(titles(adapter).subList(0, 2)));
        assertEquals(R.drawable.btn_falling, shadowOf(order.getDrawable()).getCreatedFromResId());
        touch(sort, "价格");
        await(() -> "雅诗抗蓝光眼霜 15ml".equals(adapter.getData().get(0).getTitle()));
        assertEquals(R.drawable.btn_ascending, shadowOf(order.getDrawable()).getCreatedFromResId());
        // sales, best first
        sort.getTabAt(1).select();
        await(() -> "资生红腰子精华 50ml".equals(adapter.getData().get(0).getTitle()));

        // the brand drawer: only 资生
        pickBrand(root, "资生");
        await(() -> adapter.getData().size() == 5);
        for (GoodsBean g : adapter.getData()) {
            assertTrue(g.getTitle(), g.getTitle().startsWith("资生"));
        }
    }

    /** Price low to high stays the order (and the picture) once a brand is picked in the drawer. */
    @Test
    public void brandFilterKeepsPriceOrder() throws Exception {
        NewGoodsCategoryLevelActivity screen = openFaceCare();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.new_goods_category_level_fragment_main_show_rv);
        GoodsCategoryLevelAdapter adapter = (GoodsCategoryLevelAdapter) list.getAdapter();
        TabLayout sort = root.findViewById(R.id.new_goods_category_level_fragment_sort_tl);
        ImageView order = sort.findViewById(R.id.head_search_price_sort_drawable_iv);
        touch(sort, "价格");
        await(() -> PRICE_HIGH_FIRST.equals(titles(adapter).subList(0, 2)));
        touch(sort, "价格");
        await(() -> "雅诗抗蓝光眼霜 15ml".equals(adapter.getData().get(0).getTitle()));

        pickBrand(root, "资生");
        await(() -> adapter.getData().size() == 5);
        assertEquals("资生悦薇眼霜 15ml", adapter.getData().get(0).getTitle());
        assertEquals(R.drawable.btn_ascending, shadowOf(order.getDrawable()).getCreatedFromResId());
    }
}
