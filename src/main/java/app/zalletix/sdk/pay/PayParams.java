/*
 * Plain holder of one order's fields, filled through setters, which WXPayHelper.WXPayParams
 * extends with WeChat credentials. Values are stored as given, except the account type, which
 * arrives as a String and is kept as an int.
 */
package app.zalletix.sdk.pay;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * 发起支付的订单参数
 */
public class PayParams {
    private String orderNo;
    private String productName;
    private String desc;
    /**
     * Kept as a String; WXPayHelper sends it unchanged as total_fee.
     */
    private String totalMoney;
    private String notifyUrl;
    private String attach;
    private String currency;
    /**
     * 2 为境外账户
     */
    private int accountType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        // Parsed here with BaseParser.parseInt, so getAccountType hands out an int even though the
        // setter takes text.
        this.accountType = BaseParser.parseInt(accountType);
    }
}
