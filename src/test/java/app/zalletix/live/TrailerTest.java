/*
 * Tests the coming-shows (trailer) screens against a test shop server whose data the tests change
 * while they run. openTrailers opens the trailer list from the channel screen of one customer and
 * returns it once it is filled. The reminder toggle is then checked by its toast and by the
 * liveReminders rows that reminder() reads back for customer 1001. The home test taps shows in
 * different liveStatus states and checks which screen or toast each one leads to.
 */
package app.zalletix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.liveShow.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.LiveShowTrailerActivity;
import app.zalletix.view.liveShow.LiveTrailerActivity;

import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Coming shows by day, the customer's reminders, and a coming show's own page. */
public class TrailerTest extends LiveTestBase {

    /**
     * Returns only once 护肤达人问答, the first show of the second day, is on screen, so callers can
     * read every row without waiting again.
     */
    private Activity openTrailers() throws Exception {
        tap(openChannels("13800000001"), "口红试色预告");
        Activity trailers = awaitScreen().get();
        assertTrue(trailers instanceof LiveShowTrailerActivity);
        waitFor(() -> find(root(trailers), "护肤达人问答") != null);
        return trailers;
    }

    @Test
    public void comingShowsByDayTakeAndDropTheCustomersReminders() throws Exception {
        Activity trailers = openTrailers();
        List<String> shown = texts(root(trailers));
        // The texts come in layout order: the header, then each day's date, then for each show its
        // time, title, anchor and 提醒 toggle. The check stops at the third show's anchor.
        assertEquals(Arrays.asList("直播预告", "2030.01.01", "20:00", "口红试色预告", "小王", "提醒", "21:00", "香氛新品发布", "小美",
                "提醒", "2030.01.02", "20:00", "护肤达人问答", "小王"), shown.subList(0, 14));

        // the remind toggle reads 提醒 off and on, and takes the touch on its word
        touch(row(root(trailers), "口红试色预告"), "提醒");
        // The toast confirms the server's answer, and only after that is the liveReminders row for
        // show 933 expected to exist.
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(reminder("933"));

        // The same toggle on a show that already has a reminder cancels it, so the row for show
        // 937 must be gone.
        touch(row(root(trailers), "香氛新品发布"), "提醒");
        waitFor(() -> "取消提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(reminder("937"));
    }

    @Test
    public void aShowThatStartedTakesNoReminder() throws Exception {
        Activity trailers = openTrailers();
        // Show 938's status is changed on the server after the list has loaded, so the screen
        // still offers the toggle and only the server refuses it.
        server.shop.find("lives", "liveId", "938").addProperty("liveStatus", "3");
        tapIn(trailers, "护肤达人问答", R.id.iv_live_trailer_is_notify);
        // the refusal is the live server's answer, which may take longer than a fixed wait
        waitFor(() -> "直播已开始，无需提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(reminder("938"));
    }

    @Test
    public void theHomeModuleOpensEachShowByItsState() throws Exception {
        MainActivity main = openHome("13800000001");
        // A coming show in the home module opens its own page, which shows the title, the anchor
        // and the start time.
        tap(main, "口红试色预告");
        Activity page = awaitScreen().get();
        assertTrue(page instanceof LiveTrailerActivity);
        assertTrue(texts(root(page)).containsAll(Arrays.asList("口红试色预告", "小王", "开播时间：2030-01-01 20:00:00")));
        tap(page, "查看全部直播预告");
        assertTrue(awaitScreen().get() instanceof LiveShowTrailerActivity);

        // A show in another state opens the real-time page instead.
        tap(main, "香水专场直播");
        assertTrue(awaitScreen().get() instanceof LiveShowRealTimeActivity);

        // a show taken off the shelves does not play
        server.shop.find("lives", "liveId", "932").addProperty("liveStatus", "6");
        tap(main, "护肤小课堂");
        waitFor(() -> "该视频暂时无法播放".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans customer 1001's reminder rows and returns the one whose liveId, read as a string,
     * matches. Returns null when there is none.
     */
    private JsonElement reminder(String liveId) {
        for (JsonElement r : server.shop.where("liveReminders", "customerId", "1001")) {
            if (liveId.equals(r.getAsJsonObject().get("liveId").getAsString())) {
                return r;
            }
        }
        return null;
    }
}
