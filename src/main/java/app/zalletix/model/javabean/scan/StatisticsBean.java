/*
 * Settable pair of cart count and total amount, both stored as strings, so they display as
 * received but need parsing before any arithmetic.
 */
package app.zalletix.model.javabean.scan;

/**
 * Item count and total of the scan cart.
 */
public class StatisticsBean {
    private String shopCartNum;
    private String totalAmount;

    public String getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(String shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
