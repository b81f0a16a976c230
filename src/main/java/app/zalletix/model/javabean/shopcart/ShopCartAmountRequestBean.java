package app.zalletix.model.javabean.shopcart;

import app.zalletix.model.javabean.shoppingCart.ShoppingCartBean;

/**
 * The amounts of the selected cart goods; the same data as ShoppingCartBean.
 */
public class ShopCartAmountRequestBean extends ShoppingCartBean {
}
