package app.zalletix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.message.MyMsgDetailActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Push turned on at the start, messages shown with the launcher badge, clicks routed by their keys. */
public class PushTest extends AppTestBase {

    /** The push service delivers a message: its SDK shows it, as it does while the app runs. */
    private static void deliver(UMessage msg) {
        PushAgent.getInstance(app()).getMessageHandler().dealWithNotificationMessage(app(), msg);
    }

    /** The user taps the message's notification: the SDK hands it to the app's click handler. */
    private static void click(UMessage msg) {
        PushAgent.getInstance(app()).getNotificationClickHandler().handleMessage(app(), msg);
    }

    private static UMessage message(String title, String extra) throws Exception {
        return new UMessage(new JSONObject("{\"body\":{\"title\":\"" + title + "\",\"text\":\"到店看看\","
                + "\"after_open\":\"go_custom\"},\"extra\":" + extra + "}"));
    }

    /** The count the launcher (a vivo one) was last told to show on the app's icon. */
    private static int badge() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("notificationNum", -1);
            }
        }
        return -1;
    }

    @Test
    public void messagesShowWithBadgeAndTheClickOpensTheirGoods() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        returningCustomer("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(app().getSharedPreferences("umeng_message_state", Context.MODE_PRIVATE).getBoolean("enabled", false));
        main.pause().stop(); // the user leaves the app

        deliver(message("香奈五号香水到店", "{\"noti_msgItemDetail\":\"2005\"}"));
        deliver(message("周末满减", "{\"noti_fullReduce\":\"7\"}"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals("香奈五号香水到店", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, badge());
        // a message of the app's own style (builder 1) shows in its layout and leaves the badge
        UMessage styled = new UMessage(new JSONObject("{\"body\":{\"title\":\"会员日\",\"text\":\"双倍积分\",\"builder_id\":1}}"));
        deliver(styled);
        Notification own = shadowOf(manager).getAllNotifications().get(2);
        assertEquals(R.layout.notification_view, own.contentView.getLayoutId());
        assertEquals(2, badge());

        click(message("香奈五号香水到店", "{\"noti_msgItemDetail\":\"2005\"}"));
        Activity page = next();
        assertTrue(page instanceof ProDetailActivity);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("香奈五号香水 100ml"));
        // back in the app: its notifications go and the badge is cleared
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(0, badge());
    }

    @Test
    public void eachKeyOpensItsScreenAndAMessageWithoutKeysNone() throws Exception {
        returningCustomer("13800000001");
        launch(MainActivity.class);
        shadowOf(app()).clearNextStartedActivities();

        click(message("系统消息", "{\"noti_sysMessage\":\"31\"}"));
        Intent sys = shadowOf(app()).getNextStartedActivity();
        assertEquals(MyMsgDetailActivity.class.getName(), sys.getComponent().getClassName());
        assertEquals(31, sys.getIntExtra("messageId", 0));

        click(message("签到提醒", "{\"noti_type\":\"signTips\",\"noti_msgItemDetail\":\"2005\"}"));
        assertEquals(SignInActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity()); // the first key wins

        click(message("全部客户", "{\"noti_allCustomer\":\"\"}")); // the app runs: nothing to open
        click(new UMessage(new JSONObject("{\"body\":{\"title\":\"无\",\"after_open\":\"go_custom\"}}")));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** A shipping message that names only its order (no part after a comma) opens that order. */
    @Test
    public void shippingMessageNamingOnlyItsOrderOpensIt() throws Exception {
        returningCustomer("13800000001");
        launch(MainActivity.class);
        shadowOf(app()).clearNextStartedActivities();

        click(message("您的订单已发货", "{\"noti_sendGoods\":\"6003\"}"));
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("6003", order.getStringExtra("order_id"));
    }

    @Test
    public void loggingOutTurnsPushOff() throws Exception {
        returningCustomer("13800000001");
        launch(MainActivity.class);
        app.zalletix.core.Constants.logout(app(), "");
        assertFalse(app().getSharedPreferences("umeng_message_state", Context.MODE_PRIVATE).getBoolean("enabled", true));
    }
}
