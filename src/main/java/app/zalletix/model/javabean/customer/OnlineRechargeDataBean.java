/*
 * Read-only holder for the values a payment step needs for one recharge order: order id and
 * number, price text, currency, notify URL, and account, merchant and key fields, all kept as
 * strings.
 */
package app.zalletix.model.javabean.customer;

/**
 * Payment parameters of an online recharge order.
 */
public class OnlineRechargeDataBean {
    private String accountType;
    private String apiKey;
    private String appid;
    private String currency;
    private String merchanId;
    private String notifyUrl;
    private String orderId;
    private String orderNo;
    /**
     * Price is text, so any amount format passes through unchanged.
     */
    private String orderPriceStr;
    private String parnter;
    /**
     * The key strings are held and returned as plain fields, with no processing here.
     */
    private String privateKey;
    private String publickey;
    private String seller;

    public String getAccountType() {
        return accountType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppid() {
        return appid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMerchanId() {
        return merchanId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPriceStr() {
        return orderPriceStr;
    }

    public String getParnter() {
        return parnter;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublickey() {
        return publickey;
    }

    public String getSeller() {
        return seller;
    }
}
