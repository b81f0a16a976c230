/*
 * Binds a SKU id to its property-value path, proPpathIdMap, and to its price and stock data,
 * proSkuItemInfo, and adds a selection flag.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * A SKU of the SKU dialog with its property path and item info.
 */
public class ProSkuIdInfoBean {
    private ProPpathIdMapBean proPpathIdMap;
    private ProSkuItemInfoBean proSkuItemInfo;
    /**
     * Held separately from the skuId inside proPpathIdMap, and nothing here keeps the two equal,
     * so whoever builds an entry sets both.
     */
    private String skuId;
    private boolean selected;

    public ProPpathIdMapBean getProPpathIdMap() {
        return proPpathIdMap;
    }

    public void setProPpathIdMap(ProPpathIdMapBean proPpathIdMap) {
        this.proPpathIdMap = proPpathIdMap;
    }

    public ProSkuItemInfoBean getProSkuItemInfo() {
        return proSkuItemInfo;
    }

    public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfo) {
        this.proSkuItemInfo = proSkuItemInfo;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
