/*
 * Tests replay playback in VODPlayActivity: pausing and resuming, the play icon hiding after a
 * delay, and the goods list with the goods page intent it starts. It also tests the cart button,
 * which with overlay drawing allowed moves playback into a small system window and opens the cart.
 * openReplay opens the replay 护肤小课堂 from the channel list and waits until the shared
 * LiveShowManager plays. windowView finds that window among the views the shadow window manager
 * holds.
 */
package app.zalletix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.view.liveShow.VODPlayActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.shopcart.ShopCartActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A replay played, paused and resumed, its goods, and the small window over the cart. */
public class ReplayTest extends LiveTestBase {

    /**
     * Returns the replay's controller so a test can close the screen and run its teardown.
     */
    private ActivityController<? extends Activity> openReplay() throws Exception {
        tap(openChannels("13800000001"), "护肤小课堂");
        ActivityController<? extends Activity> replay = awaitScreen();
        assertTrue(replay.get() instanceof VODPlayActivity);
        waitFor(() -> player().isPlaying());
        return replay;
    }

    @Test
    public void aReplayPlaysPausesAndSellsItsGoods() throws Exception {
        Activity vod = openReplay().get();
        // Opening replay 932 leaves its server audienceNum at 357.
        assertEquals("357", server.shop.find("lives", "liveId", "932").get("audienceNum").getAsString());
        waitFor(() -> find(root(vod), "小王") != null);

        View play = vod.findViewById(R.id.layout_live_show_vod_play_iv);
        // Pausing stops the shared player and shows the large play icon.
        touch((View) vod.findViewById(R.id.layout_live_show_real_time_pause_iv).getParent(), "播放/暂停");
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        touch((View) play.getParent(), "播放");
        assertTrue(player().isPlaying());
        // About a second after resuming, the play icon hides and the play control has zero width.
        elapse(1100);
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(0, text((View) play.getParent(), "播放").getWidth());

        touch((View) vod.findViewById(R.id.layout_live_show_real_time_goods_collection_iv).getParent(), "商品");
        ListView goods = (ListView) vod.findViewById(R.id.live_show_goods_lv);
        // Three goods rows must be laid out before the first one can be clicked.
        waitFor(() -> goods.getChildCount() == 3);
        assertTrue(texts(goods).contains("海蓝精华面霜 60ml"));
        // The first goods row starts goods 2001's page, carrying the replay's liveId 932 and
        // liveType "2".
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("itemId"));
        assertEquals("932", detail.getStringExtra("liveId"));
        assertEquals("2", detail.getStringExtra("liveType"));
    }

    @Test
    public void theCartTakesTheReplayIntoTheSmallWindowOnceOverlaysAreAllowed() throws Exception {
        ActivityController<? extends Activity> replay = openReplay();
        Activity vod = replay.get();
        touch((View) vod.findViewById(R.id.layout_live_show_real_time_goods_collection_iv).getParent(), "商品");
        View cart = vod.findViewById(R.id.layout_live_show_real_time_goods_list_add_btn);

        // not allowed yet: the system's setting opens and the replay stays
        cart.performClick();
        // Without overlay permission the button asks for it through the system settings screen,
        // and no window opens.
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertFalse(vod.isFinishing());
        assertFalse(player().isWindowShowing());

        // Once overlays are allowed, the same button shows the small window, finishes the replay
        // screen and opens the cart for store 1.
        ShadowSettings.setCanDrawOverlays(true);
        cart.performClick();
        assertTrue(player().isWindowShowing());
        assertTrue(vod.isFinishing());
        Intent shopCart = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShopCartActivity.class.getName(), shopCart.getComponent().getClassName());
        assertEquals("1", shopCart.getStringExtra("storeId"));
        close(replay);
        // The replay screen has been destroyed, yet after 600 ms the player still plays, because
        // playback now lives in the small window.
        elapse(600);
        assertTrue(player().isPlaying());

        // a tap on the small window closes it and stops the replay
        windowView().performClick();
        assertFalse(player().isWindowShowing());
        assertFalse(player().isPlaying());
    }

    /**
     * Returns the first SurfaceView the window manager holds, which is the small window. It throws
     * if none is open.
     */
    private static View windowView() {
        WindowManager manager = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (v instanceof SurfaceView) {
                return v;
            }
        }
        throw new AssertionError("no small window");
    }
}
