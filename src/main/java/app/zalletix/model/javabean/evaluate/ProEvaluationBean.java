/*
 * One customer's evaluation of an item: author name, logo and VIP data, text, time, SKU, picture
 * URLs and replies as arrays. All fields are read-only except isFirstIn, a flag a caller sets and
 * reads back.
 */
package app.zalletix.model.javabean.evaluate;

import app.zalletix.model.javabean.ReplyBean;

/**
 * A customer evaluation of a goods item.
 */
public class ProEvaluationBean {
    private String customerLogo;
    private String customerName;
    private String evaluationContent;
    private String evaluationTime;
    /**
     * Both arrays are returned as stored, not copied, and are null when absent.
     */
    private String[] picUrlList;
    private ReplyBean[] replyList;
    private String sku;
    private String svipLabel;
    private String vipLevel;
    /**
     * Defaults to false.
     */
    private boolean isFirstIn;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public ReplyBean[] getReplyList() {
        return replyList;
    }

    public String getSku() {
        return sku;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isFirstIn() {
        return isFirstIn;
    }

    public void setFirstIn(boolean isFirstIn) {
        this.isFirstIn = isFirstIn;
    }
}
