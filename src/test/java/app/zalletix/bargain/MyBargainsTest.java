package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.bargain.product.BarginProDetailActivity;
import app.zalletix.view.bargain.productlist.MyBarginListActivity;

import java.util.Arrays;

import org.junit.Test;

/** My bargains, from the member tab's grid. */
public class MyBargainsTest extends BargainScreens {

    /** All my bargains, newest first, each with the step it waits for; a tab keeps to its state;
     * a row opens the bargain and its button takes the next step. */
    @Test
    public void myBargainsByStateAndTheirNextStep() throws Exception {
        Activity mine = fromMemberGrid("13800000001", "我的砍价");
        assertTrue(mine instanceof MyBarginListActivity);
        await(mine, "香奈丝绒口红");
        View all = page(mine, 0);
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("香奈丝绒口红", "砍价成功", "提交订单", "砍后价：¥199.00",
                "雅诗小棕瓶精华 50ml", "砍价失败", "再砍一次", "已砍130.33元")));

        // a page loads its list when first shown, and the answer may come after page()'s settle
        View succeeded = page(mine, 2);
        waitFor(() -> texts(succeeded).contains("香奈丝绒口红"));
        assertFalse(texts(succeeded).contains("雅诗小棕瓶精华 50ml"));

        row(succeeded, "香奈丝绒口红").performClick();
        Intent detail = awaitStarted();
        assertEquals(BargainDetailActivity.class.getName(), screen(detail));
        assertEquals("9001", detail.getStringExtra("bargainDetailId"));

        tap(succeeded, "提交订单");
        Intent check = awaitStarted();
        assertEquals(U1CityWebViewActivity.class.getName(), screen(check));
        assertTrue(((WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN")).getPostKeyValue().startsWith("myBargainId=9001"));

        View failed = page(mine, 3);
        waitFor(() -> texts(failed).contains("再砍一次"));
        tap(failed, "再砍一次");
        Intent again = awaitStarted();
        assertEquals(BarginProDetailActivity.class.getName(), screen(again));
        assertEquals("2003", again.getStringExtra("itemId"));
        assertEquals("7001", again.getStringExtra("barginId"));
    }

    /** Selects the tab and answers its page after a settle; a list the page asks for on first showing may still be on its way. */
    static View page(Activity screen, int tab) throws Exception {
        TabLayout tabs = screen.findViewById(screen instanceof MyBarginListActivity ? R.id.my_bargin_list_tl : R.id.tab_layout);
        ViewPager pager = screen.findViewById(screen instanceof MyBarginListActivity ? R.id.my_bargin_list_vp : R.id.vp_group_on);
        tabs.getTabAt(tab).select();
        settle(800);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }
}
