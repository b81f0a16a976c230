/*
 * Mutable holder for an address being edited, with province, city and region codes and names, a
 * detail line, a location text and coordinates. Coordinates are stored as strings and converted to
 * double by BaseParser on each read, so their setters and getters use different types.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * An address picked on the map before it is saved.
 */
public class TempAddress {
    private String cityCode;
    private String cityName;
    /**
     * The detail line and the location text are separate fields; neither is derived from the other
     * or from the coordinates.
     */
    private String detailAdress;
    private String latitude;
    private String locationAddress;
    private String longitude;
    private String provinceCode;
    private String provinceName;
    /**
     * Region, city and province codes are independent fields, and setting a name never updates its
     * code, so callers must keep each pair in step.
     */
    private String regionCode;
    private String regionName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    /**
     * Parses on every call; after setLatitude("31.23") this returns 31.23, and the stored text
     * stays exactly as set.
     */
    public double getLatitude() {
        return BaseParser.parseDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public double getLongitude() {
        return BaseParser.parseDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
