/*
 * Describes one goods row of the cart: counts, prices, picture, SKU text, gifts and promotion
 * state, mostly as raw Strings. Two flags are stored as text but read as booleans: their getters
 * return true only for exactly "1". The item count, member price and promotion limit tips have
 * setters, so a row can be updated in place.
 */
package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * A goods item in the cart.
 */
public class ShopCartGoodsBean {
    /**
     * The counts buyItemNum, itemNum, limitItemNum, minItemBuyNum and storeCount are Strings.
     * Integer.parseInt throws on null or non-numeric text, so check before parsing.
     */
    private String buyItemNum;
    private List<ShopCartGiftBean> giftItemList;
    private String invalidCartTypeTips;
    private String isMultiPromotion;
    private String isOverLimitItemNum;
    private String isPromotion;
    private String isSelected;
    private String itemCartId;
    private String itemNum;
    private String limitItemNum;
    private String localItemId;
    private String memberPrice;
    private String minItemBuyNum;
    private String picUrl;
    private String price;
    private String processingItemName;
    private String promotionLimitQuantityTips;
    private String skuProperty;
    private String storeCount;
    private String title;
    private String vipPrice;

    public String getBuyItemNum() {
        return buyItemNum;
    }

    public List<ShopCartGiftBean> getGiftItemList() {
        return giftItemList;
    }

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setIsMultiPromotion(String isMultiPromotion) {
        this.isMultiPromotion = isMultiPromotion;
    }

    public String getIsOverLimitItemNum() {
        return isOverLimitItemNum;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public String getItemNum() {
        return itemNum;
    }

    /**
     * Stores the count text as given, with no check against minItemBuyNum or limitItemNum.
     */
    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getLimitItemNum() {
        return limitItemNum;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    /**
     * The comparison starts from the constant, so a null field gives false instead of throwing.
     * "1" gives true, while "0", "true" or " 1" all give false.
     */
    public boolean getIsMultiPromotion() {
        return "1".equals(isMultiPromotion);
    }

    /**
     * Uses the same rule as getIsMultiPromotion: after setIsSelected("1") it returns true, and
     * after setIsSelected("0") or setIsSelected(null) it returns false.
     */
    public boolean getIsSelected() {
        return "1".equals(isSelected);
    }
}
