package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsBrandEntity;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productArea.brand.BrandAreaAdapter;
import app.zalletix.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.view.product.productArea.brand.GoodsBrandAllActivity;
import app.zalletix.view.product.productMenu.GoodsBrandAdapter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The brand pane of the goods tab in class mode: brand classes, all brands of a class, a brand's zone and its follow. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandTest extends BrowseTestBase {

    @Test
    public void brandPaneAllBrandsAndZone() throws Exception {
        showType("6");
        MainActivity main = goodsTab();
        View tab = main.getWindow().getDecorView();
        tap(tab, "品牌");
        waitForText(tab, "护肤品牌");
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("香氛彩妆", "酒水品牌", "轩尼")));
        picture(main, "brand-pane");

        // the class's "more" cell lists all brands of the class
        RecyclerView classes = tab.findViewById(R.id.collection_rv);
        GoodsBrandAdapter<?> adapter = (GoodsBrandAdapter<?>) classes.getAdapter();
        int more = -1;
        for (int i = 0; i < adapter.getData().size() && more < 0; i++) {
            if (((GoodsBrandEntity) adapter.getData().get(i)).isMore()) {
                more = i;
            }
        }
        classes.findViewHolderForAdapterPosition(more).itemView.performClick();
        GoodsBrandAllActivity all = open(started(), GoodsBrandAllActivity.class);
        View allRoot = all.getWindow().getDecorView();
        waitForText(allRoot, "资生");
        assertTrue(texts(allRoot).containsAll(java.util.Arrays.asList("护肤品牌", "H", "海蓝", "Y", "雅诗", "Z")));
        picture(all, "all-brands");

        // a brand opens its zone: its goods, sorted by price, and its follow
        tap(allRoot, "资生");
        Intent intent = started();
        assertEquals(405, intent.getIntExtra("CURRENT_BRAND_ID", 0));
        BrandPrefectureRcyActivity zone = open(intent, BrandPrefectureRcyActivity.class);
        View root = zone.getWindow().getDecorView();
        waitForText(root, "资生专区");
        RecyclerView list = root.findViewById(R.id.rcv_brand);
        BrandAreaAdapter goods = (BrandAreaAdapter) list.getAdapter();
        await(() -> goods.getData().size() == 5);
        // the sold-out mark shows in a colour of its own, not the off-shelf mark's
        ImageView soldOut = rowShowing(list, "资生盼丽风姿面霜 50ml").findViewById(R.id.goods_state);
        assertNotEquals(middle(soldOut.getDrawable()), middle(zone.getDrawable(R.drawable.ic_yixiajia)));
        for (GoodsBean g : goods.getData()) {
            assertTrue(g.getTitle().startsWith("资生"));
        }
        tap(root, "价格");
        await(() -> "资生悦薇眼霜 15ml".equals(goods.getData().get(0).getTitle()));
        tap(root, "价格");
        await(() -> "资生悦薇面霜 50ml".equals(goods.getData().get(0).getTitle()));
        picture(zone, "brand-zone");

        tap(root, "收藏");
        waitForText(root, "已收藏");
        assertEquals(1, server.shop.where("brandFavors", "brandId", "405").size());
        tap(root, "已收藏");
        waitForText(root, "收藏");
        assertEquals(0, server.shop.where("brandFavors", "brandId", "405").size());

        // 分类: 全部 heads the drawer, its word and tick in its row, the choice at first; a class
        // picked takes the tick
        tap(root, "分类");
        DrawerLayout drawer = root.findViewById(R.id.dl_brand);
        View drawn = root.findViewById(R.id.rl_container), allRow = root.findViewById(R.id.rl_category_all);
        RecyclerView kinds = root.findViewById(R.id.rv_category_list);
        ImageView allTick = root.findViewById(R.id.iv_sel_tag);
        await(() -> kinds.getChildCount() > 0 && allTick.isShown());
        assertTrue(allTick.getDrawable() != null && allTick.getParent() == allRow
                && viewWithText(allRow, "全部") != null && allRow.getBottom() <= kinds.getTop());
        rowShowing(kinds, "美妆护肤").performClick();
        await(() -> allTick.getVisibility() == View.GONE && !drawer.isDrawerOpen(drawn));
        // its tick lies beside its whole name within its 40dp row
        tap(root, "分类");
        await(() -> drawer.isDrawerOpen(drawn));
        View kind = rowShowing(kinds, "美妆护肤");
        ImageView tick = kind.findViewById(R.id.iv_sel_tag);
        TextView name = kind.findViewById(R.id.tv_category_name);
        picture(zone, "brand-category");
        assertTrue(tick.isShown() && tick.getDrawable() != null && shownWhole(tick) && shownWhole(name)
                && name.getLayout().getEllipsisCount(0) == 0 && name.getLayout().getHeight() <= name.getHeight());
        // 重置 and a touch on 全部 each go back to all classes; 确定 applies and closes
        touch(drawn, "重置");
        await(() -> allTick.getVisibility() == View.VISIBLE && !drawer.isDrawerOpen(drawn));
        tap(root, "分类");
        await(() -> drawer.isDrawerOpen(drawn));
        rowShowing(kinds, "美妆护肤").performClick();
        await(() -> allTick.getVisibility() == View.GONE && !drawer.isDrawerOpen(drawn));
        tap(root, "分类");
        await(() -> drawer.isDrawerOpen(drawn));
        touch(allRow, "全部");
        await(() -> allTick.getVisibility() == View.VISIBLE && !drawer.isDrawerOpen(drawn));
        tap(root, "分类");
        await(() -> drawer.isDrawerOpen(drawn));
        touch(drawn, "确定");
        await(() -> !drawer.isDrawerOpen(drawn));
    }

    /** The colour in the middle of a picture. */
    private static int middle(Drawable picture) {
        Bitmap bitmap = ((BitmapDrawable) picture).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
