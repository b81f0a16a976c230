/*
 * Carries a bargain-ended flag together with delivery choices: address id, delivery type, and
 * pickup name, phone and store id, all as strings. Each setter returns the event, so a sender can
 * chain only the fields it needs. Strings left unset stay null and the flag stays false.
 */
package app.zalletix.model.event;

public class BarginProDetailEvent {

    private boolean isBarginEnd;
    private String addressId ;
    private String deliveryType ;
    private String pickCustomerName ;
    private String pickCustomerPhone ;
    private String pickStoreId ;



    public boolean isBarginEnd() {
        return isBarginEnd;
    }

    public BarginProDetailEvent setBarginEnd(boolean barginEnd) {
        isBarginEnd = barginEnd;
        return this;
    }


    public String getAddressId() {
        return addressId;
    }

    public BarginProDetailEvent setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public BarginProDetailEvent setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public String getPickCustomerName() {
        return pickCustomerName;
    }

    public BarginProDetailEvent setPickCustomerName(String pickCustomerName) {
        this.pickCustomerName = pickCustomerName;
        return this;
    }

    public String getPickCustomerPhone() {
        return pickCustomerPhone;
    }

    public BarginProDetailEvent setPickCustomerPhone(String pickCustomerPhone) {
        this.pickCustomerPhone = pickCustomerPhone;
        return this;
    }

    public String getPickStoreId() {
        return pickStoreId;
    }

    public BarginProDetailEvent setPickStoreId(String pickStoreId) {
        this.pickStoreId = pickStoreId;
        return this;
    }
}
