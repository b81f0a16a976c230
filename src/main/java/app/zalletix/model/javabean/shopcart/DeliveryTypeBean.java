/*
 * Carries the delivery options of the cart as one read-only snapshot: the customer's coordinates
 * and address, the pick-up store, the delivery ways that can be chosen, the city delivery areas
 * and a separate block of next-day fields. Every member is a getter, so nothing can change these
 * values through this class. The lists are handed out as stored, so element changes such as
 * DeliveryTypeItemBean.setCheck become part of this bean's state.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * The delivery ways of the cart with the customer address and the stores.
 */
public class DeliveryTypeBean implements Serializable {
    /**
     * Each entry is a CityDeliveryBean with its own vertices and fee texts. The list is null when
     * it was never filled, so check it before iterating.
     */
    private List<CityDeliveryBean> cityDeliveryList;
    private String customerDeliveryId;
    /**
     * The customer coordinates are Strings and must be parsed before use. They are separate from
     * the latitude and longitude fields further down.
     */
    private String customerLatitude;
    private String customerLocationAddress;
    private String customerLongitude;
    private String deliveryId;
    private String deliveryTips;
    private List<DeliveryTypeItemBean> deliveryTypeList;
    /**
     * These is-prefixed values stay raw Strings with no boolean getter, unlike ShopCartGoodsBean,
     * which turns its flags into booleans by comparing them with "1". Callers decide for
     * themselves which values count as set.
     */
    private String isCrossStorePick;
    private String isSetDefaultAddress;
    private String isSetLocationAddress;
    /**
     * A second coordinate pair next to customerLatitude and customerLongitude. Each pair is read
     * on its own, and nothing here keeps the two in step.
     */
    private String latitude;
    /**
     * Spelled locationAdress in both the field and getLocationAdress; keep the two names matching
     * if either one is renamed.
     */
    private String locationAdress;
    private String longitude;
    /**
     * The nextDay fields form their own set of city, province, region, delivery id, range flags
     * and amounts, parallel to the customer and store fields. Nothing here keeps the two sets
     * consistent with each other.
     */
    private String nextDayCityName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerDeliveryId;
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerRegionCode;
    private String nextDayCustomerRegionName;
    private String nextDayDeliveryId;
    private String nextDayIsCustomerRange;
    private String nextDayIsRange;
    private String nextDayIsSetCustomerAddress;
    private String nextDayIsSetDefaultAddress;
    /**
     * Amount and tip texts for next-day delivery. The amounts must be parsed by the caller, and
     * null or empty text makes standard number parsing throw.
     */
    private String nextDayMaxFreeDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmountTips;
    private String nextDayMinDeliveryAmount;
    private String nextDayProvinceName;
    private String nextDayRegionCode;
    private String nextDayRegionName;
    private String nextDayServiceTips;
    private String storeId;
    private String storeName;
    private String storePickTips;
    private String withoutDefaultAdressTips;

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public String getCustomerDeliveryId() {
        return customerDeliveryId;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    /**
     * Returns the stored list itself, not a copy, so toggling an item's check state through it is
     * seen by every later reader of this bean.
     */
    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getIsCrossStorePick() {
        return isCrossStorePick;
    }

    public String getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public String getNextDayCustomerDeliveryId() {
        return nextDayCustomerDeliveryId;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public String getNextDayDeliveryId() {
        return nextDayDeliveryId;
    }

    public String getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public String getNextDayIsRange() {
        return nextDayIsRange;
    }

    public String getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public String getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return nextDayMaxFreeDeliveryAmountTips;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePickTips() {
        return storePickTips;
    }

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }
}
