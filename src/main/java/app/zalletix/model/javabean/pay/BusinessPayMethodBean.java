/*
 * Reports which payment methods and account options are switched on; most flags are booleans
 * returned as stored, while the WeChat flag is kept as text and turned into a boolean when read.
 */
package app.zalletix.model.javabean.pay;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * The payment methods the business accepts.
 */
public class BusinessPayMethodBean {
    private int businessAccountType;
    private int businessAppType;
    private String canUseDepositTips;
    /**
     * An int code, unlike the boolean flags around it; the getter returns it unchanged.
     */
    private int isCanUseDeposit;
    private boolean isEnableAccountBalance;
    private boolean isEnableAlipay;
    private boolean isEnableCashOnDelivery;
    private boolean isEnableLakalaPay;
    private boolean isEnableOnlineBankPay;
    private boolean isEnableUnionPay;
    /**
     * Raw text set through setEnableWechatpay; isEnableWechatpay interprets it on each call.
     */
    private String isEnableWechatpay;
    private boolean isOpenAccountBalancePwdPay;
    private boolean isOpenNoPwdPay;

    public int getBusinessAccountType() {
        return businessAccountType;
    }

    public int getBusinessAppType() {
        return businessAppType;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public int getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public boolean isEnableAccountBalance() {
        return isEnableAccountBalance;
    }

    public boolean isEnableAlipay() {
        return isEnableAlipay;
    }

    public boolean isEnableCashOnDelivery() {
        return isEnableCashOnDelivery;
    }

    public boolean isEnableLakalaPay() {
        return isEnableLakalaPay;
    }

    public boolean isEnableOnlineBankPay() {
        return isEnableOnlineBankPay;
    }

    public boolean isEnableUnionPay() {
        return isEnableUnionPay;
    }

    public void setEnableWechatpay(String isEnableWechatpay) {
        this.isEnableWechatpay = isEnableWechatpay;
    }

    public boolean isOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public boolean isOpenNoPwdPay() {
        return isOpenNoPwdPay;
    }

    public boolean isEnableWechatpay() {
        // True when BaseParser.parseInt reads the text as 1, or when the text is "true" in any
        // letter case; "True" passes through Boolean.parseBoolean, while null fails that half
        // because parseBoolean treats null as false.
        return BaseParser.parseInt(isEnableWechatpay) == 1 || Boolean.parseBoolean(isEnableWechatpay);
    }
}
