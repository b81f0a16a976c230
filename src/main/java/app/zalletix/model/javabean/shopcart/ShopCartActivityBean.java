/*
 * Groups cart goods under one promotion: a list of ShopCartGoodsBean rows plus display texts.
 * There are two sets of texts, amountActivityItem and cartActivityItem. Only the three amount
 * texts have setters, so they are the ones a caller can fill or overwrite after the bean is built.
 */
package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * A promotion group of the cart with its goods.
 */
public class ShopCartActivityBean {
    /**
     * These three start null and can be set through the setters below. The cartActivityItem texts
     * and the type fields that follow have getters only.
     */
    private String amountActivityItemSubTitle;
    private String amountActivityItemTips;
    private String amountActivityItemTitle;
    private String cartActivityItemGradeTitle;
    private String cartActivityItemSubTitle;
    private String cartActivityItemTips;
    private String cartActivityItemTitle;
    private String cartActivityItemType;
    private String cartActivityItemTypeId;
    /**
     * Goods rows of this group. The list and its elements are shared with callers, so setItemNum
     * or setIsSelected on a row changes this group's content.
     */
    private List<ShopCartGoodsBean> cartItemList;
    private String promotionTag;

    public String getAmountActivityItemSubTitle() {
        return amountActivityItemSubTitle;
    }

    public void setAmountActivityItemSubTitle(String amountActivityItemSubTitle) {
        this.amountActivityItemSubTitle = amountActivityItemSubTitle;
    }

    public String getAmountActivityItemTips() {
        return amountActivityItemTips;
    }

    public void setAmountActivityItemTips(String amountActivityItemTips) {
        this.amountActivityItemTips = amountActivityItemTips;
    }

    public String getAmountActivityItemTitle() {
        return amountActivityItemTitle;
    }

    public void setAmountActivityItemTitle(String amountActivityItemTitle) {
        this.amountActivityItemTitle = amountActivityItemTitle;
    }

    public String getCartActivityItemGradeTitle() {
        return cartActivityItemGradeTitle;
    }

    public String getCartActivityItemSubTitle() {
        return cartActivityItemSubTitle;
    }

    public String getCartActivityItemTips() {
        return cartActivityItemTips;
    }

    public String getCartActivityItemTitle() {
        return cartActivityItemTitle;
    }

    public String getCartActivityItemType() {
        return cartActivityItemType;
    }

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }

    public List<ShopCartGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public String getPromotionTag() {
        return promotionTag;
    }
}
