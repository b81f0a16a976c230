package app.zalletix.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.MainActivity;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The goods tab in list mode, filtered by type and sorted from its pop-up menus. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsListModeTest extends BrowseTestBase {

    /** The lists of the menu that popped up last: first and second level. */
    private static List<ListView> menu() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        List<ListView> lists = new ArrayList<>();
        collect(popup.getContentView(), lists);
        return lists;
    }

    private static void collect(View v, List<ListView> out) {
        if (v instanceof ListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Picks the row showing that text, as a tap on it does. */
    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** 全部分类's menu: 分类, then that category. */
    private static void pickCategory(View root, String category) throws Exception {
        tap(root, "全部分类");
        // the menu's categories come with their own answer, which can come after the goods
        await(() -> menu().get(0).getAdapter().getCount() > 0);
        pick(menu().get(0), "分类");
        pick(menu().get(1), category);
    }

    @Test
    public void filterByCategoryAndSortByPrice() throws Exception {
        showType("1");
        MainActivity main = goodsTab();
        View root = page(main);
        waitForText(root, "香奈五号香水 100ml");
        picture(main, "list-mode");
        pickCategory(root, "美妆护肤");
        await(() -> !texts(root).contains("香奈五号香水 100ml") && texts(root).contains("海蓝精华面霜 60ml"));

        tap(root, "默认排序");
        pick(menu().get(0), "价格由低到高");
        RecyclerView list = ((PullToRefreshRecyclerView) root.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        await(() -> "雅诗身体乳 200ml".equals(((TextView) list.getChildAt(0).findViewById(R.id.item_goods_title_tv)).getText().toString()));
        picture(main, "list-mode-sorted");
    }

    /** The user scrolls to the end, pulls up for the next page, then picks a category: its goods from the first page. */
    @Test
    public void categoryAfterTheNextPageStartsAtItsFirstPage() throws Exception {
        showType("1");
        MainActivity main = goodsTab();
        View root = page(main);
        waitForText(root, "香奈五号香水 100ml");
        PullToRefreshRecyclerView pull = root.findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        await(() -> !list.canScrollVertically(1));
        // a finger pulls the list's end upwards and lets go
        drag(pull, pull.getWidth() / 2f, pull.getHeight() * 0.8f, 0, -pull.getHeight() * 0.06f, 10);
        await(() -> list.getAdapter().getItemCount() > firstPage);

        pickCategory(root, "美妆护肤");
        list.scrollToPosition(0);
        await(() -> !texts(root).contains("香奈五号香水 100ml") && texts(root).contains("海蓝精华面霜 60ml"));
    }
}
