/*
 * Holds one promotion a cart goods item may switch to: its id, type, grade title and whether it is
 * selected. Here the selected flag is a real boolean that defaults to false and has no setter.
 */
package app.zalletix.model.javabean.shopcart;

/**
 * A promotion a cart goods item can switch to.
 */
public class ShopCartGoodsPromotionBean {
    private boolean isSelected;
    private String promotionGradeTitle;
    private String promotionId;
    private String promotionType;

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getPromotionGradeTitle() {
        return promotionGradeTitle;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }
}
