package app.zalletix.model.javabean.discountpackage;

import java.util.List;

/**
 * The chosen SKUs of a package order, sent as JSON.
 */
public class PackageItemInfoBean {
    private List<PackageItemSkuBean> itemInfo;

    public List<PackageItemSkuBean> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        this.itemInfo = itemInfo;
    }
}
