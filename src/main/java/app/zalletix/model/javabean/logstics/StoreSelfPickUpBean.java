/*
 * Describes one store where an order can be picked up: its id, name, address, phone and distance.
 * It also holds latitude and longitude, plus two markers: isCheck as an int and isRecomm as a
 * string.
 */
package app.zalletix.model.javabean.logstics;

/**
 * A store the goods can be picked up at.
 */
public class StoreSelfPickUpBean {
    private String address;
    private String distance;
    private int isCheck;
    private String isRecomm;
    /**
     * Latitude and longitude are held as text, so callers must parse them before using them as
     * numbers, for example on a map.
     */
    private String lat;
    private String lng;
    private String storeId;
    private String storeName;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getIsRecomm() {
        return isRecomm;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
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
