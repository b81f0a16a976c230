/*
 * Holds one page of booked services with the total as a String. Both the list and the total can be
 * replaced through setters, and the list is returned as stored.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A page of the customer's booked services.
 */
public class MyServiceBeanList {
    private List<MyServiceBean> customerServiceList;
    private String total;

    public List<MyServiceBean> getCustomerServiceList() {
        return customerServiceList;
    }

    public void setCustomerServiceList(List<MyServiceBean> customerServiceList) {
        this.customerServiceList = customerServiceList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
