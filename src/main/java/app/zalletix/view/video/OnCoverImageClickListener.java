package app.zalletix.view.video;

/**
 * Told when the video cover image is tapped.
 */
public interface OnCoverImageClickListener {

    void onCoverImageClickListener();
}
