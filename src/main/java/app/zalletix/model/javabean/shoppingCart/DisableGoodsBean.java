package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import java.util.List;

/**
 * The cart goods that cannot be bought.
 */
public class DisableGoodsBean {
    private List<AvailableGoodsBean> cartItemList;

    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }
}
