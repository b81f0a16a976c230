/*
 * Opens the member privilege screen from the Me tab, exchanges 100 points for level 2, and follows
 * the level-up dialog to the upgrade gift page, checking the server's points, level and coupon
 * records along the way. row reaches a level's row by its adapter position after scrolling it into
 * view. The level 3 row does not exchange: it starts the web view screen, and the level stays 2.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.customer.UpgradeGiftActivity;

import org.junit.Test;

public class PrivilegeTest extends MemberTestBase {

    /** The member exchanges points for the next level and gets its gift packs. */
    @Test
    public void exchangesPointsForALevelAndSeesItsGifts() throws Exception {
        meTab("13800000001").findViewById(R.id.tv_normal_member).performClick();
        Activity privilege = next();
        waitFor(() -> texts(privilege.getWindow().getDecorView()).contains("银卡会员"));
        assertTrue(texts(privilege.getWindow().getDecorView()).contains("积分：120"));
        shot(privilege, "privilege");

        // Level 2's action asks for confirmation with the text that 100 points will be spent; the
        // right-hand button confirms.
        row(privilege, 2).findViewById(R.id.item_privilege_action_tv).performClick();
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("兑换等级需要消耗100积分，确定兑换？"));
        settle(600);
        confirm.findViewById(R.id.confirm_right_tv).performClick();
        waitFor(() -> customer("1001").get("point").getAsInt() == 50);
        assertEquals(2, customer("1001").get("vipLevel").getAsInt());
        // Holds only when exactly two coupon records carry id 8101.
        assertEquals(1, server.shop.where("customerCoupons", "couponId", "8101").size() - 1);
        Dialog gift = dialogWith("已经成功升级至Lv2等级");
        waitFor(() -> texts(privilege.getWindow().getDecorView()).contains("积分：50"));

        gift.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn).performClick();
        Activity gifts = next();
        assertEquals(UpgradeGiftActivity.class, gifts.getClass());
        waitFor(() -> texts(gifts.getWindow().getDecorView()).contains("升级积分"));
        assertTrue(texts(gifts.getWindow().getDecorView()).contains("升级代金券"));
        shot(gifts, "upgrade-gifts");
        // The gift page's 帮助 (help) link shows the gift pack explanation.
        touch(gifts.getWindow().getDecorView(), "帮助");
        showing("升级礼包说明");

        settle(600);
        row(privilege, 3).findViewById(R.id.item_privilege_action_tv).performClick();
        assertEquals(U1CityWebViewActivity.class.getName(), org.robolectric.Shadows.shadowOf(app())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, customer("1001").get("vipLevel").getAsInt());
    }

    /** The list row of the level (the list's first row is its header). */
    private static View row(Activity screen, int level) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(level);
        settle(100);
        return list.findViewHolderForAdapterPosition(level).itemView;
    }
}
