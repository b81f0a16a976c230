/*
 * Read-only holder for a service order still to be paid: the account balance, the payment and
 * extra amounts as doubles, the pay deadline and server time, the supported pay ways, and switches
 * for balance use and password-free paying.
 */
package app.zalletix.model.javabean.storeService;

import java.util.ArrayList;

/**
 * A service order waiting for payment.
 */
public class WaitPayServiceOrderInfoBean {
    private double accountAmount;
    /**
     * An int flag; isEnableAccountBalance treats only 1 as true, so 0, 2 or any other value gives
     * false.
     */
    private int enableAccountBalance;
    private String endPayTime;
    private double extraAmount;
    private int isOpenAccountBalancePwdPay;
    private double payment;
    private String serverTime;
    private ArrayList<PayMethodBean> supportPayMethodList;
    private boolean isOpenNoPwdPay;

    public double getAccountAmount() {
        return accountAmount;
    }

    public int getEnableAccountBalance() {
        return enableAccountBalance;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public int getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public double getPayment() {
        return payment;
    }

    public String getServerTime() {
        return serverTime;
    }

    public ArrayList<PayMethodBean> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public boolean isOpenNoPwdPay() {
        return isOpenNoPwdPay;
    }

    public boolean isEnableAccountBalance() {
        return enableAccountBalance == 1;
    }

    /**
     * Wraps one supported pay way as an int code.
     */
    public static class PayMethodBean {
        private int payMethod;

        public int getPayMethod() {
            return payMethod;
        }
    }
}
