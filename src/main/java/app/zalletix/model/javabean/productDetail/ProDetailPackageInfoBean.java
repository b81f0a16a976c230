/*
 * Declares only getters, so these fields keep whatever was put into them by reflection, or their
 * defaults (null, 0). saveAmount is text, so callers parse it before any arithmetic.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

/**
 * The discount packages a goods item belongs to.
 */
public class ProDetailPackageInfoBean {
    private List<GoodsBean> packageItemList;
    private int packageNum;
    private String saveAmount;

    public List<GoodsBean> getPackageItemList() {
        return packageItemList;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public String getSaveAmount() {
        return saveAmount;
    }
}
