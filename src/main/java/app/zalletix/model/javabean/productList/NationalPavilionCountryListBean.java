/*
 * Read-only page of a country pavilion: its goods, title, a cart-visibility flag and a total. The
 * flag and the total are kept as strings that need parsing before numeric use.
 */
package app.zalletix.model.javabean.productList;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

/**
 * A country pavilion with a page of its goods.
 */
public class NationalPavilionCountryListBean {
    private List<GoodsBean> countryItemList;
    private String countryTitle;
    private String isShowShoppingCart;
    private String total;

    public List<GoodsBean> getCountryItemList() {
        return countryItemList;
    }

    public String getCountryTitle() {
        return countryTitle;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public String getTotal() {
        return total;
    }
}
