package app.zalletix.view.video;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Told when the full-screen button is tapped; receives the playing view and its controller so
 * they can be moved into a full-screen container.
 */
public interface OnFullScreenListener {

    void onFullScreen(PLVideoTextureView videoView, MediaController mediaController);
}
