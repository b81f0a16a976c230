/*
 * Carries the returnable packages together with two JSON strings describing the item info.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;
import java.util.List;

/**
 * The goods, gifts and packages that can be returned, with the JSON sent for them.
 */
public class RefundGoodsSelectionBean implements Serializable {
    /**
     * Both JSON fields are plain strings with setters; the bean neither parses nor checks them, so
     * whatever text a caller sets comes back unchanged.
     */
    private String infoJsonItemInfo;
    private List<MultiPackageBean> returnGoodsPackageList;
    private String submitJsonItemInfo;

    public String getInfoJsonItemInfo() {
        return infoJsonItemInfo;
    }

    public void setInfoJsonItemInfo(String infoJsonItemInfo) {
        this.infoJsonItemInfo = infoJsonItemInfo;
    }

    public List<MultiPackageBean> getReturnGoodsPackageList() {
        return returnGoodsPackageList;
    }

    public String getSubmitJsonItemInfo() {
        return submitJsonItemInfo;
    }

    public void setSubmitJsonItemInfo(String submitJsonItemInfo) {
        this.submitJsonItemInfo = submitJsonItemInfo;
    }
}
