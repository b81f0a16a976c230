/*
 * Read-only, Serializable record of one processing option. processingFee is kept as text exactly
 * as received, so any sum or comparison needs the caller to parse it first.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * A processing service that can be added to a goods item.
 */
public class ProProcessingBean implements Serializable {
    private String processingFee;
    private String processingId;
    private String processingItemName;
    private String remark;

    public String getProcessingFee() {
        return processingFee;
    }

    public String getProcessingId() {
        return processingId;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public String getRemark() {
        return remark;
    }
}
