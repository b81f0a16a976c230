/*
 * Carries one reply to a comment: who replied and with which logo, the reply text and time, and
 * the dynamic it belongs to. It has only getters and no setters.
 */
package app.zalletix.model.javabean.comment;

/**
 * A reply to one of the customer's comments.
 */
public class CommenReplyBean {
    private String customerName;
    private String dynamicId;
    private String dynamicTitle;
    private String guiderLogo;
    private String guiderName;
    private String picUrl;
    private String replyContent;
    /**
     * replyTime is a String and no parsing is done here, so it is shown as received.
     */
    private String replyTime;

    public String getCustomerName() {
        return customerName;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
