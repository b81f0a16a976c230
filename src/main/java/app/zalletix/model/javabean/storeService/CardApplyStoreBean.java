package app.zalletix.model.javabean.storeService;

import app.zalletix.model.javabean.found.SubbranchInfoBean;

import java.util.List;

/**
 * A page of the stores a card or coupon can be used at.
 */
public class CardApplyStoreBean {
    private List<SubbranchInfoBean> storeList;
    private String total;

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public String getTotal() {
        return total;
    }
}
