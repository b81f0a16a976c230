/*
 * Read-only holder for one service code with its date tip, its service time, and the addresses of
 * its bar code and QR code images; with no setters, its fields are filled outside these methods.
 */
package app.zalletix.model.javabean.storeService;

/**
 * A code of a booked service.
 */
public class ServiceCode {
    private String dateTips;
    private String serviceBarCodeUrl;
    private String serviceCode;
    private String serviceQrCodeUrl;
    private String serviceTime;

    public String getDateTips() {
        return dateTips;
    }

    public String getServiceBarCodeUrl() {
        return serviceBarCodeUrl;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceQrCodeUrl() {
        return serviceQrCodeUrl;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}
