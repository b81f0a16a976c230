/*
 * Plays the home video module and follows its single PLVideoTextureView into VideoMaxActivity and
 * back. The full-screen activity is built by hand from the intent that MainActivity started,
 * because started() only answers that intent. The first test plays through the not-Wi-Fi prompt
 * and goes full screen. It then delivers a landscape configuration and checks that the same player
 * object plays in the full-screen group. After back, it expects that player to sit in the module's
 * group again, stopped. The second test sets landscape qualifiers before building the screen and
 * expects the player placed there without any configuration change.
 */
package app.zalletix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.video.VideoLayout;
import app.zalletix.view.video.VideoMaxActivity;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home video module played, taken full screen and handed back. */
public class HomeVideoTest extends HomeTest {

    @Test
    public void homeVideoPlaysFullScreenAndComesBack() throws Exception {
        MainActivity main = openHome("13800000001", "店铺视频");
        VideoLayout video = (VideoLayout) main.findViewById(R.id.video_modular_video_layout);
        // Searching from the cover's parent keeps the touch to this module's "播放" word.
        touch((View) video.findViewById(R.id.cover_stop_play).getParent(), "播放");
        // off Wi-Fi the module asks first; the user plays on mobile data
        waitFor(() -> video.findViewById(R.id.rlyt_not_wifi).getVisibility() == View.VISIBLE);
        // Continuing on mobile data starts playback; isPlaying is polled because it turns true
        // only later.
        video.findViewById(R.id.llyt_continue).performClick();
        PLVideoTextureView player = video.getPLVideoTextureView();
        waitFor(player::isPlaying);

        // Both tests click the video area and let 40 ms pass before looking for the "全屏" word.
        video.getVideoTextureGroup().performClick();
        elapse(40);
        touch((View) video.findViewById(R.id.full_screen_image).getParent(), "全屏");
        Intent intent = started();
        assertEquals(VideoMaxActivity.class.getName(), screen(intent));
        // setup() runs create, start and resume, so the requested orientation can be read at once.
        ActivityController<VideoMaxActivity> full = Robolectric.buildActivity(VideoMaxActivity.class, intent).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.get().getRequestedOrientation());
        // Requesting landscape does not by itself change the configuration here. A copy of the
        // current configuration with only its orientation set is delivered instead, as a turn of
        // the phone would.
        Configuration landscape = new Configuration(full.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        full.configurationChange(landscape);
        FrameLayout group = (FrameLayout) full.get().findViewById(R.id.full_screen_group);
        // assertSame proves the very view instance was moved, not a new player made.
        assertSame(player, group.getChildAt(0));
        assertTrue(player.isPlaying());

        // settle lets the hand-back finish before the module's group is read.
        full.get().onBackPressed();
        settle(200);
        assertSame(player, video.getVideoTextureGroup().getChildAt(0));
        assertFalse(player.isPlaying());
    }

    @Test
    public void fullScreenOpenedInLandscapeShowsTheVideoAtOnce() throws Exception {
        MainActivity main = openHome("13800000001", "店铺视频");
        VideoLayout video = (VideoLayout) main.findViewById(R.id.video_modular_video_layout);
        PLVideoTextureView player = video.getPLVideoTextureView();
        video.getVideoTextureGroup().performClick();
        elapse(40);
        touch((View) video.findViewById(R.id.full_screen_image).getParent(), "全屏");
        // the phone is already held sideways, so no turn follows
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<VideoMaxActivity> full = Robolectric.buildActivity(VideoMaxActivity.class, started()).setup();
        // The child is read before pause, stop and destroy, so the check sees what setup alone
        // placed.
        View shown = ((FrameLayout) full.get().findViewById(R.id.full_screen_group)).getChildAt(0);
        full.pause().stop().destroy();
        assertSame(player, shown);
    }
}
