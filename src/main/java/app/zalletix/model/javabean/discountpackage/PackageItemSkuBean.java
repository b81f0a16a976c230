/*
 * Pairs a package item id with the SKU chosen for it; DiscountBottomBean gathers these and wraps
 * them in PackageItemInfoBean to build its JSON.
 */
package app.zalletix.model.javabean.discountpackage;

/**
 * The chosen SKU of one package item.
 */
public class PackageItemSkuBean {
    private String itemId;
    private String skuId;

    public PackageItemSkuBean() {
    }

    /**
     * Argument order is skuId first, then itemId.
     */
    public PackageItemSkuBean(String skuId, String itemId) {
        this.skuId = skuId;
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
