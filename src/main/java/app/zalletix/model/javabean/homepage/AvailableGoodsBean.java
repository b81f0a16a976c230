/*
 * Describes one goods item of an order: SKU data, counts, picture, title, member price and an
 * invalid-cart tip text. All fields are read-only. memberPrice is a double and reads 0.0 if
 * unfilled, while itemNum and num are text. productSKU and skuId are separate fields, each
 * returned as stored.
 */
package app.zalletix.model.javabean.homepage;

/**
 * A goods item of an order that can or cannot be bought.
 */
public class AvailableGoodsBean {
    private String invalidCartTypeTips;
    private String itemNum;
    private String localItemId;
    private double memberPrice;
    private String num;
    private String picUrl;
    private String productSKU;
    private String skuId;
    private String skuProperty;
    private String title;

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public String getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public String getTitle() {
        return title;
    }
}
