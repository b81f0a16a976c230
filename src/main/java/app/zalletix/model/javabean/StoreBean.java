package app.zalletix.model.javabean;

/**
 * A store that a bargain or coupon can be picked up or used at.
 */
public class StoreBean {
    private String address;
    private String distance;
    private String isRecomm;
    private String storeId;
    private String storeName;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getIsRecomm() {
        return isRecomm;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTelephone() {
        return telephone;
    }
}
