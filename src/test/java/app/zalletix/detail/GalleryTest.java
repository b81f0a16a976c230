package app.zalletix.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.video.VideoImageActivity;
import app.zalletix.view.video.VideoLayout;

import org.junit.Test;

/** Job 91: the product's pictures and video in the full-screen viewer. */
public class GalleryTest extends DetailTestBase {

    @Test
    public void tappedPictureOpensInTheViewerWithTheVideoBesideIt() throws Exception {
        loginAs("13800000001");
        ProDetailActivity page = openGoods("2001", "1/4");
        ViewPager banner = page.findViewById(R.id.pro_detail_img_vp);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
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

        // the video page plays the goods video
        tap(viewer.getWindow().getDecorView(), "视频");
        waitFor(() -> viewer.findViewById(R.id.cover_stop_play).isShown());
        click(viewer.findViewById(R.id.cover_stop_play));
        if (find(viewer.getWindow().getDecorView(), "继续播放") != null) {
            tap(viewer.getWindow().getDecorView(), "继续播放");
        }
        waitFor(((VideoLayout) viewer.findViewById(R.id.video_layout)).getPLVideoTextureView()::isPlaying);
    }
}

