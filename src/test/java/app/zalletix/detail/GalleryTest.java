/*
 * Exercises the full-screen viewer for a goods' pictures and video. The first test taps the second
 * banner picture, checks the viewer opens at it with its video tab, then swipes, saves and plays.
 * The second test, on a phone-size screen, plays the banner's video, pauses it and sends it full
 * screen. There the same player view moves into the viewer, which turns to landscape and pauses
 * with the activity.
 */
package app.zalletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.video.VideoImageActivity;
import app.zalletix.view.video.VideoLayout;

import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The product's pictures and video in the full-screen viewer. */
public class GalleryTest extends DetailTestBase {

    @Test
    public void tappedPictureOpensInTheViewerWithTheVideoBesideIt() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "1/4");
        ViewPager banner = page.findViewById(R.id.pro_detail_img_vp);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            // Banner pages carry their position as a tag. The picture page at position 1, not the
            // video layout, is tapped, and the viewer reports it as 2/4 since it counts from one.
            if (Integer.valueOf(1).equals(child.getTag(R.id.tag_position)) && !(child instanceof app.zalletix.view.video.VideoLayout)) {
                click(child);
            }
        }
        Activity viewer = awaitNext();
        assertTrue(viewer instanceof VideoImageActivity);
        waitFor(() -> screen(viewer).contains("2/4"));
        assertTrue(screen(viewer).contains("视频"));

        ViewPager pictures = viewer.findViewById(R.id.viewpager);
        pictures.setCurrentItem(2); // a swipe to the next picture
        assertTrue(screen(viewer).contains("3/4"));
        // 保存 opens the save dialog
        touch(viewer.getWindow().getDecorView(), "保存");
        showing("保存图片");

        // the video page plays the goods video
        tap(viewer.getWindow().getDecorView(), "视频");
        waitFor(() -> viewer.findViewById(R.id.cover_stop_play).isShown());
        click(viewer.findViewById(R.id.cover_stop_play));
        // If the app asks for confirmation with 继续播放, it is answered, so either path ends in
        // playback.
        if (find(viewer.getWindow().getDecorView(), "继续播放") != null) {
            tap(viewer.getWindow().getDecorView(), "继续播放");
        }
        // Playback starts asynchronously, so isPlaying is polled on the layout's own texture view.
        waitFor(((VideoLayout) viewer.findViewById(R.id.video_layout)).getPLVideoTextureView()::isPlaying);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goodsVideoGoesFullScreenThroughTheTurn() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "1/4");
        // the big play button reads 播放 and plays
        touch((View) page.findViewById(R.id.id_video_pro_detail).getParent(), "播放");
        if (find(page.getWindow().getDecorView(), "继续播放") != null) {
            tap(page.getWindow().getDecorView(), "继续播放");
        }
        ViewPager banner = page.findViewById(R.id.pro_detail_img_vp);
        VideoLayout video = null;
        // The video's page is whichever banner child is a VideoLayout; the loop keeps the last
        // match.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof VideoLayout) {
                video = (VideoLayout) banner.getChildAt(i);
            }
        }
        PLVideoTextureView player = video.getPLVideoTextureView();
        waitFor(player::isPlaying);

        // the bar's 播放/暂停 pauses; 全屏 opens the viewer, which plays on and turns to landscape
        video.getVideoTextureGroup().performClick();
        // Gives the controller that the surface tap brought up time to show before its buttons are
        // touched.
        elapse(40);
        View bar = video.findViewById(R.id.media_controller);
        touch(bar, "播放/暂停");
        assertFalse(player.isPlaying());
        touch(bar, "全屏");
        // Robolectric only records started activities, so the intent the 全屏 tap sent is built into
        // a VideoImageActivity by hand and brought up to resumed.
        ActivityController<VideoImageActivity> full = Robolectric.buildActivity(VideoImageActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.get().getRequestedOrientation());
        // The turn the activity asked for is played out by handing it a landscape copy of its own
        // configuration.
        Configuration landscape = new Configuration(full.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        full.configurationChange(landscape);
        // assertSame requires the very player instance to be moved into the full-screen group, so
        // playback carries on instead of a new player starting.
        assertSame(player, ((FrameLayout) full.get().findViewById(R.id.full_screen_group)).getChildAt(0));
        assertTrue(player.isPlaying());
        // Pausing the viewer pauses the shared player too.
        full.pause();
        assertFalse(player.isPlaying());
    }
}
