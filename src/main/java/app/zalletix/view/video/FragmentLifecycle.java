package app.zalletix.view.video;

/**
 * Lifecycle events a page of the video/image viewer passes on to its player.
 */
public interface FragmentLifecycle {

    void onFragmentPause();

    void onFragmentResume();

    void onBackPressed();

    void onActivityPause();

    void onActivityResume();

    void onActivityDestroy();
}
