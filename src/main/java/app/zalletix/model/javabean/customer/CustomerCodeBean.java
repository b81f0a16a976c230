/*
 * Read-only holder for the member code page: the customer code, a bottom label, payment tips, two
 * switches for balance and scan-to-pay, and an int version type.
 */
package app.zalletix.model.javabean.customer;

/**
 * The member code and payment options shown on the member code page.
 */
public class CustomerCodeBean {
    private String bottomLabel;
    private String customerCode;
    private boolean isOpenAccountBalance;
    private boolean isOpenScanCodePay;
    private String paymentCodeTips;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int versionType;

    public String getBottomLabel() {
        return bottomLabel;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public boolean getIsOpenAccountBalance() {
        return isOpenAccountBalance;
    }

    public boolean getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public String getPaymentCodeTips() {
        return paymentCodeTips;
    }

    public int getVersionType() {
        return versionType;
    }
}
