/*
 * Holds the title, subtitle, tips and type id of one cart promotion as read-only Strings.
 * CartActivityItemBean extends it without adding fields, so any field added here shows up in both.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

/**
 * A promotion of the cart with the amount it reaches.
 */
public class ShopCartAmountActivityBean implements Serializable {
    private String cartActivityItemSubTitle;
    private String cartActivityItemTips;
    private String cartActivityItemTitle;
    private String cartActivityItemTypeId;

    public String getCartActivityItemSubTitle() {
        return cartActivityItemSubTitle;
    }

    public String getCartActivityItemTips() {
        return cartActivityItemTips;
    }

    public String getCartActivityItemTitle() {
        return cartActivityItemTitle;
    }

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }
}
