/*
 * Carries the city delivery state of an order for a map view: a status code and text, the
 * courier's phone and tips, a shipper type, and two logos. It also holds three coordinate pairs as
 * doubles: latitude/longitude, deliveryLatitude/deliveryLongitude and
 * receiverLatitude/receiverLongitude. It is Serializable and read-only, apart from createTest,
 * which overwrites fields with fixed values.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * The courier's delivery of an order: status, positions and contacts.
 */
public class DeliveryInfoBean implements Serializable {
    private String businessLogo;
    private int cityDeliveryStatus;
    private String cityDeliveryStatusTips;
    private String customerLogo;
    private double deliveryLatitude;
    private double deliveryLongitude;
    private String deliveryPhone;
    private String deliveryTips;
    private double latitude;
    private double longitude;
    private double receiverLatitude;
    private double receiverLongitude;
    private int shipperType;

    public String getBusinessLogo() {
        return businessLogo;
    }

    public int getCityDeliveryStatus() {
        return cityDeliveryStatus;
    }

    public String getCityDeliveryStatusTips() {
        return cityDeliveryStatusTips;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getReceiverLatitude() {
        return receiverLatitude;
    }

    public double getReceiverLongitude() {
        return receiverLongitude;
    }

    public int getShipperType() {
        return shipperType;
    }

    /**
     * Fills this bean with fixed sample data for the courier map and returns it.
     */
    public DeliveryInfoBean createTest() {
        // Assigns to this instance instead of creating a new one, so call it on a new
        // DeliveryInfoBean to get a filled object. businessLogo and customerLogo are left as they
        // were.
        cityDeliveryStatus = 2;
        cityDeliveryStatusTips = "骑手正在配送中";
        deliveryTips = "预计30分钟内送达";
        deliveryPhone = "13800000000";
        shipperType = 1;
        // The three coordinate pairs differ slightly, so a map receives three nearby but distinct
        // points.
        latitude = 24.4798;
        longitude = 118.0894;
        deliveryLatitude = 24.4852;
        deliveryLongitude = 118.0963;
        receiverLatitude = 24.4901;
        receiverLongitude = 118.1032;
        return this;
    }
}
