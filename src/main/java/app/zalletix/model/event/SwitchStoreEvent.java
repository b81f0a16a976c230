/*
 * Mutable holder for a store switch, filled field by field through void setters before posting.
 * h5Switch starts as false and stays so unless set. Coordinates are kept as text, and the fields
 * list latitude before longitude, the reverse of the other events' constructors.
 */
package app.zalletix.model.event;

/**
 * Posted when the customer switches store, with the store and its location.
 */
public class SwitchStoreEvent {
    private String cityCode;
    private String latitude;
    private String longitude;
    private String storeName;
    private boolean h5Switch;
    private String storeId;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isH5Switch() {
        return h5Switch;
    }

    public void setH5Switch(boolean h5Switch) {
        this.h5Switch = h5Switch;
    }

    /**
     * Has no getter in this class.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
