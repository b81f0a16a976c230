package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * The promotions a cart goods item can switch to.
 */
public class ShopCartGoodsPromotionRequestBean {
    private List<ShopCartGoodsPromotionBean> promotionList;
    private String title;

    public List<ShopCartGoodsPromotionBean> getPromotionList() {
        return promotionList;
    }

    public String getTitle() {
        return title;
    }
}
