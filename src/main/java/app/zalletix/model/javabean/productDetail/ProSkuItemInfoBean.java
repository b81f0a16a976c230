/*
 * Carries one SKU's price, stock and purchase limits. Most getters return the stored field as is.
 * quantity and shoppingCartNum, though, are kept as text and converted with BaseParser.parseInt on
 * every read, so their getters return int while their setters take String. What they yield for
 * empty or non-numeric text is decided by BaseParser.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Price, stock and limits of one SKU.
 */
public class ProSkuItemInfoBean implements Serializable {
    private int buyItemNum;
    private String groupPrice;
    /**
     * Text here, but an int flag in ProSkuInfoBean, so the two cannot be compared directly without
     * converting one of them.
     */
    private String isPromotion;
    private String levelName;
    /**
     * limitQuantity and minItemBuyNum are primitive ints, so a missing value reads 0, and this
     * bean cannot tell that apart from a real zero.
     */
    private int limitQuantity;
    private String memberPrice;
    private int minItemBuyNum;
    private String picUrl;
    private String price;
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    /**
     * Raw text. getQuantity parses it on each call instead of caching the result, so a value
     * passed to setQuantity shows up on the very next read.
     */
    private String quantity;
    private String remark;
    private String shoppingCartNum;
    private String skuId;
    private String stockName;
    private String svipLabel;
    private String valueName;

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    /**
     * Replaces only the member price; price and groupPrice stay as they were.
     */
    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public int getQuantity() {
        return BaseParser.parseInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public int getShoppingCartNum() {
        return BaseParser.parseInt(shoppingCartNum);
    }

    public void setShoppingCartNum(String shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStockName() {
        return stockName;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getValueName() {
        return valueName;
    }
}
