/*
 * Carries one scan-to-order action. eventType is fixed by the constructor and has no setter, so an
 * event keeps its type. The city name and phone code setters and setShopItem return this for
 * chaining; the region and coordinate setters return void and must be called on the held object.
 */
package app.zalletix.model.event;

import app.zalletix.model.javabean.scan.ShopItem;

/**
 * Scan-to-order page event: 0 located, 1 city chosen, 4 store chosen.
 */
public class ScanEatEvent {
    private int eventType;
    private String cityName;
    private String cityPhoneCode;
    private String regionCode;
    private String longitude;
    private String latitude;
    /**
     * Filled only for a store choice; for other types it stays null unless set.
     */
    private ShopItem shopItem;

    public ScanEatEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public String getCityName() {
        return cityName;
    }

    public ScanEatEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public ScanEatEvent setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
        return this;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * Returns void, so for example new ScanEatEvent(1).setCityName(name) is assigned first and
     * then given its region code.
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

    public ShopItem getShopItem() {
        return shopItem;
    }

    public ScanEatEvent setShopItem(ShopItem shopItem) {
        this.shopItem = shopItem;
        return this;
    }
}
