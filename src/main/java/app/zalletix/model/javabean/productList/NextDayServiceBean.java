/*
 * Carries one next-day delivery zone page: store identity, a page of TakeAwayGoodsBean items with
 * a total, the zone's service region and names, the customer's address names, fees and thresholds,
 * and banner, tips and link fields. Implementing Serializable lets it go through Java
 * serialization, which works for the goods list because TakeAwayGoodsBean is Serializable too.
 * Most fields are read-only. Setters exist only for the zone and customer place names and the
 * service alias, so those can be overwritten locally after loading.
 */
package app.zalletix.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * The next-day delivery zone: its goods, fees and the customer address.
 */
public class NextDayServiceBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the default one is computed from the class shape, and
     * adding, removing or retyping fields makes earlier serialized copies unreadable.
     */
    private int advertisementType;
    private String businessLogo;
    private String businessName;
    private List<TakeAwayGoodsBean> itemList;
    private String linkId;
    private String linkValue;
    private String nextDayCityName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerProvinceName;
    /**
     * The customer's region code has no setter, unlike the customer's city, province and region
     * name, so a locally renamed region keeps the code it was loaded with.
     */
    private String nextDayCustomerRegionCode;
    private String nextDayCustomerRegionName;
    /**
     * The fee and both order thresholds are strings, not numbers, so they keep the exact text
     * received and need parsing before any arithmetic.
     */
    private String nextDayDeliveryFee;
    private String nextDayDeliveryTimeTips;
    /**
     * The four zone and address flags are ints whose meaning is set by the sender; a field that
     * was never filled reads as 0.
     */
    private int nextDayIsCustomerRange;
    private int nextDayIsRange;
    private int nextDayIsSetCustomerAddress;
    private int nextDayIsSetDefaultAddress;
    private String nextDayMaxFreeDeliveryAmount;
    private String nextDayMinDeliveryAmount;
    private String nextDayProvinceName;
    private String nextDayRegionCode;
    private String nextDayRegionName;
    private String nextDayServiceAlias;
    private String nextDayServiceBannerUrl;
    private String nextDayServiceTips;
    private String nextDayServiceTitle;
    /**
     * Total goods count reported for the zone, stored apart from itemList, so it is not derived
     * from the list's size.
     */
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

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    /**
     * Overwrites the zone city name in place; the object is not copied, so every holder of this
     * instance sees the new name.
     */
    public void setNextDayCityName(String nextDayCityName) {
        this.nextDayCityName = nextDayCityName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
        this.nextDayCustomerCityName = nextDayCustomerCityName;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
        this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
        this.nextDayCustomerRegionName = nextDayCustomerRegionName;
    }

    public String getNextDayDeliveryFee() {
        return nextDayDeliveryFee;
    }

    public String getNextDayDeliveryTimeTips() {
        return nextDayDeliveryTimeTips;
    }

    public int getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public int getNextDayIsRange() {
        return nextDayIsRange;
    }

    public int getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public int getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public void setNextDayProvinceName(String nextDayProvinceName) {
        this.nextDayProvinceName = nextDayProvinceName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public void setNextDayRegionName(String nextDayRegionName) {
        this.nextDayRegionName = nextDayRegionName;
    }

    public String getNextDayServiceAlias() {
        return nextDayServiceAlias;
    }

    public void setNextDayServiceAlias(String nextDayServiceAlias) {
        this.nextDayServiceAlias = nextDayServiceAlias;
    }

    public String getNextDayServiceBannerUrl() {
        return nextDayServiceBannerUrl;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public String getNextDayServiceTitle() {
        return nextDayServiceTitle;
    }

    public int getTotal() {
        return total;
    }
}
