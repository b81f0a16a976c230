/*
 * Drives the points screens through the app UI against the in-process shop server, then checks
 * both what the screens show and what the server's records hold. Most tests reach the mall through
 * mall and the task list through tasks. row finds a list entry by its visible text, and open pairs
 * a row tap with the screen it starts. The tests act as 13800000001 and check customer 1001's
 * record, whose points start at 120, so the exchange, refusal and sign-in totals are counted from
 * there.
 */
package app.zalletix.member;

import static app.zalletix.member.CouponsTest.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.integral.IntegralDetailActivity;
import app.zalletix.view.integral.IntegralExchangeProDetailActivity;
import app.zalletix.view.integral.IntegralRecordActivity;
import app.zalletix.view.integral.IntegralTaskActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.integral.SignInPushTipDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;

import shopserver.ShopServer;

public class PointsTest extends MemberTestBase {

    /** The points mall offers coupons for points; one is exchanged. */
    @Test
    public void exchangesPointsForACouponInTheMall() throws Exception {
        Activity mall = mall("13800000001");
        shot(mall, "points-mall");
        // open waits, taps the mall row whose texts include the offer title, and returns the offer
        // detail screen it starts.
        Activity offer = open(mall, "30元代金券");
        assertEquals(IntegralExchangeProDetailActivity.class, offer.getClass());
        waitFor(() -> seen(offer, "100积分"));
        assertTrue(seen(offer, "仅剩50件"));
        shot(offer, "points-offer");

        // The exchange button and then the confirm dialog's positive button; the 100-point offer
        // takes the points from 120 to 20 and its stock from 50 to 49.
        offer.findViewById(R.id.exchange_tv).performClick();
        dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        Dialog done = dialogWith("兑换成功");
        assertEquals(20, customer("1001").get("point").getAsInt());
        // The server creates a customer coupon for coupon 8111, and its generated code must be the
        // one the success dialog shows after 券号 (coupon number).
        JsonObject coupon = server.shop.where("customerCoupons", "couponId", "8111").get(0).getAsJsonObject();
        assertTrue(texts(done.getWindow().getDecorView()).contains("券号：" + coupon.get("couponCode").getAsString()));
        assertEquals("49", server.shop.find("pointExchanges", "recordId", "8701").get("surplusNum").getAsString());

        settle(1100);
        // The offer's store link opens the list of stores the coupon applies to, which counts all
        // three.
        offer.findViewById(R.id.apply_shop_tv).performClick();
        Activity stores = next();
        assertEquals(ApplyStoreActivity.class, stores.getClass());
        waitFor(() -> seen(stores, "全部3家门店"));
    }

    /** An exchange the points don't cover is refused, on the page and by the shop. */
    @Test
    public void refusesAnExchangeThePointsDoNotCover() throws Exception {
        Activity mall = mall("13800000001");
        // The lipstick costs more than the member holds, so its page shows 积分不足 (not enough
        // points) and disables the exchange button.
        Activity gift = open(mall, "香奈丝绒口红");
        waitFor(() -> seen(gift, "积分不足"));
        assertFalse(gift.findViewById(R.id.exchange_tv).isEnabled());

        Activity offer = open(mall, "30元代金券");
        waitFor(() -> seen(offer, "100积分"));
        // The points drop to 60 only after the page has loaded the 100-point price, so the page
        // still lets the exchange start and the refusal has to come from the shop.
        customer("1001").addProperty("point", 60);
        offer.findViewById(R.id.exchange_tv).performClick();
        dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        settle(2000);
        // After the confirm the points are still 60 and no coupon 8111 record exists.
        assertEquals(60, customer("1001").get("point").getAsInt());
        assertEquals(0, server.shop.where("customerCoupons", "couponId", "8111").size());
    }

    /** Signing in adds the streak's points once a day; the reminder is switched on. */
    @Test
    public void signsInOnceADayWithTheStreaksPoints() throws Exception {
        LocalDate today = LocalDate.now();
        // Two earlier days make today the third in a row, so today is worth 5 + 3 - 1 = 7 points.
        signedOn(today.minusDays(2), 1);
        signedOn(today.minusDays(1), 2);
        Activity tasks = tasks("13800000001");
        task(tasks, "每日签到").findViewById(R.id.get_integral_btn).performClick();
        Activity signIn = next();
        assertEquals(SignInActivity.class, signIn.getClass());
        // Opening the sign-in screen signs in with no further tap: the dialog reports a 3-day
        // streak and +7, which takes 120 to 127. Tomorrow's fourth day is announced at 8 points.
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("已连续签到3天"));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("+7"));
        assertEquals(127, customer("1001").get("point").getAsInt());
        assertTrue(seen(signIn, "明日签到再领8积分"));
        shot(signIn, "sign-in");

        // The reminder row shows the reminder dialog and stores signPushTips as 1.
        signIn.findViewById(R.id.rlyt_sign_remind).performClick();
        dialog(SignInPushTipDialog.class);
        assertEquals(1, customer("1001").get("signPushTips").getAsInt());

        // A second sign-in screen on the same day shows 已签到 (signed in) and adds nothing: the
        // points stay 127 and today has a single sign-in record.
        Activity again = org.robolectric.Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> seen(again, "已签到"));
        assertEquals(127, customer("1001").get("point").getAsInt());
        assertEquals(1, server.shop.where("signRecords", "date", today.toString()).size());
    }

    /** The points detail lists points earned and spent apart. */
    @Test
    public void pointsDetailListsEarnedAndSpent() throws Exception {
        Activity mall = mall("13800000001");
        mall.findViewById(R.id.tv_integral_detail).performClick();
        Activity detail = next();
        assertEquals(IntegralDetailActivity.class, detail.getClass());
        // The detail opens on earnings, where the +100 invite entry is listed and the exchange
        // spending is not; the 积分支出 (points spent) tab then lists the -30 entry.
        waitFor(() -> seen(detail, "+100 积分"));
        assertTrue(seen(detail, "邀请好友"));
        assertFalse(seen(detail, "兑换10元代金券"));
        shot(detail, "points-detail");
        tapText(detail.findViewById(R.id.activity_integral_tab_strip), "积分支出");
        waitFor(() -> seen(detail, "-30 积分"));
    }

    /** The exchange records show each exchange and its redeem code. */
    @Test
    public void exchangeRecordsShowTheRedeemCode() throws Exception {
        Activity mall = mall("13800000001");
        mall.findViewById(R.id.tv_exchange_record).performClick();
        Activity records = next();
        assertEquals(IntegralRecordActivity.class, records.getClass());
        waitFor(() -> seen(records, "10元代金券"));
        shot(records, "exchange-records");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The first laid-out record's code icon opens a dialog with that exchange's coupon number.
        list.getChildAt(0).findViewById(R.id.iv_integral_record_code).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("券号：890110010001"));
    }

    /** The point tasks show what is done and open the screen that earns the rest. */
    @Test
    public void pointTasksOpenTheirScreens() throws Exception {
        Activity tasks = tasks("13800000001");
        shot(tasks, "point-tasks");
        // The profile task is not yet done, so its button reads 赚积分 (earn points) and opens the
        // profile screen.
        assertTrue(texts(task(tasks, "完善个人资料")).contains("赚积分"));
        task(tasks, "完善个人资料").findViewById(R.id.get_integral_btn).performClick();
        assertEquals(MyInfoActivity.class, next().getClass());
    }

    /** A task list the shop refuses says why. */
    @Test
    public void refusedTaskListSaysWhy() throws Exception {
        // server.on replaces the shop's handler for this call with one that throws ApiError; the
        // task screen must show the error's message as a toast.
        server.on("EasySupport.GetPointNumTaskList", call -> {
            throw new ShopServer.ApiError("任务暂不可用");
        });
        mall("13800000001").findViewById(R.id.tv_integral_task).performClick();
        next();
        waitFor(() -> "任务暂不可用".equals(toast()));
    }

    /** A sign-in list and a reminder switch the shop refuses say why. */
    @Test
    public void refusedSignInSaysWhy() throws Exception {
        // Both calls fail. The sign-in list fails as the screen opens and the reminder switch
        // fails when its row is tapped, and each failure shows its own toast.
        server.on("EasySupport.GetCustomerSignPointList", call -> {
            throw new ShopServer.ApiError("签到暂不可用");
        });
        server.on("EasySupport.SubmitSignPushTips", call -> {
            throw new ShopServer.ApiError("提醒暂不可用");
        });
        loginAs("13800000001");
        Activity signIn = org.robolectric.Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitFor(() -> "签到暂不可用".equals(toast()));
        signIn.findViewById(R.id.rlyt_sign_remind).performClick();
        waitFor(() -> "提醒暂不可用".equals(toast()));
    }

    /**
     * Adds a sign-in record for customer 1001 on day. Its points follow 5 + streak - 1, so streak
     * 1 is worth 5 and streak 2 is worth 6.
     */
    private void signedOn(LocalDate day, int streak) {
        JsonObject r = new JsonObject();
        r.addProperty("customerId", 1001);
        r.addProperty("date", day.toString());
        r.addProperty("streak", streak);
        r.addProperty("point", 5 + streak - 1);
        server.shop.list("signRecords").add(r);
    }

    /**
     * Opens the points mall from the Me tab of the member with this mobile. It returns only once
     * the 30元代金券 offer is on screen, so callers can tap rows right away.
     */
    private Activity mall(String mobile) throws Exception {
        meTab(mobile).findViewById(R.id.my_integral_ll).performClick();
        Activity mall = next();
        waitFor(() -> seen(mall, "30元代金券"));
        return mall;
    }

    /**
     * Reaches the task list through the mall and returns once the daily sign-in task 每日签到 is
     * listed.
     */
    private Activity tasks(String mobile) throws Exception {
        Activity mall = mall(mobile);
        mall.findViewById(R.id.tv_integral_task).performClick();
        Activity tasks = next();
        assertEquals(IntegralTaskActivity.class, tasks.getClass());
        waitFor(() -> seen(tasks, "每日签到"));
        return tasks;
    }

    private static View task(Activity tasks, String title) {
        return row(tasks, title);
    }

    /**
     * Waits 600 before tapping the row with this title, then returns the next started screen.
     */
    private static Activity open(Activity screen, String title) throws Exception {
        settle(600);
        row(screen, title).performClick();
        return next();
    }

    /**
     * Looks for the first child whose texts contain title in the list with id recycler_view, or in
     * recyclerView when the screen has no recycler_view. Only children that are currently laid out
     * are searched, so a row scrolled off screen is not found. A miss fails the test and prints
     * every text in the list.
     */
    private static View row(Activity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        if (list == null) {
            list = screen.findViewById(R.id.recyclerView);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + title + " in " + texts(list));
    }
}
