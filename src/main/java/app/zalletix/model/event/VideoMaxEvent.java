/*
 * Carries a player view with its video path, cover URL, width and height, all set once in the
 * constructor. There are no setters, and the view is stored by reference, so the receiver gets the
 * same player instance.
 */
package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoMaxEvent {

    private PLVideoTextureView mPLVideoTextureView;
    private String mVideoPath;
    private String mCoverViewUrl;
    private int mVideoWidth;
    private int mVideoHeight;

    public VideoMaxEvent(PLVideoTextureView PLVideoTextureView, String path, String coverViewUrl, int videoWidth, int videoHeight) {
        mPLVideoTextureView = PLVideoTextureView;
        mVideoPath = path;
        mCoverViewUrl = coverViewUrl;
        this.mVideoWidth = videoWidth;
        this.mVideoHeight = videoHeight;
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mPLVideoTextureView;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public String getCoverViewUrl() {
        return mCoverViewUrl;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }
}
