/*
 * Holds a brand's banner, logo, name and introduction together with a list of its goods and two
 * counts.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

/**
 * A brand zone with a page of its goods.
 */
public class BrandAreaBean {
    private String brandBannerUrl;
    private String brandId;
    private String brandIntroduce;
    private String brandLogo;
    private String brandName;
    /**
     * isFavorBrand and isShowShoppingCart are strings, not booleans; callers read their text.
     */
    private String isFavorBrand;
    private String isShowShoppingCart;
    private List<GoodsBean> itemList;
    /**
     * total and totalItemNum are strings held apart from itemList, so they can differ from the
     * number of goods in the list.
     */
    private String total;
    private String totalItemNum;

    public String getBrandBannerUrl() {
        return brandBannerUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandIntroduce() {
        return brandIntroduce;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getIsFavorBrand() {
        return isFavorBrand;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    /**
     * Returns the list reference itself, so changes made through it affect the bean.
     */
    public List<GoodsBean> getItemList() {
        return itemList;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }
}
