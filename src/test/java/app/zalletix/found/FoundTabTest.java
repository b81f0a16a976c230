/*
 * Starts the main screen through the launcher with the phone placed near a known spot, then
 * switches to the found tab. It checks the guide module and the strip of nearby stores, which is
 * sorted by distance from that spot. It also checks that tapping entries starts the store list, a
 * store's page or the guide feed with the extras those screens need.
 */
package app.zalletix.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;

import java.util.Arrays;

import org.junit.Test;

/** The found tab of the main screen, its template page and what it opens. */
public class FoundTabTest extends FoundTestBase {

    @Test
    public void foundTabShowsMyGuideAndStoresNearMe() throws Exception {
        // startAt returns the main-screen intent the launcher started once it had a location, so
        // the tab's distances come from this position.
        MainActivity main = open(MainActivity.class, startAt("13800000001", 22.21905, 113.54811));
        TabLayout tabs = main.findViewById(R.id.main_tl);
        // Tab index 2 is the found tab.
        tabs.getTabAt(2).select();
        waitFor(() -> shows(main, "附近门店"));
        View page = main.findViewById(R.id.found_view_pager);
        picture(root(main), "tab");
        // my guide's four dynamics are new; stores nearest to 拱北 first
        assertTrue(texts(page).containsAll(Arrays.asList("我的专属导购：小王", "4条新动态", "会员日满千减百")));
        RecyclerView strip = page.findViewById(R.id.recy_view);
        // Near stores show metres and farther ones kilometres with one decimal, for example 13m
        // against 5.4km.
        assertEquals(Arrays.asList("拱北口岸店", "13m", "九洲港店", "5.4km", "横琴口岸店", "9.9km"), texts(strip));

        tap(page, "全部门店 >");
        assertEquals(MoreSubbranchActivity.class.getName(), started().getComponent().getClassName());
        // The picture of the second store opens that store's page, carrying the store as a
        // serializable bean with id 3.
        strip.getChildAt(1).findViewById(R.id.store_image_tv).performClick();
        Intent store = started();
        assertEquals(NewSubbranchInfoActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", ((SubbranchInfoBean) store.getSerializableExtra("subbranchInfo")).getStoreId());
        tap(page, "我的专属导购：小王");
        Intent feed = started();
        assertEquals(NewGuiderTalkingActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("11", feed.getStringExtra("GUIDE_ID"));
    }
}
