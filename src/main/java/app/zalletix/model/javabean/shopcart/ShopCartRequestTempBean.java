/*
 * Holds a ShopCartBean together with a cart item id string. Both are set once in the constructor
 * and exposed only through getters, with no parsing or checks.
 */
package app.zalletix.model.javabean.shopcart;

/**
 * 购物车接口实体类
 */
public class ShopCartRequestTempBean {

    private ShopCartBean mShopCartBean;
    private String mJsonItemCartIds;

    public ShopCartRequestTempBean(ShopCartBean requestBean, String jsonItemCartIds) {
        mShopCartBean = requestBean;
        mJsonItemCartIds = jsonItemCartIds;
    }

    public ShopCartBean getShopCartBean() {
        return mShopCartBean;
    }

    public String getJsonItemCartIds() {
        return mJsonItemCartIds;
    }
}
