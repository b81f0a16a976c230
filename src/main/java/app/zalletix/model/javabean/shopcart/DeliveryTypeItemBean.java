/*
 * Describes one delivery way that can be chosen, with its id, name and business type, plus a check
 * flag. Only the check flag has a setter, so it is the one value a caller can change after the
 * bean is filled.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

/**
 * A delivery way the cart can use.
 */
public class DeliveryTypeItemBean implements Serializable {
    private String deliveryBusinessType;
    private String deliveryTypeId;
    private String deliveryTypeName;
    private boolean isCheck;

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
