/*
 * Holds one page of offline activities, read from businessActivityList as OffLineActivityBean
 * items, with total giving a count sent alongside the page.
 */
package app.zalletix.model.javabean.offlineActivities;

import java.util.List;

/**
 * A page of offline activities.
 */
public class OffLineActivitiesListResponse {
    private List<OffLineActivityBean> businessActivityList;
    private int total;

    public List<OffLineActivityBean> getBusinessActivityList() {
        return businessActivityList;
    }

    public int getTotal() {
        return total;
    }
}
