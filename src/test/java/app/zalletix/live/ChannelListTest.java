/*
 * Tests the live channel list against the server's live data. It covers which live shows, replays
 * and trailers a customer's store gets, and joining and leaving a live room with the viewer count
 * kept on the server. It also covers a goods page's live card, the kick-out notice, and two
 * failures: a show whose status changed before the tap, and a stream that stops before its room
 * opens. Screens are reached through openHome, openChannels and awaitScreen. Finished screens are
 * taken down with close() so their teardown runs.
 */
package app.zalletix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.liveShow.KickOutDialog;
import app.zalletix.view.liveShow.LiveShowRealTimeActivity;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;
import app.zalletix.view.liveShow.VODPlayActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The live channel list, and watching a show that is on air. */
public class ChannelListTest extends LiveTestBase {

    @Test
    public void homeOpensTheChannelOfTheStoresShowsReplaysAndTrailers() throws Exception {
        MainActivity main = openHome("13800000001");
        // The home page's live module button opens the channel list as a started intent, which
        // awaitScreen builds.
        tap(main, "进入频道");
        Activity list = awaitScreen().get();
        assertTrue(list instanceof NewLiveShowChannelListViewActivity);
        // Waiting for the replay heading means the slower sections have loaded before texts are
        // collected.
        waitFor(() -> find(root(list), "精彩回放") != null);
        List<String> shown = texts(root(list));
        // Viewer counts (128, 86) and the replay length (01:20:00) appear as separate texts, so
        // each is checked as an exact string.
        for (String text : Arrays.asList("正在直播", "香水专场直播", "128", "洋酒品鉴直播", "86",
                "精彩回放", "护肤小课堂", "01:20:00", "夏日彩妆教程", "直播预告", "口红试色预告")) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // another store's replay is not this customer's
        assertFalse(shown.contains("横琴店开业直播"));
    }

    @Test
    public void eachCustomerSeesTheShowsOfItsStore() throws Exception {
        // Customer 13800000002 sees 洋酒品鉴直播, which customer 13800000001 sees as well, plus 横琴店开业直播.
        // 香水专场直播 from the first customer's list is missing.
        List<String> shown = texts(root(openChannels("13800000002")));
        assertTrue(shown.toString(), shown.contains("洋酒品鉴直播") && shown.contains("横琴店开业直播"));
        assertFalse(shown.contains("香水专场直播"));
    }

    @Test
    public void watchingAShowJoinsItsViewersUntilTheUserLeaves() throws Exception {
        Activity list = openChannels("13800000001");
        tap(list, "香水专场直播");
        ActivityController<? extends Activity> room = awaitScreen();
        Activity live = room.get();
        assertTrue(live instanceof LiveShowRealTimeActivity);
        waitFor(() -> player().isPlaying());
        // Joining raises the count from 128 to 129, both on the room's screen and in the server's
        // record of show 931.
        waitFor(() -> find(root(live), "129人观看") != null);
        assertEquals("129", server.shop.find("lives", "liveId", "931").get("audienceNum").getAsString());

        tap(live, "商品");
        waitFor(() -> find(root(live), "香奈五号香水 100ml") != null);
        assertTrue(texts(root(live)).containsAll(Arrays.asList("直播商品", "¥1180.00", "香奈丝绒口红")));

        // a goods of the show: its page's live card holds this show on air and a replay that sold it too
        touch(live.findViewById(R.id.live_show_goods_lv), "香奈丝绒口红");
        // The tap on a show's goods starts the goods page, kept as a controller so it can be
        // closed.
        ActivityController<? extends Activity> goods = awaitScreen();
        Activity page = goods.get();
        waitFor(() -> find(root(page), "夏日彩妆教程") != null);
        assertTrue(texts(root(page)).containsAll(Arrays.asList("香水专场直播", "直播中", "夏日彩妆教程", "00:58:30")));
        touch(root(page), "香水专场直播");
        // awaitStarted only takes the intent without building the screen. Show 931 maps to
        // /stream/931, and replay 935 to /stream/935.mp4.
        Intent onAir = awaitStarted();
        assertEquals(LiveShowRealTimeActivity.class.getName(), onAir.getComponent().getClassName());
        assertEquals(server.url() + "/stream/931", onAir.getStringExtra("EXTRA_MEDIA_URL"));
        touch(root(page), "夏日彩妆教程");
        Intent replay = awaitStarted();
        assertEquals(VODPlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(server.url() + "/stream/935.mp4", replay.getStringExtra("EXTRA_MEDIA_URL"));
        close(goods);

        live.findViewById(R.id.live_real_time_close_tv).performClick();
        assertTrue(live.isFinishing());
        // Finishing alone does not tear the room down. close() runs pause, stop and destroy, and
        // it is that teardown the viewer list is waited on for.
        close(room);
        waitFor(() -> server.shop.list("liveViewers").size() == 0);
        assertFalse(player().isPlaying());
        // the channel list hears the user left and loads again
        waitFor(() -> find(root(list), "128") != null);
        // Leaving brings show 931 back from 129 to 128.
        assertEquals("128", server.shop.find("lives", "liveId", "931").get("audienceNum").getAsString());
    }

    /** A user kicked out of the room: the back key leaves the notice up, its OK leaves the room. */
    @Test
    public void aKickedOutUserLeavesThroughTheNotice() throws Exception {
        tap(openChannels("13800000001"), "香水专场直播");
        ActivityController<? extends Activity> room = awaitScreen();
        Activity live = room.get();
        // The notice is built and shown directly on the room rather than through a kick from the
        // server.
        KickOutDialog notice = new KickOutDialog(live);
        notice.show();
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        assertFalse(live.isFinishing());
        notice.findViewById(R.id.dialog_confirm_ok_tv).performClick();
        assertTrue(live.isFinishing());
        close(room);
    }

    @Test
    public void aShowThatEndedMeanwhileIsRefused() throws Exception {
        Activity list = openChannels("13800000001");
        // The list already shows the show, but the status changes to 4 only now, so the refusal
        // comes from what the tap reads.
        server.shop.find("lives", "liveId", "931").addProperty("liveStatus", "4");
        tap(list, "香水专场直播");
        waitFor(() -> "直播已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // No room starts and no viewer is recorded.
        assertEquals(0, server.shop.list("liveViewers").size());
    }

    @Test
    public void aStreamThatStopsBeforeItPlaysReportsTheFailure() throws Exception {
        Activity list = openChannels("13800000001");
        tap(list, "洋酒品鉴直播");
        // The room's intent is started but not yet built, which leaves time to change the status.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // the show goes off air before the room opens: its stream no longer answers
        server.shop.find("lives", "liveId", "934").addProperty("liveStatus", "7");
        // Building the room now plays a stream that no longer answers, so the failure toast
        // follows and the player stays stopped.
        awaitScreen();
        waitFor(() -> "播放失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(player().isPlaying());
    }
}
