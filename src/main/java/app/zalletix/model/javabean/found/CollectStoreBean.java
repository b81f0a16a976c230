/*
 * Read-only view of a followed store: ids, shop name and logo, city, picture URLs and its
 * distance.
 */
package app.zalletix.model.javabean.found;

/**
 * A store the customer follows.
 */
public class CollectStoreBean {
    private String city;
    /**
     * Kept as a double here, while SubbranchInfoBean keeps distance as a string and parses it on
     * read.
     */
    private double distance;
    private String[] picUrlList;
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

    public String[] getPicUrlList() {
        return picUrlList;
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
