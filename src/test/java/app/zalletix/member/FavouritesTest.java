/*
 * Tests the 我的收藏 screen reached from the me tab against the test shop server. One test walks its
 * four tabs of goods, dynamics, brands and services, removes a service favourite through a long
 * press and a confirm dialog, and taps a goods favourite to check that the goods page starts. The
 * other favourites a presale goods from the home tab and checks that it is listed with the [预售]
 * prefix. page() picks a tab's list out of the ViewPager by its left offset.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.productDetail.ProDetailActivity;

import org.junit.Test;

public class FavouritesTest extends MemberTestBase {

    /** The favourites of goods, dynamics, brands and services; a service favour is taken back. */
    @Test
    public void listsTheFourKindsOfFavourites() throws Exception {
        tapFunction(meTab("13800000002"), "我的收藏");
        Activity favourites = next();
        waitFor(() -> seen(favourites, "轩尼干邑 700ml"));
        assertTrue(seen(favourites, "香奈五号香水 100ml"));
        // goods in stock carry no off-shelf (nor sold-out) mark
        assertFalse(page(favourites, 0).getChildAt(0).findViewById(R.id.goods_state).isShown());
        shot(favourites, "favourites");
        TabLayout tabs = favourites.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(1).select();
        waitFor(() -> seen(favourites, "洋酒品鉴会报名开启，名额有限"));
        tabs.getTabAt(2).select();
        waitFor(() -> seen(favourites, "香奈"));
        assertTrue(seen(favourites, "海蓝"));
        tabs.getTabAt(3).select();
        waitFor(() -> seen(favourites, "礼品包装"));

        RecyclerView services = page(favourites, 3);
        // A long press, not a tap, asks to remove the service, and confirm_right_tv confirms it.
        services.getChildAt(0).performLongClick();
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定取消收藏该服务？"));
        confirm.findViewById(R.id.confirm_right_tv).performClick();
        // One service favourite must be left on the server.
        waitFor(() -> server.shop.list("serviceFavorites").size() == 1);
        // Either of the two services may be the one removed, so the wait ends when either title
        // leaves the screen.
        waitFor(() -> !seen(favourites, "礼品包装") || !seen(favourites, "洋酒品鉴预约"));

        tabs.getTabAt(0).select();
        // Lets page 0 be laid out again before its first row is read.
        settle(300);
        page(favourites, 0).getChildAt(0).performClick();
        assertEquals(ProDetailActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A presale goods favourited from its goods page reads [预售] before its title in 我的收藏. */
    @Test
    public void marksAPresaleFavourite() throws Exception {
        meTab("13800000002");
        pickTab(main, "首页");
        View home = main.getWindow().getDecorView();
        waitFor(() -> text(home, "[预售]轩尼XO 1L") != null);
        tapText(home, "[预售]轩尼XO 1L");
        Activity goods = awaitNext();
        touch(goods.getWindow().getDecorView(), "收藏");
        waitFor(() -> seen(goods, "已收藏"));
        // Goes back to the member tab and reaches 我的收藏 through the me fragment's current view.
        pickTab(main, "会员");
        tapFunction(me().getView(), "我的收藏");
        Activity favourites = next();
        waitFor(() -> seen(favourites, "[预售]轩尼XO 1L"));
        assertTrue(seen(favourites, "轩尼干邑 700ml"));
    }

    private static boolean seen(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /** The list of the tab's page. */
    private static RecyclerView page(Activity screen, int tab) {
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A tab's page starts at tab × pager width, so tab 3 on a 720 px pager starts at 2160.
            // Only pages the pager keeps attached can be found; any other tab throws.
            if (child.getLeft() == tab * pager.getWidth()) {
                return child.findViewById(R.id.collection_rv);
            }
        }
        throw new AssertionError("no page " + tab);
    }
}
