/*
 * Plain result of one location fix. OnceLocationBusiness fills it field by field from the
 * provider's result and hands it to the caller; nothing here validates or converts a value.
 */
package welrevio.amapcenter;

/**
 * 一次定位的结果
 */
public class BaseMapLocation {

    /**
     * Latitude and longitude default to 0.0 until set, so an unfilled object reads as 0,0 rather
     * than as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * The text fields stay null until set and carry through whatever the provider returned,
     * including null.
     */
    private String country;
    private String province;
    private String city;
    /**
     * The city code is kept as the provider's string, not as a number.
     */
    private String cityCode;
    private String address;
    /** 所在地点(POI)名称 */
    private String addressName;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
