package app.zalletix.model.javabean.order;

/**
 * A reason for a refund or return.
 */
public class RefundCauseBean {
    private int reasonId;
    private String reasonRemark;

    public int getReasonId() {
        return reasonId;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }
}
