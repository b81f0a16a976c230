/*
 * Holds one points change: its time, point count and title, all as read-only Strings, so pointNum
 * must be parsed before summing.
 */
package app.zalletix.model.javabean.integral;

/**
 * A points change of the customer.
 */
public class IntegralDetailBean {
    private String created;
    private String pointNum;
    private String title;

    public String getCreated() {
        return created;
    }

    public String getPointNum() {
        return pointNum;
    }

    public String getTitle() {
        return title;
    }
}
