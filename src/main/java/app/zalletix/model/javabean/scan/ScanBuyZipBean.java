/*
 * Bundles four separately set results into one object so they can be handed on together: a shop
 * list, a region list, statistics and a ShopCartRequestBean. No field is required or checked, so
 * each getter returns null until its setter has been called. toString prints each part through its
 * own toString and shows unset parts as null.
 */
package app.zalletix.model.javabean.scan;

import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;

public class ScanBuyZipBean {

    private ShopListBean mShopListBean;
    private RegionListBean mRegionListBean;
    private StatisticsBean mStatisticsBean;
    /**
     * Stored under this field name but read and written through getShoppingCartBean and
     * setShoppingCartBean.
     */
    private ShopCartRequestBean mShoppingCartBean;

    public ShopCartRequestBean getShoppingCartBean() {
        return mShoppingCartBean;
    }

    public void setShoppingCartBean(ShopCartRequestBean shoppingCartBean) {
        mShoppingCartBean = shoppingCartBean;
    }

    public ShopListBean getShopListBean() {
        return mShopListBean;
    }

    public void setShopListBean(ShopListBean shopListBean) {
        mShopListBean = shopListBean;
    }

    public RegionListBean getRegionListBean() {
        return mRegionListBean;
    }

    public void setRegionListBean(RegionListBean regionListBean) {
        mRegionListBean = regionListBean;
    }

    public StatisticsBean getStatisticsBean() {
        return mStatisticsBean;
    }

    public void setStatisticsBean(StatisticsBean statisticsBean) {
        mStatisticsBean = statisticsBean;
    }

    @Override
    public String toString() {
        return "ScanBuyZipBean{" +
                "mShopListBean=" + mShopListBean +
                ", mRegionListBean=" + mRegionListBean +
                ", mStatisticsBean=" + mStatisticsBean +
                ", mShoppingCartBean=" + mShoppingCartBean +
                '}';
    }
}
