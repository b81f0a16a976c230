package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import java.util.Arrays;

import org.junit.Test;

/** The group-on activity lists, from the activity icons of the home page. */
public class GroupOnListTest extends BargainScreens {

    /** 多人拼团 lists the running group activities anyone may join, with their price, size and
     * members so far; an activity opens its goods; the list is shared through the share panel. */
    @Test
    public void groupActivitiesOpenTheirGoods() throws Exception {
        Activity list = fromHomeIcon("13800000001", "多人拼团");
        assertTrue(list instanceof GroupOnActivity);
        await(list, "香奈五号香水 100ml");
        assertTrue(texts(root(list)).containsAll(Arrays.asList("多人拼团", "¥999.00", "3人团", "已有1人参团",
                "轩尼干邑 700ml", "¥1399.00", "2人团", "已有3人参团")));
        assertFalse(texts(root(list)).contains("海蓝修护眼霜 15ml"));

        row(root(list), "香奈五号香水 100ml").performClick();
        Intent goods = awaitStarted();
        assertEquals(ProDetailActivity.class.getName(), screen(goods));
        assertEquals("2005", goods.getStringExtra("itemId"));

        touch(root(list), "分享");
        showing("取消");
    }

    /** 新人团 lists the activities for new customers; a store in none of them reads that it takes
     * no part. */
    @Test
    public void newCustomerGroupsAndAStoreWithout() throws Exception {
        Activity list = fromHomeIcon("13800000001", "新人团");
        await(list, "海蓝修护眼霜 15ml");
        assertTrue(texts(root(list)).containsAll(Arrays.asList("新人团", "雅诗身体乳 200ml", "¥299.00")));

        for (String id : new String[]{"8003", "8004"}) {
            server.shop.find("groupActivities", "groupActivityId", id).getAsJsonArray("storeIds").remove(1);
        }
        Activity none = fromHomeIcon("13800000002", "新人团");
        await(none, "您所在的门店暂时不参与该活动！");
        // the share button is hidden there, and its word with it
        waitFor(() -> text(root(none), "分享").getWidth() == 0);
    }
}
