package app.zalletix.model.event;

/**
 * Asks the order detail page to reload when refresh is true.
 */
public class OrderDetailEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
