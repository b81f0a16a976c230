/*
 * Read-only holder for the result of booking a service: a title and service name, payment tips,
 * the order's code with bar code and QR code image addresses, and a list of ServiceCode entries.
 */
package app.zalletix.model.javabean.storeService;

import java.util.ArrayList;

/**
 * Result of booking a service.
 */
public class ServiceSuccessInfoBean {
    /**
     * The only numeric amount here is a double, so fractional values follow binary floating-point
     * rounding.
     */
    private double balanceOrderAmount;
    private String paymentSubTips;
    private String paymentTips;
    private ArrayList<ServiceCode> serviceCodeList;
    private String serviceName;
    private String serviceOrderBarCodeUrl;
    private String serviceOrderCode;
    private String serviceOrderQrCodeUrl;
    private String title;

    public double getBalanceOrderAmount() {
        return balanceOrderAmount;
    }

    public String getPaymentSubTips() {
        return paymentSubTips;
    }

    public String getPaymentTips() {
        return paymentTips;
    }

    public ArrayList<ServiceCode> getServiceCodeList() {
        return serviceCodeList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceOrderBarCodeUrl() {
        return serviceOrderBarCodeUrl;
    }

    public String getServiceOrderCode() {
        return serviceOrderCode;
    }

    public String getServiceOrderQrCodeUrl() {
        return serviceOrderQrCodeUrl;
    }

    public String getTitle() {
        return title;
    }
}
