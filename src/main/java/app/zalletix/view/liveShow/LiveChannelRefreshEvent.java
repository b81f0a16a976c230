package app.zalletix.view.liveShow;

/**
 * Asks the live channel list to load its first page again.
 */
public class LiveChannelRefreshEvent {
}
