package app.zalletix.view.liveShow;

/**
 * 直播预告 list opened from the live channel list; the screen is NewLiveShowTrailerActivity.
 */
public class LiveShowTrailerActivity extends NewLiveShowTrailerActivity {
}
