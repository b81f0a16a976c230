/*
 * Carries a type fixed at construction plus a player view, video path, cover URL and position,
 * each set afterwards through its own setter. Fields never set stay null or 0. The view is held by
 * reference, so receivers act on the sender's own player instance.
 */
package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoImageOutEvent {
    private int mType = 0;
    private PLVideoTextureView mPLVideoTextureView;
    private String mVideoPath;
    private String mCoverViewUrl;
    private int mPosition;

    public VideoImageOutEvent(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mPLVideoTextureView;
    }

    public void setPLVideoTextureView(PLVideoTextureView PLVideoTextureView) {
        mPLVideoTextureView = PLVideoTextureView;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getCoverViewUrl() {
        return mCoverViewUrl;
    }

    public void setCoverViewUrl(String coverViewUrl) {
        mCoverViewUrl = coverViewUrl;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
