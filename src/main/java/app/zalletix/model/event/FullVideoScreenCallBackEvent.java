/*
 * Wraps one full-screen callback, set in the constructor and exposed only through a getter, so a
 * receiver cannot replace it.
 */
package app.zalletix.model.event;

import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

/**
 * Hands a video holder's full-screen callback to MainActivity.
 */
public class FullVideoScreenCallBackEvent {
    private VideoViewHolder.FullScreenCallback fullScreenCallback;

    public FullVideoScreenCallBackEvent(VideoViewHolder.FullScreenCallback fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
    }

    public VideoViewHolder.FullScreenCallback getFullScreenCallback() {
        return fullScreenCallback;
    }
}
