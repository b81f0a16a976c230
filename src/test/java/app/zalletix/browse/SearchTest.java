/*
 * One test walks the goods search screen opened from the goods tab's search bar. It checks the hot
 * words, searches a typed word, sorts the results by price, reads the history kept for the
 * customer, searches again from the history, meets a word with no goods and clears the history.
 * Results are read from the list's BrandAreaAdapter data, and the history is read from
 * SqliteUtils.
 */
package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.view.MainActivity;
import app.zalletix.view.product.productArea.brand.BrandAreaAdapter;
import app.zalletix.view.product.productSearch.NewProSearchActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Goods search from the goods tab: hot words, typed words, sorted results, history. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends BrowseTestBase {

    /**
     * Sets the word and sends the IME send action through onEditorAction, which runs the box's
     * editor-action listener as the keyboard's send key does.
     */
    private static void search(NewProSearchActivity screen, String text) {
        EditText word = screen.findViewById(R.id.title_search_cet);
        word.setText(text);
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void searchSortHistoryAndNothingFound() throws Exception {
        showType("6");
        MainActivity main = goodsTab();
        main.findViewById(R.id.title_search_rl).performClick();
        NewProSearchActivity screen = open(started(), NewProSearchActivity.class);
        View root = screen.getWindow().getDecorView();
        // The hot word 干邑 showing means the hot words have loaded.
        waitForText(root, "干邑");
        assertTrue(texts(root).containsAll(Arrays.asList("热门搜索", "面霜", "口红", "香水")));

        search(screen, "口红");
        RecyclerView list = root.findViewById(R.id.rcv_search);
        BrandAreaAdapter adapter = (BrandAreaAdapter) list.getAdapter();
        // 口红 matches two goods, and in the default order 香奈丝绒口红 comes first; after the tap on 价格,
        // 雅诗哑光口红 leads.
        await(() -> adapter.getData().size() == 2);
        assertEquals("香奈丝绒口红", adapter.getData().get(0).getTitle());
        tap(root, "价格");
        await(() -> "雅诗哑光口红".equals(adapter.getData().get(0).getTitle()));
        picture(screen, "search");

        // the words searched are kept for this customer, newest first, and searched again on a tap
        search(screen, "干邑");
        await(() -> adapter.getData().size() == 1 && "轩尼干邑 700ml".equals(adapter.getData().get(0).getTitle()));
        // Index 0 holds the newest word, so 干邑, searched after 口红, comes first.
        assertEquals(Arrays.asList("干邑", "口红"), Arrays.asList(
                SqliteUtils.getInstance().getSearchHistory(Constants.getCustomerId(), 1).get(0).getSearchText(),
                SqliteUtils.getInstance().getSearchHistory(Constants.getCustomerId(), 1).get(1).getSearchText()));
        // Focus leaves the search box and comes back to it, which brings up the history list.
        screen.findViewById(R.id.title_search_focus_cet).requestFocus();
        screen.findViewById(R.id.title_search_cet).requestFocus();
        waitForText(root, "搜索历史");
        picture(screen, "search-history");
        rowShowing(root.findViewById(R.id.rcv_search_record), "口红").performClick();
        // The price sort chosen earlier still holds, so the repeated 口红 search puts 雅诗哑光口红 first.
        await(() -> adapter.getData().size() == 2 && "雅诗哑光口红".equals(adapter.getData().get(0).getTitle()));

        // nothing found shows the page's own message; clearing the history empties it
        search(screen, "手表");
        // 手表 matches no goods.
        waitForText(root, "暂无相关商品");
        screen.findViewById(R.id.title_search_focus_cet).requestFocus();
        screen.findViewById(R.id.title_search_cet).requestFocus();
        waitForText(root, "清除记录");
        tap(root, "清除记录");
        // Clearing hides the 搜索历史 heading and empties the history stored for the customer.
        await(() -> viewWithText(root, "搜索历史") == null);
        assertTrue(SqliteUtils.getInstance().getSearchHistory(Constants.getCustomerId(), 1).isEmpty());
    }
}
