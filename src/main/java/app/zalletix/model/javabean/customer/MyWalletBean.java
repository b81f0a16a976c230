/*
 * Read-only holder for the wallet screen: the balance and its tips as text, plus four feature
 * switches.
 */
package app.zalletix.model.javabean.customer;

/**
 * The wallet balance and which payment features are open.
 */
public class MyWalletBean {
    private String accountAmount;
    private String accountBalanceTips;
    /**
     * These isOpen fields are strings, not booleans as in CustomerCodeBean, so callers compare
     * text rather than read true or false.
     */
    private String isOpenAccountBalancePwdPay;
    private String isOpenOnlineRecharge;
    private String isOpenRechargeableCard;
    private String isOpenScanCodePay;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }
}
