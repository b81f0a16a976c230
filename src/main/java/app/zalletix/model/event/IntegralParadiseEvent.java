package app.zalletix.model.event;

/**
 * Asks the points pages to reload after an exchange.
 */
public class IntegralParadiseEvent {
    public boolean refresh;

    public IntegralParadiseEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
