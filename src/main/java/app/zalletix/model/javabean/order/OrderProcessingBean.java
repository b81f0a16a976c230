/*
 * Holds one processing service's name, fee and unit value as raw strings with no conversion, so
 * callers parse any amounts they need.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * A processing service added to a goods item.
 */
public class OrderProcessingBean implements Serializable {
    private String itemProcessingFee;
    private String processingItemName;
    private String unitValue;

    public String getItemProcessingFee() {
        return itemProcessingFee;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public String getUnitValue() {
        return unitValue;
    }
}
