package app.zalletix.model.event;

/**
 * Posted on logout so that the open account pages finish.
 */
public class ExitEvent {
}
