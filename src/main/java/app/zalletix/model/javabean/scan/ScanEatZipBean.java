/*
 * Pairs a shop list and a region list with a num string, the first two parts being the same types
 * ScanBuyZipBean holds. Nothing is validated, so unset fields read as null.
 */
package app.zalletix.model.javabean.scan;

public class ScanEatZipBean {

    private ShopListBean mShopListBean;
    private RegionListBean mRegionListBean;
    /**
     * Kept as raw text and never parsed here; toString labels it num and quotes it, so an unset
     * value prints as 'null'.
     */
    private String mNum;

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

    public String getNum() {
        return mNum;
    }

    public void setNum(String num) {
        mNum = num;
    }

    @Override
    public String toString() {
        return "ScanEatZipBean{" +
                "mShopListBean=" + mShopListBean +
                ", mRegionListBean=" + mRegionListBean +
                ", num='" + mNum + '\'' +
                '}';
    }
}
