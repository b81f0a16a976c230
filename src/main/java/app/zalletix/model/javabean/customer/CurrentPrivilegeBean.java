/*
 * Read-only holder for one privilege of the current level: a title, summary, discount text,
 * picture URL and an array of detail lines.
 */
package app.zalletix.model.javabean.customer;

/**
 * A privilege of the customer's current member level.
 */
public class CurrentPrivilegeBean {
    private String discount;
    private String picUrl;
    /**
     * Null unless filled from outside. The getter returns this same array, so callers see whatever
     * it holds.
     */
    private String[] privilegeDetailList;
    private String summary;
    private String title;

    public String getDiscount() {
        return discount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String[] getPrivilegeDetailList() {
        return privilegeDetailList;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
