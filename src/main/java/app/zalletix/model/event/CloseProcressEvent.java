package app.zalletix.model.event;

/**
 * Posted after login so that the welcome page finishes.
 */
public class CloseProcressEvent {
}
