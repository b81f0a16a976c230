package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.shopcart.ShopCartAmountActivityBean;

import java.io.Serializable;

/**
 * A promotion of the cart amounts; the same data as ShopCartAmountActivityBean.
 */
public class CartActivityItemBean extends ShopCartAmountActivityBean implements Serializable {
}
