/*
 * Immutable address change: all four values are fixed in the constructor and exposed only through
 * getters. Coordinates stay as strings, passed longitude before latitude.
 */
package app.zalletix.model.event;

/**
 * Posted when the delivery address changes, with its city code and coordinates.
 */
public class SwitchAddressEvent {
    private String deliveryAddress;
    private String cityCode;
    private String longitude;
    private String latitude;

    public SwitchAddressEvent(String deliveryAddress, String cityCode, String longitude, String latitude) {
        this.deliveryAddress = deliveryAddress;
        this.cityCode = cityCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
