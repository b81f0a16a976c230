package app.zalletix.model.event;

/**
 * Asks MeFragment to reload the customer's data when refresh is true.
 */
public class MeFragmentEvent {
    public boolean refresh;

    public MeFragmentEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
