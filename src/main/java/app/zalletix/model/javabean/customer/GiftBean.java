/*
 * Read-only holder for one gift: picture URL, summary, title, and an int type whose values are not
 * interpreted here.
 */
package app.zalletix.model.javabean.customer;

/**
 * A gift of a member level.
 */
public class GiftBean {
    private String picUrl;
    private String summary;
    private String title;
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
