/*
 * Describes one delivery option of a goods item: id, name, business type, tips and a next-day
 * flag; all its fields are strings or primitives, so Java serialization writes it whole.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * A delivery way of a goods item.
 */
public class DeliveryTypeBean implements Serializable {
    private String deliveryBusinessType;
    private String deliveryTips;
    /**
     * An int id, while deliveryBusinessType beside it is text.
     */
    private int deliveryTypeId;
    private String deliveryTypeName;
    private boolean isNextDayDelivery;

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public boolean isNextDayDelivery() {
        return isNextDayDelivery;
    }
}
