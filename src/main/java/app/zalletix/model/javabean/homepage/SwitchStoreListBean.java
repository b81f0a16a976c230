/*
 * Groups switchable stores into two lists of the same SwitchStoreBean type, serviceStoreList and
 * storeList, plus a tip text. Nothing here links the two lists or stops one store from appearing
 * in both.
 */
package app.zalletix.model.javabean.homepage;

import java.util.ArrayList;

/**
 * Stores the customer can switch to.
 */
public class SwitchStoreListBean {
    private String enableSwitchStoreTips;
    private ArrayList<SwitchStoreBean> serviceStoreList;
    private ArrayList<SwitchStoreBean> storeList;

    public String getEnableSwitchStoreTips() {
        return enableSwitchStoreTips;
    }

    public ArrayList<SwitchStoreBean> getServiceStoreList() {
        return serviceStoreList;
    }

    public ArrayList<SwitchStoreBean> getStoreList() {
        return storeList;
    }
}
