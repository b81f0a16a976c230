package app.zalletix.model.event;

/**
 * Posted when the home page scrolls, to hide the location bar.
 */
public class MainPageScrollEvent {
}
