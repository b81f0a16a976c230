package app.zalletix.model.javabean.offlineActivities;

/**
 * A customer signed up to an offline activity.
 */
public class OffLineCustomBean {
    private String customerName;
    private String logoUrl;
    private String time;

    public String getCustomerName() {
        return customerName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTime() {
        return time;
    }
}
