/*
 * Read-only holder for one service in a store list: id, title, summary, picture address and member
 * price, all strings, with no setters.
 */
package app.zalletix.model.javabean.storeService;

/**
 * A service of the store.
 */
public class StoreServiceBean {
    private String memberPrice;
    private String picUrl;
    private String serviceId;
    private String summary;
    private String title;

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
