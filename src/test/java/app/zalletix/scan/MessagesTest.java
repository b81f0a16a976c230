/*
 * Drives the system-message screens end to end against the fake shop server: it opens the hub,
 * taps into the message list, and checks what each message opens. The tests read the server's
 * stored messages directly, through server.shop, to confirm two side effects: opening a message
 * sets its read flag, and clearing the list deletes rows only for the logged-in customer. Each
 * test starts from messages(), which leaves the list shown with its data loaded.
 */
package app.zalletix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.message.MsgCenterActivity;
import app.zalletix.view.message.MyMsgDetailActivity;
import app.zalletix.view.message.SystemMsgActivity;

import java.util.Arrays;

import org.junit.Test;

/** The system messages, a message's detail and what it links to, clearing them. */
public class MessagesTest extends ScanScreens {

    /**
     * Logs in as customer 1001 and reaches the list the way a user does, through the hub's "系统消息"
     * entry. It waits for one known title so that callers see the list only after the server's
     * answer has been drawn.
     */
    private MsgCenterActivity messages() throws Exception {
        loginAs("13800000001");
        SystemMsgActivity hub = launch(SystemMsgActivity.class);
        tap(screen(hub), "系统消息");
        MsgCenterActivity list = (MsgCenterActivity) next();
        awaitText(screen(list), "门店营业时间调整通知");
        return list;
    }

    @Test
    public void messagesOpenTheirDetailAndAreCleared() throws Exception {
        MsgCenterActivity list = messages();
        assertTrue(texts(screen(list)).containsAll(Arrays.asList("优惠券到账提醒", "积分到账提醒", "商家回复了您的反馈",
                "邀请您评价已购商品", "2025-06-08 10:00")));
        // This title must not appear in customer 1001's list.
        assertFalse(texts(screen(list)).contains("会员等级升级通知"));

        tap(screen(list), "优惠券到账提醒");
        Activity detail = next();
        assertTrue(detail instanceof MyMsgDetailActivity);
        awaitText(screen(detail), "满1000减100优惠券已放入您的账户");
        assertTrue(texts(screen(detail)).containsAll(Arrays.asList("恭喜您获得一张满1000减100优惠券。", "2025-06-08 10:00")));
        // Opening the detail is what marks message 7004 read on the server, so the flag is checked
        // only after the detail has shown.
        assertEquals("1", server.shop.find("messages", "messageId", "7004").get("readed").getAsString());
        tap(detail.findViewById(R.id.tv_check));
        Intent coupons = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewCouponActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon message opens the coupon screen with CouponType 1; 0 is only the default used
        // when the extra is absent.
        assertEquals(1, coupons.getIntExtra("CouponType", 0));

        tap(screen(list), "邀请您评价已购商品");
        assertEquals(EvaluatsCenterActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        tap(list.findViewById(R.id.toolbar_right_tv));
        assertEquals("确定清空所有系统消息？", texts(dialog().getWindow().getDecorView()).get(0));
        tap(dialog().findViewById(R.id.confirm_right_tv));
        awaitText(screen(list), "暂无内容,先去别的地方逛逛吧~");
        assertEquals(0, server.shop.where("messages", "customerId", "1001").size());
        // Clearing removes only the logged-in customer's messages; the other customer's single
        // message survives.
        assertEquals(1, server.shop.where("messages", "customerId", "1002").size());

        settle(1100);
        tap(list.findViewById(R.id.toolbar_right_tv));
        // With the list already empty, the clear button shows a toast instead of the confirm
        // dialog.
        awaitToast("暂无消息");
    }

    /** A points message links to the points mall; a reply to feedback shows the shop's answer. */
    @Test
    public void pointsAndFeedbackMessages() throws Exception {
        MsgCenterActivity list = messages();
        tap(screen(list), "积分到账提醒");
        Activity points = next();
        awaitText(screen(points), "本次获得50积分，快去积分商城看看吧");
        tap(points.findViewById(R.id.tv_check));
        assertEquals(IntegralParadiseActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        tap(screen(list), "商家回复了您的反馈");
        Activity reply = next();
        awaitText(screen(reply), "感谢建议，下月将上新多款香水。");
        // A feedback reply swaps layouts: the feedback block shows and the plain content block is
        // gone.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.activity_my_msg_detail_feed_back_content_ll).getVisibility());
        assertEquals(View.GONE, reply.findViewById(R.id.llyt_my_msg_detail_content).getVisibility());
    }
}
