/*
 * Checks the me tab against the test shop server's data. The summary for customer 1001 must match,
 * and each entry must start the screen it is meant to. Raising vipLevel and sending
 * ACTION_REFRESH_ME must pop the upgrade dialog, whose button opens UpgradeGiftActivity. On a
 * 360×640dp screen, each order counter must sit at the top-right corner of its cell's picture.
 * Most entries are checked through the tap helper, which returns the started intent without
 * opening the screen.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.customer.MyPrivilegeActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.collection.MyCollectionActivity;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.customer.UpgradeGiftActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.settings.SettingActivity;
import app.zalletix.view.storeService.myCard.MyServiceCardActivity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MeTabTest extends MemberTestBase {

    /** The me tab shows the customer's profile, level, assets and order counters. */
    @Test
    public void showsTheMembersSummaryAndOpensItsEntries() throws Exception {
        // The expected to-pay badge is computed from the server's orders before the tab opens:
        // each order of customer 1001 whose status equals ORDER_STATUS_TO_PAY adds 1.
        int toPay = 0;
        for (JsonElement e : server.shop.where("orders", "customerId", "1001")) {
            toPay += e.getAsJsonObject().get("status").getAsInt() == StringConstantUtils.ORDER_STATUS_TO_PAY ? 1 : 0;
        }
        View me = meTab("13800000001");
        assertEquals("张三", text(me, R.id.tv_black_card_user_name));
        assertEquals("普通会员", text(me, R.id.tv_normal_member));
        assertEquals("200.00元", text(me, R.id.my_money_num_tv));
        assertEquals("120", text(me, R.id.my_integral_num_tv));
        assertEquals("2", text(me, R.id.my_coupon_num_tv));
        assertEquals("2", text(me, R.id.my_card_num_tv)); // the usable cards my cards lists, not the used-up one
        assertEquals(String.valueOf(toPay), text(me, R.id.tv_payment_num));
        assertEquals("1", text(function(me, "我的服务"), R.id.tv_message_count)); // the services still to be used my services lists
        shot(main, "me-tab");

        assertEquals(MyWalletActivity.class.getName(), tap(me, R.id.my_money_ll).getComponent().getClassName());
        assertEquals(MyServiceCardActivity.class.getName(), tap(me, R.id.my_card_ll).getComponent().getClassName());
        assertEquals(NewCouponActivity.class.getName(), tap(me, R.id.my_coupon_ll).getComponent().getClassName());
        assertEquals(IntegralParadiseActivity.class.getName(), tap(me, R.id.my_integral_ll).getComponent().getClassName());
        assertEquals(MyInfoActivity.class.getName(), tap(me, R.id.riv_black_card_user_image).getComponent().getClassName());
        assertEquals(MyPrivilegeActivity.class.getName(), tap(me, R.id.tv_normal_member).getComponent().getClassName());
        touch(me, "设置");
        assertEquals(SettingActivity.class.getName(), org.robolectric.Shadows.shadowOf(app())
                .getNextStartedActivity().getComponent().getClassName());
        // getIntExtra falls back to 0, so an intent without the tab id fails against the expected
        // 1.
        assertEquals(1, tap(me, R.id.rl_payment).getIntExtra("EXTRA_ORDER_TAB_ID", 0));
        assertEquals(OrdersListActivity.class.getName(), tap(me, R.id.rl_order).getComponent().getClassName());
        tapFunction(me, "我的收藏");
        assertEquals(MyCollectionActivity.class.getName(), org.robolectric.Shadows.shadowOf(app())
                .getNextStartedActivity().getComponent().getClassName());
        tapFunction(me, "我的拼团");
        assertEquals(GroupOnListActivity.class.getName(), org.robolectric.Shadows.shadowOf(app())
                .getNextStartedActivity().getComponent().getClassName());
        touch(me, "消息");
        // 消息 is checked by the title the opened screen shows, not by its class.
        assertTrue(texts(awaitNext().getWindow().getDecorView()).contains("消息中心"));
    }

    /** When the member's level has risen, the me tab congratulates with the level's gifts. */
    @Test
    public void showsTheGiftsOfARisenLevel() throws Exception {
        meTab("13800000001");
        // The tab is opened first at the old level. The level then changes on the server, and the
        // broadcast asks the tab to reload.
        customer("1001").addProperty("vipLevel", 2);
        main.sendBroadcast(new android.content.Intent("ACTION_REFRESH_ME"));
        Dialog gifts = dialogWith("已经成功升级至Lv2等级");
        gifts.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn).performClick();
        assertEquals(UpgradeGiftActivity.class.getName(), org.robolectric.Shadows.shadowOf(app())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /** A counted order cell keeps its label and picture whole, the count at the
     * picture's top right corner (where MeFragment places it: right of the label, 15dp back). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderCountsSitAtThePicturesCorner() throws Exception {
        View me = meTab("13800000002");
        // Each pair is a cell's label id and its count id; the to-evaluate count uses
        // tv_nocommend_num.
        int[][] cells = {{R.id.tv_payment, R.id.tv_payment_num}, {R.id.tv_delivery, R.id.tv_delivery_num},
                {R.id.tv_to_evaluate, R.id.tv_nocommend_num}};
        // Waiting until the last counter shows and no layout is pending makes the positions read
        // below final.
        waitFor(() -> me.findViewById(R.id.tv_nocommend_num).getVisibility() == View.VISIBLE && !me.isLayoutRequested());
        for (int[] cell : cells) {
            TextView label = me.findViewById(cell[0]);
            Rect shown = new Rect();
            // getGlobalVisibleRect is false when the label is fully clipped. The equal heights and
            // a width of at least the measured text width mean no part of the label is cut off.
            assertTrue(label.getGlobalVisibleRect(shown));
            assertEquals(label.getText() + " whole", label.getHeight(), shown.height());
            assertTrue(label.getText() + " has width", shown.width() >= label.getPaint().measureText(label.getText().toString()));
            int[] at = new int[2];
            label.getLocationInWindow(at);
            // Index 1 of getCompoundDrawables is the top drawable, the picture above the label's
            // text.
            Drawable picture = label.getCompoundDrawables()[1];
            // The picture is centred in the label, so its right edge is at left + (labelWidth +
            // pictureWidth) / 2. For example, a label at x = 100 that is 120 wide with a 48-wide
            // picture gives 100 + 84 = 184. Its top edge is the label's top plus paddingTop.
            int cornerX = at[0] + (label.getWidth() + picture.getBounds().width()) / 2, cornerY = at[1] + label.getPaddingTop();
            // The label's text starts below the picture and the compound padding. The count must
            // end above that line.
            int words = cornerY + picture.getBounds().height() + label.getCompoundDrawablePadding();
            View count = me.findViewById(cell[1]);
            count.getLocationInWindow(at);
            assertTrue(label.getText() + " count at the corner", at[0] <= cornerX && cornerX <= at[0] + count.getWidth()
                    && at[1] <= cornerY && cornerY <= at[1] + count.getHeight() && at[1] + count.getHeight() <= words);
        }
    }
}
