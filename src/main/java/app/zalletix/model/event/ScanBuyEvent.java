/*
 * Carries one scan-buy action; which fields matter depends on eventType, and fields not set stay
 * null or 0. Setters for eventType, cart id, quantity, city name and city phone code return this
 * for chaining, while the region and coordinate setters return void. A city switch is therefore
 * built as event = new ScanBuyEvent().setEventType(6).setCityName(name), followed by separate
 * event.setRegionCode(code) and event.setLatitude(lat) calls.
 */
package app.zalletix.model.event;

/**
 * Scan-buy page event: 1 load data, 2 change a quantity, 3 delete items, 6 switch city.
 */
public class ScanBuyEvent {
    private int eventType;
    private String itemCartId;
    /**
     * The quantity is kept as text, as is every other value here except eventType.
     */
    private String itemNum;
    private String cityName;
    private String cityPhoneCode;
    private String regionCode;
    private String longitude;
    private String latitude;

    public int getEventType() {
        return eventType;
    }

    public ScanBuyEvent setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public ScanBuyEvent setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
        return this;
    }

    public String getItemNum() {
        return itemNum;
    }

    public ScanBuyEvent setItemNum(String itemNum) {
        this.itemNum = itemNum;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public ScanBuyEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public ScanBuyEvent setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
        return this;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * Returns void and so ends a chain; call it on the held reference.
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
