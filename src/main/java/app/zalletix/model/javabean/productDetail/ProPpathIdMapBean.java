package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * Maps a combination of SKU property values to its SKU id.
 */
public class ProPpathIdMapBean implements Serializable {
    private String skuId;
    private String skuPropsGroup;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsGroup() {
        return skuPropsGroup;
    }

    public void setSkuPropsGroup(String skuPropsGroup) {
        this.skuPropsGroup = skuPropsGroup;
    }
}
