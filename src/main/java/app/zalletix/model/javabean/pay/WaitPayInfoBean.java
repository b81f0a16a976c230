/*
 * Holds the amounts, tips, order number and two times for an unpaid order; amounts are doubles and
 * times are raw strings.
 */
package app.zalletix.model.javabean.pay;

/**
 * An order waiting for payment: amounts and time left.
 */
public class WaitPayInfoBean {
    private double accountAmount;
    private String cashOnDeliveryTips;
    /**
     * endPayTime and serverTime are strings, so working out the time left means parsing both
     * first.
     */
    private String endPayTime;
    private double extraAmount;
    /**
     * An int code; the getter gives it back as is.
     */
    private int isReOpenGroup;
    private String orderNo;
    private double payment;
    private String serverTime;

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public int getIsReOpenGroup() {
        return isReOpenGroup;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPayment() {
        return payment;
    }

    public String getServerTime() {
        return serverTime;
    }
}
