package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * The cart: its groups of goods by trade type.
 */
public class ShopCartRequestBean {
    private int isCrossBorderBusiness;
    private List<ShopCartBean> shoppingCartList;

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public List<ShopCartBean> getShoppingCartList() {
        return shoppingCartList;
    }
}
