/*
 * Holds one page of the customer's own offline activities as OffLineActivityBean items, with total
 * giving a count sent alongside the page.
 */
package app.zalletix.model.javabean.offlineActivities;

import java.util.List;

/**
 * A page of the customer's offline activities.
 */
public class MyOffineActivitiesResponse {
    private List<OffLineActivityBean> customerActivityList;
    private int total;

    public List<OffLineActivityBean> getCustomerActivityList() {
        return customerActivityList;
    }

    public int getTotal() {
        return total;
    }
}
