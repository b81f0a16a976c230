/*
 * Drives the two chat paths to a system notification: a guide's IM message and a customer-service
 * agent's reply. Each test first takes the chat off screen, by stopping the main screen or
 * destroying the chat. It then waits on the shadow NotificationManager for one notification and
 * checks its title and text. Last, it fires the notification's content intent and checks that the
 * opened activity shows the earlier and the new message together.
 */
package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.im.ChatTestBase;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.activity.UdeskChatActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Messages that arrive while their chat is not on screen are notified; a tap opens that chat. */
public class ChatNotificationTest extends ChatTestBase {

    @Test
    public void aGuidesMessageWhileTheAppIsAwayIsNotifiedAndOpensTheirChat() throws Exception {
        chatCustomer("13800000001");
        // The main screen is built from the intent the welcome screen starts, and the welcome
        // screen is then torn down, as on a normal launch.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, awaitStarted()).setup();
        welcome.pause().stop().destroy();
        // The messages are sent only once the IM helper reports a login, so both reach a logged-in
        // session.
        waitFor(() -> IMHelper.getInstance().hasLogined());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        guideSends("11", YWMessageChannel.createTextMessage("新品到店了"));
        waitFor(() -> IMHelper.getInstance().getUnreadMsgCount() == 1);
        assertEquals(0, shadowOf(manager).getAllNotifications().size()); // in the app: only the unread count

        main.pause().stop(); // the customer leaves the app
        guideSends("11", YWMessageChannel.createTextMessage("周末有活动"));
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The title is the sender id given to guideSends with a dg_ prefix: sender 11 gives dg_11.
        assertEquals("dg_11", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("周末有活动", shown.extras.getString(Notification.EXTRA_TEXT));

        // Earlier starts are dropped so that next() yields the activity the tap opens.
        shadowOf(app()).clearNextStartedActivities();
        shown.contentIntent.send();
        Activity chat = next();
        assertTrue(chat instanceof ChattingActivity);
        // The chat holds both messages, including the first, which was only counted as unread; the
        // seen texts become the failure message.
        assertTrue(screen(chat).toString(), screen(chat).containsAll(Arrays.asList("新品到店了", "周末有活动")));
        // Opening the chat removes its notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void anAgentsAnswerToTheClosedChatIsNotifiedAndOpensIt() throws Exception {
        ProDetailActivity page = goodsPageWithCustomerService("13800000001");
        page.findViewById(R.id.contact_guider_rl).performClick();
        // Robolectric records the start but does not run it, so the chat is built from the intent
        // the contact button started.
        ActivityController<UdeskChatActivity> chat = Robolectric.buildActivity(UdeskChatActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        type(chat.get(), "面霜什么时候到货", "发送");
        chat.pause().stop().destroy(); // the customer leaves the chat

        // The agent's reply arrives for the chat the customer has left.
        UdeskSDKManager.getInstance().receiveMessage("ldy_1001", "明天到货，到时通知您");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The title is a fixed label, not the agent's id.
        assertEquals("客服消息：", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天到货，到时通知您", shown.extras.getString(Notification.EXTRA_TEXT));

        shown.contentIntent.send(); // the customer taps it
        Activity opened = next();
        assertTrue(opened instanceof UdeskChatActivity);
        List<String> seen = screen(opened);
        assertTrue(seen.toString(), seen.contains("面霜什么时候到货") && seen.contains("明天到货，到时通知您"));
    }
}
