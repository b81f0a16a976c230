package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.classification.takeaway.TakeAwayFragment;
import app.zalletix.view.product.productMenu.takeAwayProduce.NewTakeAwayGoodsAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/** The goods tab in take-away mode: categories, third-level labels, sorts and +/- to the cart. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeAwayTabTest extends BrowseTestBase {

    private int inCart(String localItemId) {
        int n = 0;
        for (JsonElement e : server.shop.where("carts", "localItemId", localItemId)) {
            n += e.getAsJsonObject().get("num").getAsInt();
        }
        return n;
    }

    private static int position(NewTakeAwayGoodsAdapter adapter, String title) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(adapter.getData().get(i).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no goods " + title);
    }

    /** The take-away goods tab with its 15 goods: a page of 10, and the rest at once, as the tall screen shows the first page's end. */
    private MainActivity takeAwayTab() throws Exception {
        showType("4");
        MainActivity main = goodsTab();
        RecyclerView list = main.findViewById(R.id.take_away_right_rv);
        await(() -> ((NewTakeAwayGoodsAdapter) list.getAdapter()).getData().size() == 15);
        return main;
    }

    @Test
    public void labelsSortAndCartCounts() throws Exception {
        MainActivity main = takeAwayTab();
        View root = main.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.take_away_right_rv);
        NewTakeAwayGoodsAdapter adapter = (NewTakeAwayGoodsAdapter) list.getAdapter();
        assertTrue(texts(root).containsAll(Arrays.asList("美妆护肤", "面部护理", "身体护理", "全部", "精华", "面霜", "眼霜")));
        picture(main, "take-away");
        // goods without an svip label show no vip badge
        assertFalse(row(list, 0).findViewById(R.id.vip_label_iv).isShown());

        tap(root, "面霜");
        await(() -> adapter.getData().size() == 4);
        for (GoodsBean g : adapter.getData()) {
            assertTrue(g.getTitle().contains("面霜"));
        }
        tap(root, "价格");
        await(() -> "资生悦薇面霜 50ml".equals(adapter.getData().get(1).getTitle()));
        assertEquals("雅诗多效面霜 50ml", adapter.getData().get(3).getTitle());

        // the cart button, then + and -, each touched on its word, change the count the shop keeps for this customer
        int row = position(adapter, "雅诗多效面霜 50ml");
        touch(rowShowing(list, "雅诗多效面霜 50ml"), "加购");
        await(() -> inCart("2017") == 1 && adapter.getData().get(row).getItemNum() == 1);
        touch(rowShowing(list, "雅诗多效面霜 50ml"), "+");
        await(() -> inCart("2017") == 2 && adapter.getData().get(row).getItemNum() == 2);
        touch(rowShowing(list, "雅诗多效面霜 50ml"), "−");
        await(() -> inCart("2017") == 1);
        picture(main, "take-away-cart");
    }

    /** A goods with no member price shows no struck-through price, also in a row that showed another goods. */
    @Test
    public void noMemberPriceShowsNoRawPrice() throws Exception {
        server.shop.find("goods", "localItemId", "2017").addProperty("promotionPrice", "");
        MainActivity main = takeAwayTab();
        View root = main.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.take_away_right_rv);
        NewTakeAwayGoodsAdapter adapter = (NewTakeAwayGoodsAdapter) list.getAdapter();
        tap(root, "面霜");
        await(() -> adapter.getData().size() == 4);
        TextView raw = rowShowing(list, "雅诗多效面霜 50ml").findViewById(R.id.raw_price_tv);
        assertFalse(raw.getText().toString(), raw.isShown() && raw.getText().length() > 0);
    }

    /** A shop with no categories shows the goods list's empty view. */
    @Test
    public void noCategoriesShowsNoGoods() throws Exception {
        while (server.shop.list("categories").size() > 0) {
            server.shop.list("categories").remove(0);
        }
        showType("4");
        MainActivity main = goodsTab();
        waitForText(page(main), "暂无相关商品");
    }

    /** A next page that fails shows the retry footer, and a tap on it asks for that page again. */
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        AtomicInteger failures = new AtomicInteger(1);
        server.on("EasySupport.GetTakeAwayFormItemList", call -> {
            if (call.integer("PageIndex", 1) > 1 && failures.getAndDecrement() > 0) {
                throw new ShopServer.ApiError("网络不给力");
            }
            JsonObject answer = new JsonObject();
            answer.add("itemList", call.page(server.shop.list("goods")));
            return answer;
        });
        showType("4");
        MainActivity main = goodsTab();
        View page = page(main);
        RecyclerView list = page.findViewById(R.id.take_away_right_rv);
        NewTakeAwayGoodsAdapter adapter = (NewTakeAwayGoodsAdapter) list.getAdapter();
        await(() -> failures.get() == 0);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitForText(list, "加载失败，请点我重试");
        tap(list, "加载失败，请点我重试");
        await(() -> adapter.getData().size() == 20);
    }

    /** The page's view let go and made again, as a pager does, takes the level events again. */
    @Test
    public void viewMadeAgain() throws Exception {
        MainActivity main = takeAwayTab();
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TakeAwayFragment) {
                tab = f;
            }
        }
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(tab));
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(tab));
    }

    /** A first level without sub-categories, tapped, shows its own goods. */
    @Test
    public void firstLevelWithoutSubCategories() throws Exception {
        JsonObject baby = new JsonObject();
        baby.addProperty("categoryId", "304");
        baby.addProperty("categoryName", "母婴用品");
        baby.addProperty("parentId", "0");
        server.shop.list("categories").add(baby);
        server.shop.find("goods", "localItemId", "2009").addProperty("categoryId", "304");
        View page = page(takeAwayTab());
        NewTakeAwayGoodsAdapter adapter = (NewTakeAwayGoodsAdapter) ((RecyclerView) page.findViewById(R.id.take_away_right_rv)).getAdapter();
        tap(page, "母婴用品");
        await(() -> adapter.getData().size() == 1 && "轩尼干邑 700ml".equals(adapter.getData().get(0).getTitle()));
    }
}
