/*
 * Holds the result of switching the delivery address: the matched store's id and name, a tip text,
 * a city phone code, and latitude and longitude. Every field is read-only through getters.
 */
package app.zalletix.model.javabean.homepage;

/**
 * Result of switching the delivery address: the matching store and its coordinates.
 */
public class SwitchAddressBean {
    private String cityPhoneCode;
    /**
     * Doubles default to 0.0 when unset, and 0.0 is a real coordinate, so a zero value alone
     * cannot signal that the value is absent.
     */
    private double latitude;
    private double longitude;
    private String storeId;
    private String storeName;
    private String switchStoreTips;

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSwitchStoreTips() {
        return switchStoreTips;
    }
}
