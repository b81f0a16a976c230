/*
 * Read-only page of one pavilion module: its title, banner URL, goods and total, plus a
 * cart-visibility flag and an advertisement height.
 */
package app.zalletix.model.javabean.productList;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

/**
 * A pavilion module with a page of its goods.
 */
public class NationalPavilionModularListBean {
    private String advertisementHeight;
    private String isShowShoppingCart;
    private String modularBannerUrl;
    private List<GoodsBean> modularItemList;
    private String modularTitle;
    private String total;

    /**
     * Returned as the raw string, so any numeric use needs parsing by the caller; it is null when
     * the field was never filled.
     */
    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public String getModularBannerUrl() {
        return modularBannerUrl;
    }

    public List<GoodsBean> getModularItemList() {
        return modularItemList;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getTotal() {
        return total;
    }
}
