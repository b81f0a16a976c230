/*
 * Read-only holder for a finished recharge: paid and bonus amounts, new balance, pay time and type
 * text, order number, a level tip and a status, all as strings.
 */
package app.zalletix.model.javabean.customer;

/**
 * Result of an online recharge.
 */
public class OnlineRechargeSuccessBean {
    private String accountAmount;
    /**
     * The donation amount is separate from rechargeAmount; this class does not add the two
     * together.
     */
    private String donationAmount;
    private String donationVipLevelTips;
    private String payTime;
    private String payTypeTips;
    private String rechargeAmount;
    private String rechargeOrderNo;
    /**
     * Status is a raw string; its values are not checked here.
     */
    private String status;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public String getDonationVipLevelTips() {
        return donationVipLevelTips;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTypeTips() {
        return payTypeTips;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public String getStatus() {
        return status;
    }
}
