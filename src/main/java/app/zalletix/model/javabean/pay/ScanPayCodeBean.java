/*
 * Holds the payment code, its tips, the account amount and URLs for its bar code and QR code, all
 * as strings returned unchanged.
 */
package app.zalletix.model.javabean.pay;

/**
 * The payment code the customer shows to pay in store.
 */
public class ScanPayCodeBean {
    /**
     * Text, not a number; callers parse it before any arithmetic.
     */
    private String accountAmount;
    private String barCodeUrl;
    private String paymentCode;
    private String paymentCodeTips;
    private String qrCodeUrl;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPaymentCodeTips() {
        return paymentCodeTips;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
