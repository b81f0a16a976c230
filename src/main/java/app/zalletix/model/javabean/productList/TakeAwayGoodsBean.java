/*
 * One goods row for the take-away, quick and next-day lists, holding prices as doubles alongside
 * display texts and labels. The item count and the SKU and pre-sale flags are stored as strings
 * and parsed through BaseParser on each read. So a setter stores raw text, while the getter
 * returns an int or a boolean.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * A goods item of the take-away, quick or next-day delivery list.
 */
public class TakeAwayGoodsBean implements Serializable {
    private String discountLabel;
    private String itemNum;
    private int itemStatus;
    private String localItemId;
    /**
     * Member price and price are numeric, unlike the text fields beside them, which carry
     * ready-made display strings.
     */
    private double memberPrice;
    private String memberPriceLabel;
    private String memberPriceText;
    private String picUrl;
    private double price;
    private String priceText;
    private int storeCount;
    private String svipLabel;
    private String title;
    /** "1" when the goods has SKUs, as the other goods lists send it. */
    private String isHasSku;
    /** "1" for pre-sale goods. */
    private String isPreSale;

    public String getDiscountLabel() {
        return discountLabel;
    }

    /**
     * Parsed on every call rather than cached; after setItemNum("3") this returns 3.
     */
    public int getItemNum() {
        return BaseParser.parseInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public String getMemberPriceText() {
        return memberPriceText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when the parsed value equals 1, so "0", "2" or any other number gives false.
     */
    public boolean isHasSku() {
        return BaseParser.parseInt(isHasSku) == 1;
    }

    public boolean isPreSale() {
        return BaseParser.parseInt(isPreSale) == 1;
    }
}
