/*
 * Records one points exchange of the customer: creation time, exchange code, picture, title, point
 * count and three int codes for method, status and type. There are only getters, and pointNum and
 * created are Strings, so parse them before summing or sorting.
 */
package app.zalletix.model.javabean.integral;

/**
 * A points exchange of the customer.
 */
public class ExchageRecordBean {
    private String created;
    private String exchageCode;
    /**
     * exchageMethod, exchageStatus and exchangeType are separate int codes; this class defines no
     * constants for their values.
     */
    private int exchageMethod;
    private int exchageStatus;
    private int exchangeType;
    private String picUrl;
    private String pointNum;
    private String title;

    public String getCreated() {
        return created;
    }

    public String getExchageCode() {
        return exchageCode;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public int getExchageStatus() {
        return exchageStatus;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPointNum() {
        return pointNum;
    }

    public String getTitle() {
        return title;
    }
}
