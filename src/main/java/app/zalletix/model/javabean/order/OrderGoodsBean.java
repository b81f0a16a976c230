/*
 * Holds one order line's labels, prices, counts, ids and processing services, and lets callers
 * change its selection state and a few fields. Counts and the product price are stored as raw
 * strings and converted each time their getter runs, so those setters take String while the
 * matching getters return int or double. Java serialization of the bean carries the processing
 * list along, since OrderProcessingBean is also Serializable.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods item of an order.
 */
public class OrderGoodsBean implements Serializable {
    private String bargainLabel;
    private String cateringLabel;
    private String discountTag;
    private String giftInvalidTips;
    private String giftLabel;
    /**
     * Starts false on a new instance and changes only through setIsChecked, one of the few mutable
     * fields here.
     */
    private boolean isChecked;
    /**
     * Kept as an int code rather than a boolean; the getter hands back the raw number for callers
     * to interpret.
     */
    private int isFreeShipping;
    private String itemNum;
    private String itemOrderId;
    private String localItemId;
    /**
     * Raw text; getNum runs it through BaseParser.parseInt on every call, so setting "3" reads
     * back as 3, while what null or non-numeric text yields is decided by BaseParser.
     */
    private String num;
    private ArrayList<OrderProcessingBean> orderProcessingDetailList;
    /**
     * The numeric and string forms of the original price are held separately, and nothing here
     * keeps them in step.
     */
    private double originalPrice;
    private String originalPriceString;
    private String picPath;
    private String processingFee;
    private String processingItemName;
    /**
     * Stored as text; getProductPrice parses it with BaseParser.parseDouble on every call rather
     * than caching a number.
     */
    private String productPrice;
    private String productSKU;
    private double refundMoney;
    /**
     * returnNum and seletedNum follow the same pattern as num: raw strings go in through the
     * setters and come out as int through BaseParser.parseInt.
     */
    private String returnNum;
    private String seletedNum;
    private String storeId;
    private String svipLabel;
    private String title;
    private String nOptionalLabel;
    private boolean isCatering;

    public String getBargainLabel() {
        return bargainLabel;
    }

    public String getCateringLabel() {
        return cateringLabel;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public String getGiftInvalidTips() {
        return giftInvalidTips;
    }

    public String getGiftLabel() {
        return giftLabel;
    }

    public void setGiftLabel(String giftLabel) {
        this.giftLabel = giftLabel;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public int getNum() {
        return BaseParser.parseInt(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the list reference itself, not a copy, so callers that add or remove entries change
     * the bean's content.
     */
    public ArrayList<OrderProcessingBean> getOrderProcessingDetailList() {
        return orderProcessingDetailList;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getOriginalPriceString() {
        return originalPriceString;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getProcessingFee() {
        return processingFee;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public double getProductPrice() {
        return BaseParser.parseDouble(productPrice);
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public int getReturnNum() {
        return BaseParser.parseInt(returnNum);
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public int getSeletedNum() {
        return BaseParser.parseInt(seletedNum);
    }

    public void setSeletedNum(String seletedNum) {
        this.seletedNum = seletedNum;
    }

    public String getStoreId() {
        return storeId;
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

    public String getnOptionalLabel() {
        return nOptionalLabel;
    }

    public boolean isCatering() {
        return isCatering;
    }
}
