/*
 * Collects the inputs of a route search: the start point, the store's position and name, a city
 * code and a route type. It is Serializable and fully mutable, so one object can be filled step by
 * step and handed on whole.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;

/**
 * Start, store and type of a route search.
 */
public class RouteSearchInfoBean implements Serializable {
    private String cityCode;
    /**
     * Start and store coordinates are separate pairs of doubles; nothing here checks their ranges.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * An int code whose values are not defined or checked in this class.
     */
    private int routeType;
    private double shopLatitude;
    private double shopLongitude;
    private String shopName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public double getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(double shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public double getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(double shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
