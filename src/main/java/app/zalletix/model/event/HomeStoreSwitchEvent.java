package app.zalletix.model.event;

/**
 * Posted (sticky) with the store chosen at launch, for the home page.
 */
public class HomeStoreSwitchEvent {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
