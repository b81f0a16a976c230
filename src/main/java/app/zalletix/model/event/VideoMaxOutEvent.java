/*
 * Carries only a PLVideoTextureView, set at construction and stored by reference, so the receiver
 * handles the sender's own player.
 */
package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoMaxOutEvent {

    private PLVideoTextureView mPLVideoTextureView;

    public VideoMaxOutEvent(PLVideoTextureView PLVideoTextureView) {
        mPLVideoTextureView = PLVideoTextureView;
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mPLVideoTextureView;
    }
}
