package app.zalletix.model.javabean.liveShow;

/**
 * Posted while a pop-up window shows on the home page.
 */
public class WindowShowingEvent {
}
