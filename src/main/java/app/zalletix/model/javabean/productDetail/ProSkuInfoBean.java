/*
 * Carries the whole SKU payload of one goods item. skuProps lists the properties and their values,
 * and the ppathIdMap entries and the itemInfoList entries each carry a skuId. That shared id is
 * what ties a combination of property values to its price and stock. The item-level price, stock
 * and limit fields sit beside the per-SKU ones. Extending LitePal's DataSupport lets an instance
 * be stored as a table row, and Serializable lets it be written out with Java serialization.
 */
package app.zalletix.model.javabean.productDetail;

import org.litepal.crud.DataSupport;

import java.io.Serializable;
import java.util.List;

/**
 * SKU data of a goods item; the chosen region is kept as a LitePal row.
 */
public class ProSkuInfoBean extends DataSupport implements Serializable {
    /**
     * Like every price and amount field here, bargainPrice is text rather than a number, so this
     * bean does no rounding and callers parse it before any arithmetic.
     */
    private String bargainId;
    private String bargainPrice;
    /**
     * This is one of the few fields with a setter, so code holding the bean can change it after
     * the data arrives. Fields without a setter can only be filled by reflection.
     */
    private int businessType;
    private int buyItemNum;
    private List<DeliveryTypeBean> deliveryTypeList;
    private String exchangePoint;
    private String groupActivityId;
    private int groupLimitQuantity;
    private String groupPrice;
    /**
     * isCrossBorderProduct, isPreSale and isPromotion are int flags, not booleans, so tests
     * compare them with numbers. The same isPromotion is a String in ProSkuItemInfoBean.
     */
    private int isCrossBorderProduct;
    private int isPreSale;
    private int isPromotion;
    private ProSkuItemInfoBean[] itemInfoList;
    private int itemStatus;
    private String levelName;
    /**
     * limitQuantity is an int while promotionLimitQuantity is text. The two limits are separate
     * fields, and nothing here picks the smaller one.
     */
    private int limitQuantity;
    private String localItemId;
    private String maxCrossBorderProductAmount;
    private String memberPrice;
    private int minItemBuyNum;
    private String nextDayAddress;
    /**
     * Text, unlike the int storeCount, so it must be parsed before it can be compared with a stock
     * number.
     */
    private String otherStockCount;
    private String picUrl;
    /**
     * Each entry carries a skuId, as each itemInfoList entry does; matching the two is how a
     * chosen property combination finds its price and stock.
     */
    private ProPpathIdMapBean[] ppathIdMap;
    private String price;
    private List<ProProcessingBean> processingList;
    private String processingTitle;
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    private String regionCode;
    /**
     * An int here, while ProSkuItemInfoBean keeps the same value as text and parses it on every
     * read. An unset int reads 0.
     */
    private int shoppingCartNum;
    /**
     * Has a setter, so callers can swap in a rebuilt property array. The bean keeps the array
     * reference it is given, not a copy.
     */
    private ProSkuPropsBean[] skuProps;
    private String stockName;
    private int stockType;
    private String stockTypeName;
    /**
     * Stock for the item as a whole. Each property value keeps its own count in
     * ProSkuPropsBean.Value.
     */
    private int storeCount;
    private String svipLabel;
    private String title;

    public String getBargainId() {
        return bargainId;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public String getNextDayAddress() {
        return nextDayAddress;
    }

    public void setNextDayAddress(String nextDayAddress) {
        this.nextDayAddress = nextDayAddress;
    }

    public String getOtherStockCount() {
        return otherStockCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public String getPrice() {
        return price;
    }

    public List<ProProcessingBean> getProcessingList() {
        return processingList;
    }

    public String getProcessingTitle() {
        return processingTitle;
    }

    public String getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public String getStockName() {
        return stockName;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
