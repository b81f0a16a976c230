/*
 * Describes one store the customer can switch to: its name, id, picture, distance text, labels,
 * city delivery options from SpeedinessBean, and whether the customer lies in its delivery area.
 * isInDeliveryArea is the only field with a setter, so callers can change that flag after the
 * object is built.
 */
package app.zalletix.model.javabean.homepage;

import app.zalletix.model.javabean.productList.SpeedinessBean;

import java.util.ArrayList;

/**
 * A store the customer can switch to.
 */
public class SwitchStoreBean {
    private ArrayList<SpeedinessBean.CityDelivery> cityDeliveryList;
    /**
     * Display text rather than a number, so sorting stores by distance needs parsing first.
     */
    private String distance;
    /**
     * An int flag that is 0 until set.
     */
    private int isInDeliveryArea;
    private String picUrl;
    private String storeId;
    private ArrayList<LabelBean> storeLabelList;
    private String storeName;

    public ArrayList<SpeedinessBean.CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public String getDistance() {
        return distance;
    }

    public int getIsInDeliveryArea() {
        return isInDeliveryArea;
    }

    public void setIsInDeliveryArea(int isInDeliveryArea) {
        this.isInDeliveryArea = isInDeliveryArea;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public ArrayList<LabelBean> getStoreLabelList() {
        return storeLabelList;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * A single text label attached to the store.
     */
    public static class LabelBean {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
