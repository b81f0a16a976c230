package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.im.ChatTestBase;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.activity.UdeskChatActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 121: an agent's answer while the customer-service chat is closed shows the app's notification, which opens the chat. */
public class UdeskNotificationTest extends ChatTestBase {

    @Test
    public void anAgentsAnswerToTheClosedChatIsNotifiedAndOpensIt() throws Exception {
        server.shop.settings().addProperty("customerServiceMode", 1);
        chatCustomer("13800000001");
        start();
        waitFor(() -> LdyUdeskHelper.getInstance().isInitApiFinish());
        UIHelper.startGoodsDetail(app(), "2001", "1");
        ProDetailActivity page = (ProDetailActivity) next();
        waitFor(() -> screen(page).contains("海蓝精华面霜 60ml"));
        page.findViewById(R.id.contact_guider_rl).performClick();
        ActivityController<UdeskChatActivity> chat = Robolectric.buildActivity(UdeskChatActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        type(chat.get(), "面霜什么时候到货", "发送");
        chat.pause().stop().destroy(); // the customer leaves the chat

        UdeskSDKManager.getInstance().receiveMessage("ldy_1001", "明天到货，到时通知您");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("客服消息：", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天到货，到时通知您", shown.extras.getString(Notification.EXTRA_TEXT));

        shown.contentIntent.send(); // the customer taps it
        Activity opened = next();
        assertTrue(opened instanceof UdeskChatActivity);
        List<String> seen = screen(opened);
        assertTrue(seen.toString(), seen.contains("面霜什么时候到货") && seen.contains("明天到货，到时通知您"));
    }
}
