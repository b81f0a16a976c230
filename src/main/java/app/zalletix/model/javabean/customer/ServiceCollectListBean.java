/*
 * Read-only pair of a StoreServiceBean list and an int total; nothing here checks that total
 * matches the list size.
 */
package app.zalletix.model.javabean.customer;

import app.zalletix.model.javabean.storeService.StoreServiceBean;

import java.util.List;

/**
 * A page of the customer's favourite services.
 */
public class ServiceCollectListBean {
    private List<StoreServiceBean> serviceList;
    private int total;

    public List<StoreServiceBean> getServiceList() {
        return serviceList;
    }

    public int getTotal() {
        return total;
    }
}
