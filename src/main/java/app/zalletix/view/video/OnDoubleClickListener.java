package app.zalletix.view.video;

/**
 * Told when the playing video is tapped twice in quick succession.
 */
public interface OnDoubleClickListener {

    void onDoubleClick();
}
