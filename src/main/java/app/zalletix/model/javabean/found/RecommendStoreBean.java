/*
 * Read-only recommended store: ids, shop name and logo, city, item picture URLs and distance as a
 * double.
 */
package app.zalletix.model.javabean.found;

/**
 * A recommended store.
 */
public class RecommendStoreBean {
    private String city;
    private double distance;
    /**
     * Returned as stored, not copied, and null when absent.
     */
    private String[] localItemUrl;
    private String storeId;
    private String tmallShopId;
    private String tmallShopLogo;
    private String tmallShopName;

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return distance;
    }

    public String[] getLocalItemUrl() {
        return localItemUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }
}
