/*
 * Robolectric tests drive the store-event screens against a fake shop server whose JSON lists
 * (`server.shop`) they read and change directly. Each test logs a customer in, opens a screen,
 * waits for its text, and then checks views, toasts or the sign-up records the server holds.
 * `eventFromList` is the shared path from the event list to one event's detail screen. Some tests
 * build the sign-up form straight from an Intent carrying an event id, so the form can be sent for
 * an event the detail screen has just shown as full or already joined.
 */
package app.zalletix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.view.offlineActivities.ActivitySignUpActivity;
import app.zalletix.view.offlineActivities.ActivitySignUpResultActivity;
import app.zalletix.view.offlineActivities.MyOfflLineActivitiesListActivity;
import app.zalletix.view.offlineActivities.MyOfflineActivityDetailActivity;
import app.zalletix.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.view.offlineActivities.OfflineActivityEnrollListActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The stores' events, signing up for one, the customer's events and entry code.
 * A tall phone, so that the whole list of events shows. */
@Config(qualifiers = "w360dp-h900dp-xhdpi")
public class StoreEventsTest extends ScanScreens {

    /**
     * Waiting for the title first means the list has loaded before it is pictured and tapped. The
     * detail must be the next activity started, and the title is awaited again there, so callers
     * can read the detail's views at once.
     */
    private Activity eventFromList(String title) throws Exception {
        Activity list = launch(OffLineActivitiesListActivity.class);
        awaitText(screen(list), title);
        picture(screen(list), "events");
        tap(screen(list), title);
        Activity detail = next();
        assertTrue(detail instanceof OfflineActivityDetailActivity);
        awaitText(screen(detail), title);
        return detail;
    }

    @Test
    public void eventsAreListedAndShowWhoSignedUp() throws Exception {
        loginAs("13800000001");
        deviceAt(22.2190, 113.5480);
        Activity detail = eventFromList("护肤新品体验会");
        // The message is the whole list of shown texts, so a failure prints what was on screen.
        // One of two places is taken, which is why the sign-up button below is enabled.
        assertTrue(texts(screen(detail)).toString(), texts(screen(detail)).containsAll(Arrays.asList(
                "新品精华免费试用，名额有限。", "07-12 10:00 至 07-12 12:00", "已报名1人/限2人", "立即报名")));
        assertTrue(detail.findViewById(R.id.enrol_btn).isEnabled());
        picture(screen(detail), "event");

        // The row of who signed up opens the list of sign-ups, where the one customer already
        // signed up for this event in the shop's data shows.
        tap(detail.findViewById(R.id.enroll_layout));
        Activity enrolled = next();
        assertTrue(enrolled instanceof OfflineActivityEnrollListActivity);
        awaitText(screen(enrolled), "李四");
    }

    /** Twenty-one events: the last one, past the first page of twenty, comes at the list's end. */
    @Test
    public void theEventPastAFullPageLoadsAtTheEnd() throws Exception {
        loginAs("13800000001");
        JsonArray events = server.shop.list("businessActivities");
        // The loop starts at `size + 1`, so it adds only enough copies to reach 21 events. With 6
        // seeded events, copies 7 to 21 get ids 3107 to 3121 and titles 加场活动7 to 加场活动21. With 21
        // or more seeded events it adds nothing. Each copy is a deep copy of the first event, so
        // only its id and title differ.
        for (int i = events.size() + 1; i <= 21; i++) {
            JsonObject more = events.get(0).getAsJsonObject().deepCopy();
            more.addProperty("activityId", String.valueOf(3100 + i));
            more.addProperty("title", "加场活动" + i);
            events.add(more);
        }
        Activity list = launch(OffLineActivitiesListActivity.class);
        // A seeded event is awaited first, so the first page is on screen before the scroll.
        awaitText(screen(list), "香水品鉴沙龙");
        RecyclerView rows = list.findViewById(R.id.recycle);
        // Scrolling to the last row makes the list fetch the next page, which holds the
        // twenty-first event.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        awaitText(screen(list), "加场活动21");
    }

    /** An ended event with photos opens on its show page, the sign-up bar hidden there. */
    @Test
    public void endedEventOpensOnItsShowPage() throws Exception {
        loginAs("13800000001");
        Activity detail = eventFromList("春季会员日");
        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        // The tabs are built after the detail loads, so the test waits for both. Index 1 is the
        // second tab, 精彩回顾, which the pager opens on.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("精彩回顾", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void signUpGivesAnEntryCodeOnce() throws Exception {
        loginAs("13800000001");
        Activity detail = eventFromList("护肤新品体验会");
        tap(detail.findViewById(R.id.enrol_btn));
        Activity form = next();
        assertTrue(form instanceof ActivitySignUpActivity);
        // The form fills the phone with the number the customer logged in with.
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.phone_et)).getText().toString());
        tap(form.findViewById(R.id.sign_up_tv));
        // A form sent with an empty name is refused before the phone is checked.
        awaitToast("请输入姓名");
        ((EditText) form.findViewById(R.id.name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.phone_et)).setText("1380000");
        settle(1100);
        tap(form.findViewById(R.id.sign_up_tv));
        // Seven digits are refused as a phone number.
        awaitToast("请输入正确手机号码");
        ((EditText) form.findViewById(R.id.phone_et)).setText("13800000001");
        settle(1100);
        tap(form.findViewById(R.id.sign_up_tv));

        Activity result = awaitNext();
        assertTrue(result instanceof ActivitySignUpResultActivity);
        // The new sign-up is the second record for event 3002, after the one seeded; the entry
        // code is the event id followed by that record's detail id. This is the same pattern
        // `myEventsShowTheirEntryCode` shows: event 3003 and detail 3502 give 30033502.
        String detailId = server.shop.where("activitySignUps", "activityId", "3002").get(1).getAsJsonObject()
                .get("activityDetailId").getAsString();
        awaitText(screen(result), "我的入场券：3002" + detailId);
        assertTrue(texts(screen(result)).contains("活动将于2025-07-12 10:00开始"));
        settle(1500);
        picture(screen(result), "signed-up");

        // the event is full now; the same customer is refused a second time
        result.onBackPressed();
        settle(200);
        // Going back from the result screen has also closed the form behind it.
        assertTrue(form.isFinishing());
        // Reopening the event shows both places taken, and 查看入场券 where 立即报名 was.
        Activity again = eventFromList("护肤新品体验会");
        assertTrue(texts(screen(again)).containsAll(Arrays.asList("已报名2人/限2人", "查看入场券")));
        // The form is built straight from an Intent holding the event id, bypassing the detail
        // screen.
        Intent repeat = new Intent(app(), ActivitySignUpActivity.class).putExtra("ActivityId", "3002");
        Activity form2 = org.robolectric.Robolectric.buildActivity(ActivitySignUpActivity.class, repeat).setup().get();
        ((EditText) form2.findViewById(R.id.name_et)).setText("张三");
        tap(form2.findViewById(R.id.sign_up_tv));
        awaitToast("您已报名该活动，请勿重复报名");
        // The refused attempt adds no record, so event 3002 still has its two sign-ups.
        assertEquals(2, server.shop.where("activitySignUps", "activityId", "3002").size());
    }

    /** A name holding a rare character outside the basic plane (𠮷) is signed up whole, not as emoji. */
    @Test
    public void aNameWithARareCharacterIsSignedUpWhole() throws Exception {
        loginAs("13800000001");
        Intent open = new Intent(app(), ActivitySignUpActivity.class).putExtra("ActivityId", "3002");
        Activity form = org.robolectric.Robolectric.buildActivity(ActivitySignUpActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.name_et)).setText("陈𠮷");
        tap(form.findViewById(R.id.sign_up_tv));
        assertTrue(awaitNext() instanceof ActivitySignUpResultActivity);
        // The name is read back from the server's record and must hold both characters unchanged.
        assertEquals("陈𠮷", server.shop.where("activitySignUps", "activityId", "3002").get(1).getAsJsonObject()
                .get("name").getAsString());
    }

    /** A full event can't be signed up for: its button says so, and a form sent late is refused. */
    @Test
    public void fullEventRefusesSignUp() throws Exception {
        loginAs("13800000001");
        Activity detail = eventFromList("私享香氛定制课");
        assertTrue(texts(screen(detail)).containsAll(Arrays.asList("名额已满", "该活动需到场支付199元入场费哟~")));
        // The shop holds this event's places as all taken, so its button is disabled.
        assertFalse(detail.findViewById(R.id.enrol_btn).isEnabled());

        // The form for event 3006 is sent anyway, as if it had been opened before the event filled
        // up.
        Intent late = new Intent(app(), ActivitySignUpActivity.class).putExtra("ActivityId", "3006");
        Activity form = org.robolectric.Robolectric.buildActivity(ActivitySignUpActivity.class, late).setup().get();
        ((EditText) form.findViewById(R.id.name_et)).setText("张三");
        tap(form.findViewById(R.id.sign_up_tv));
        awaitToast("活动报名人数已满");
        // Only the one seeded sign-up remains; the refused form added none.
        assertEquals(1, server.shop.where("activitySignUps", "activityId", "3006").size());
    }

    @Test
    public void myEventsShowTheirEntryCode() throws Exception {
        loginAs("13800000001");
        Activity mine = launch(MyOfflLineActivitiesListActivity.class);
        awaitText(screen(mine), "洋酒鉴赏之夜");
        assertTrue(texts(screen(mine)).containsAll(Arrays.asList("春季会员日", "已过期", "待使用", "07-19 19:30")));
        picture(screen(mine), "my-events");

        tap(row(screen(mine), "洋酒鉴赏之夜").findViewById(R.id.iv_activities_check_code));
        // The row's code icon opens a dialog with the entry code, event 3003 followed by detail
        // 3502.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("我的入场券：30033502"));
        dialog().dismiss();

        tap(screen(mine), "洋酒鉴赏之夜");
        // Robolectric does not start the activity; the Intent is read back and the ticket screen
        // is built from it, with detail id 3502.
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals("3502", open.getStringExtra("ACTIVITY_DETAIL_ID"));
        Activity ticket = org.robolectric.Robolectric.buildActivity(MyOfflineActivityDetailActivity.class, open).setup().get();
        awaitText(screen(ticket), "我的入场券：30033502");
        assertTrue(texts(screen(ticket)).toString(), texts(screen(ticket)).containsAll(Arrays.asList(
                "该活动需到场支付¥50元入场费呦~", "07-19 19:30 至 07-19 21:30", "0756-8888803")));
        settle(1500);
        picture(screen(ticket), "ticket");
    }
}
