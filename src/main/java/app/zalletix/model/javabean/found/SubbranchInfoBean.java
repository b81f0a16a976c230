/*
 * A Serializable store (branch) record with address, city, name, ids, pictures, sale activity,
 * banner and phone. Distance and coordinates are held as strings and converted to doubles on each
 * read, so their setters take text while their getters return numbers.
 */
package app.zalletix.model.javabean.found;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * A store (branch) of the business.
 */
public class SubbranchInfoBean implements Serializable {
    private String address;
    private String city;
    /**
     * distance is raw text parsed on read; distanceStr is a separate display string, not derived
     * from it.
     */
    private String distance;
    private String distanceStr;
    private String lat;
    private String lng;
    private String[] picUrl;
    private String saleActivity;
    private String storeId;
    private String storeName;
    private String bannerUrl;
    private String mobilePhone;
    private String tmallShopId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Parsed on every call through BaseParser.parseDouble: a stored 1.5 as text reads back as the
     * double 1.5, and nothing is cached.
     */
    public double getDistance() {
        return BaseParser.parseDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    /**
     * Latitude and longitude are parsed the same way on each call, so a stored text that does not
     * parse gives whatever BaseParser.parseDouble returns for it.
     */
    public double getLat() {
        return BaseParser.parseDouble(lat);
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public double getLng() {
        return BaseParser.parseDouble(lng);
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String[] getPicUrl() {
        return picUrl;
    }

    public String getSaleActivity() {
        return saleActivity;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }
}
