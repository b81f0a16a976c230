package app.zalletix.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;

import java.util.Arrays;

import org.junit.Test;

/** My group-ons, from the member tab's grid. */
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

        // a tab asks for its groups when first shown: its list comes with the answer, which may
        // come after page()'s settle
        View waiting = MyBargainsTest.page(mine, 1);
        waitFor(() -> texts(waiting).contains("轩尼干邑 700ml"));
        assertFalse(texts(waiting).contains("雅诗身体乳 200ml"));
        View failed = MyBargainsTest.page(mine, 3);
        waitFor(() -> texts(failed).contains("雅诗身体乳 200ml"));
        assertFalse(texts(failed).contains("轩尼干邑 700ml"));

        tap(waiting, "邀请好友参团");
        Activity detail = awaitNext();
        assertTrue(detail instanceof GroupOnDetailNewActivity);
        assertEquals("8206", detail.getIntent().getStringExtra("groupOnItemId"));
        await(detail, "还差1人成团");
        showing("分享到");
    }

    /** A group started on the goods page with 2 of the goods shows ×2 in 我的拼团, a group of one ×1. */
    @Test
    public void myGroupShowsTheQuantityOfMyOrder() throws Exception {
        Activity list = fromHomeIcon("13800000001", "多人拼团");
        await(list, "香奈五号香水 100ml");
        row(root(list), "香奈五号香水 100ml").performClick();
        Activity goods = awaitNext();
        await(goods, "¥999.00\n3人团");
        Dialog sku = skuDialog(goods.findViewById(R.id.open_group_btn));
        pickSku(sku, "100ml");
        sku.findViewById(R.id.iv_dialog_add).performClick();
        sku.findViewById(R.id.btn_dialog_bugnow).performClick();
        WebPageBean checkOut = (WebPageBean) awaitNext().getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        submitPage("/pay/tradeSubmit", checkOut.getPostKeyValue());

        Activity mine = fromMemberGrid("13800000001", "我的拼团");
        await(mine, "香奈五号香水 100ml");
        View waiting = MyBargainsTest.page(mine, 1);
        // the tab's list comes with its own answer (see above)
        waitFor(() -> text(waiting, "香奈五号香水 100ml") != null);
        assertTrue(texts(row(waiting, "香奈五号香水 100ml")).contains("×2"));
        assertTrue(texts(row(waiting, "轩尼干邑 700ml")).contains("×1"));
    }
}
