/*
 * Carries one quick-delivery zone page: store and business identity, a page of TakeAwayGoodsBean
 * items with a total, the store and customer locations, delivery time and tips, and per-city
 * delivery areas with fees and thresholds. It and its nested CityDelivery and Location classes all
 * implement Serializable, as do the goods items, so the whole object graph can go through Java
 * serialization. Only cityDeliveryList can be replaced after loading; every other field is
 * read-only.
 */
package app.zalletix.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * The quick delivery zone: its goods, delivery areas and the customer address.
 */
public class SpeedinessBean implements Serializable {
    private int advertisementType;
    private String businessLogo;
    private String businessName;
    private List<CityDelivery> cityDeliveryList;
    /**
     * Customer coordinates are kept as strings, separate from the plain latitude and longitude
     * fields further down, and need parsing before any distance math.
     */
    private String customerLatitude;
    private String customerLocationAdress;
    private String customerLongitude;
    private String deliveryTime;
    private String deliveryTips;
    /**
     * These int flags read 0 when never filled; their other values are set by the sender and are
     * not interpreted here.
     */
    private int isSetDefaultAddress;
    private int isSetDeliveryTime;
    private int isSetLocationAddress;
    private int isShowCategoryFilter;
    private List<TakeAwayGoodsBean> itemList;
    private String latitude;
    private String linkId;
    private String linkValue;
    private String locationAdress;
    private String longitude;
    private String quickDeliveryBannerUrl;
    private String quickDeliveryTips;
    private String quickDeliveryTitle;
    private String storeId;
    private String storeName;
    private int total;

    public int getAdvertisementType() {
        return advertisementType;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }

    /**
     * Replaces the whole list reference rather than its contents, so the list passed in is shared
     * with the caller.
     */
    public void setCityDeliveryList(List<CityDelivery> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLocationAdress() {
        return customerLocationAdress;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public int getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public int getIsSetDeliveryTime() {
        return isSetDeliveryTime;
    }

    public int getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public int getIsShowCategoryFilter() {
        return isShowCategoryFilter;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getQuickDeliveryBannerUrl() {
        return quickDeliveryBannerUrl;
    }

    public String getQuickDeliveryTips() {
        return quickDeliveryTips;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One delivery tier: a list of area points together with the fee and the minimum and
     * free-delivery amounts, all kept as strings.
     */
    public static class CityDelivery implements Serializable {
        private List<Location> deliveryAreaLocationList;
        private String deliveryFee;
        private String maxFreeDeliveryAmount;
        private String minDeliveryAmount;

        public List<Location> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public String getMaxFreeDeliveryAmount() {
            return maxFreeDeliveryAmount;
        }

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }
    }

    /**
     * A single point with latitude and longitude stored as strings exactly as received; no range
     * check is made.
     */
    public static class Location implements Serializable {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
