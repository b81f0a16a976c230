package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;

import java.util.Arrays;

import org.junit.Test;

/** Job 87: my group-ons, from the member tab's grid. */
public class MyGroupOnsTest extends BargainScreens {

    /** All my groups, newest first, with their state; a tab keeps to its state; a waiting group
     * invites friends: its detail opens with the share panel. */
    @Test
    public void myGroupsByStateAndInvitingFriends() throws Exception {
        Activity mine = fromMemberGrid("13800000001", "我的拼团");
        assertTrue(mine instanceof GroupOnListActivity);
        await(mine, "雅诗身体乳 200ml");
        View all = MyBargainsTest.page(mine, 0);
        assertTrue(texts(all).containsAll(Arrays.asList("待成团", "轩尼干邑 700ml", "2人成团价：¥1399.00", "邀请好友参团",
                "拼团失败", "雅诗身体乳 200ml", "2人成团价：¥299.00", "已成团")));

        View waiting = MyBargainsTest.page(mine, 1);
        assertTrue(texts(waiting).contains("轩尼干邑 700ml"));
        assertFalse(texts(waiting).contains("雅诗身体乳 200ml"));
        View failed = MyBargainsTest.page(mine, 3);
        assertTrue(texts(failed).contains("雅诗身体乳 200ml"));
        assertFalse(texts(failed).contains("轩尼干邑 700ml"));

        tap(waiting, "邀请好友参团");
        Activity detail = awaitNext();
        assertTrue(detail instanceof GroupOnDetailNewActivity);
        assertEquals("8206", detail.getIntent().getStringExtra("groupOnItemId"));
        await(detail, "还差1人成团");
        showing("分享到");
    }
}
