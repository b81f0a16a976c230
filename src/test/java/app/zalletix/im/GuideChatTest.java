/*
 * Tests chat with shopping guides through the IM client: from a goods page, from the message
 * centre, and through a goods card a guide sends. Each test prepares a returning customer with
 * chatCustomer and then calls start(), which waits for the IM login, so guideSends can deliver
 * into that customer's conversation. Delivery is not immediate, so the tests wait on unread counts
 * or screen text before asserting.
 */
package app.zalletix.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.sdk.IM.CustomMessageCreater;
import app.zalletix.sdk.IM.IMChatOperationCustomHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.IMMessageModel;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.ui.ChattingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Chat with my shopping guide. */
public class GuideChatTest extends ChatTestBase {

    @Test
    public void productPageSendsTheGoodsCardAndTheGuidesReplyShowsUnread() throws Exception {
        chatCustomer("13800000001");
        start();
        UIHelper.startGoodsDetail(app(), "2001", "1");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains("海蓝精华面霜 60ml"));

        // The contact button starts ChattingActivity. It is built from that started intent through
        // a controller so the test can take it down later.
        page.findViewById(R.id.contact_guider_rl).performClick();
        ActivityController<ChattingActivity> controller = Robolectric.buildActivity(ChattingActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        Activity chat = controller.get();
        // The chat shows guide dg_11 and the goods card with its title and price range. The screen
        // texts go into the failure message.
        assertTrue(screen(chat).toString(), screen(chat).containsAll(Arrays.asList("dg_11", "海蓝精华面霜 60ml", "¥2380.00~3480.00")));
        type(chat, "100ml有货吗", "发送");
        assertTrue(screen(chat).contains("100ml有货吗"));
        // The chat is destroyed before the guide answers, so the reply arrives with no chat open
        // and the goods page's badge counts it.
        controller.pause().stop().destroy();

        guideSends("11", YWMessageChannel.createTextMessage("有的，门店有货"));
        TextView badge = page.findViewById(R.id.product_detail_im_notice_tv);
        // One reply from guide 11 gives a badge of 1.
        waitFor(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void messageCentreListsEachGuidesChatAndOpensIt() throws Exception {
        chatCustomer("13800000001");
        start();
        guideSends("11", YWMessageChannel.createTextMessage("新品到店了"));
        guideSends("12", YWMessageChannel.createTextMessage("周末有活动"));
        // Two guides send one message each, so the unread count reaches 2 before the centre opens.
        waitFor(() -> IMHelper.getInstance().getUnreadMsgCount() == 2);

        SystemMsgActivity centre = launch(SystemMsgActivity.class);
        waitFor(() -> screen(centre).containsAll(Arrays.asList("小王", "新品到店了")));
        ((RecyclerView) centre.findViewById(R.id.system_msg_conversation_rv)).scrollToPosition(1);
        // Scrolling to position 1 brings the second guide's row into the laid-out views that
        // screen() reads.
        waitFor(() -> screen(centre).containsAll(Arrays.asList("小李", "周末有活动")));
        // tap climbs from the message text to its nearest clickable ancestor, the conversation
        // row, and clicks it.
        tap(centre.getWindow().getDecorView(), "周末有活动");
        Activity chat = next();
        assertTrue(chat instanceof ChattingActivity);
        assertTrue(screen(chat).containsAll(Arrays.asList("dg_12", "周末有活动")));
        // Opening guide 12's chat reads its one message, leaving guide 11's: 2 − 1 = 1.
        assertEquals(1, IMHelper.getInstance().getUnreadMsgCount());
    }

    @Test
    public void theGuidesGoodsCardOpensThatGoodsPage() throws Exception {
        chatCustomer("13800000001");
        start();
        // The card carries the goods type, id 2005, title and price, and goes out as a custom IM
        // message instead of text.
        IMMessageModel card = new IMMessageModel();
        card.setType(IMChatOperationCustomHelper.MODEL_TYPE_GOODS);
        card.setId(2005);
        card.setTitle("香奈五号香水 100ml");
        card.setPrice("1180.00");
        guideSends("11", CustomMessageCreater.createCustomMessage(card));
        waitFor(() -> IMHelper.getInstance().getUnreadMsgCount() == 1);

        SystemMsgActivity centre = launch(SystemMsgActivity.class);
        waitFor(() -> screen(centre).contains("小王"));
        tap(centre.getWindow().getDecorView(), "小王");
        Activity chat = next();
        // Tapping the card's title reaches its clickable container, which opens the page of goods
        // 2005 named on the card.
        tap(chat.getWindow().getDecorView(), "香奈五号香水 100ml");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains("香奈五号香水 100ml"));
    }
}
