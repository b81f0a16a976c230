/*
 * Carries a VideoViewHolder and a flag telling whether the play control came from a click. Both
 * are set in the constructor and can be replaced later through setters, and the holder is stored
 * by reference.
 */
package app.zalletix.model.event;

import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

public class VideoModularPlayCtrlEvent {
    private VideoViewHolder mVideoViewHolder;
    private boolean isByClick;

    public VideoModularPlayCtrlEvent(VideoViewHolder mVideoViewHolder, boolean isByClick) {
        this.mVideoViewHolder = mVideoViewHolder;
        this.isByClick = isByClick;
    }

    public VideoViewHolder getmVideoViewHolder() {
        return mVideoViewHolder;
    }

    public void setmVideoViewHolder(VideoViewHolder mVideoViewHolder) {
        this.mVideoViewHolder = mVideoViewHolder;
    }

    public boolean isByClick() {
        return isByClick;
    }

    public void setByClick(boolean byClick) {
        isByClick = byClick;
    }
}
