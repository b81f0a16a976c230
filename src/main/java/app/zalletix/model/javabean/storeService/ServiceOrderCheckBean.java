/*
 * Holds the data for confirming a service order: item details, reservation date and tips, chosen
 * service people, fee breakdown (service, deposit, balance, order amount), deposit-refund tip and
 * date, pay mode, contact mobile and store info. All amounts are Strings. The deposit and balance
 * getters replace an empty value with "0" and store it back, so reading them changes the object.
 * The class and its nested person bean implement Serializable, so the whole graph can be written
 * out.
 */
package app.zalletix.model.javabean.storeService;

import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are plain Strings with no validation. Any parsing of amounts is left to the caller, apart
 * from the deposit and balance defaults below.
 */
public class ServiceOrderCheckBean implements Serializable {


    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after fields are
     * added, as long as the changes stay compatible.
     */
    private static final long serialVersionUID = -409262428951389556L;

    /**
     * paymentAmount : 100
     */

    private String paymentAmount;
    /**
     * 商品信息
     */
    private String picUrl;
    private String title;
    private String summary;
    private String skuInfo;
    private String itemNum;
    /**
     * 预约信息
     */
    private String date;
    private String dateTips;
    /**
     * Each element must be Serializable, or writing this bean with a non-empty list throws
     * NotSerializableException. servicePersonListBean satisfies this.
     */
    private List<servicePersonListBean> servicePersonList;


    /**
     * 服务费  定金  尾款  实际支付
     * "serviceOrderAmount": 0.05, 实际支付
     *     "earnestOrderAmount": 0.01, 服务定金
     *     "orderAmount": 0.03, 服务尾款
     */
    private String serviceOrderAmount;
    /**
     * The deposit and balance fields have defaulting getters. orderAmount and serviceOrderAmount
     * are returned exactly as set, possibly null.
     */
    private String earnestOrderAmount;
    private String balanceOrderAmount;
    private String orderAmount;
    private String returnEarnestMoneyTips;
    private String returnEarnestMoneyDate;
    private String payMode;

    /**
     * 联系人信息
     */
    private String mobile;
    /**
     * 门店信息
     */
    private String storeName;
    private String address;

    public List<servicePersonListBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(List<servicePersonListBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public void setDateTips(String dateTips) {
        this.dateTips = dateTips;
    }

    public String getServiceOrderAmount() {
        return serviceOrderAmount;
    }

    public void setServiceOrderAmount(String serviceOrderAmount) {
        this.serviceOrderAmount = serviceOrderAmount;
    }

    /**
     * Lazy default: when StringUtils.isEmpty reports the deposit empty, the field itself is
     * overwritten with "0" before returning. Callers parsing it as a number then get zero, and a
     * later serialization also carries "0".
     */
    public String getEarnestOrderAmount() {
        if (StringUtils.isEmpty(earnestOrderAmount)){
            earnestOrderAmount="0";
        }
        return earnestOrderAmount;
    }

    public void setEarnestOrderAmount(String earnestOrderAmount) {
        this.earnestOrderAmount = earnestOrderAmount;
    }

    /**
     * Same write-back default as the deposit getter: an empty balance becomes "0" in the field,
     * not just in the return value.
     */
    public String getBalanceOrderAmount() {
        if (StringUtils.isEmpty(balanceOrderAmount)){
            balanceOrderAmount="0";
        }
        return balanceOrderAmount;
    }

    public void setBalanceOrderAmount(String balanceOrderAmount) {
        this.balanceOrderAmount = balanceOrderAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getReturnEarnestMoneyDate() {
        return returnEarnestMoneyDate;
    }

    public void setReturnEarnestMoneyDate(String returnEarnestMoneyDate) {
        this.returnEarnestMoneyDate = returnEarnestMoneyDate;
    }

    public String getReturnEarnestMoneyTips() {
        return returnEarnestMoneyTips;
    }

    public void setReturnEarnestMoneyTips(String returnEarnestMoneyTips) {
        this.returnEarnestMoneyTips = returnEarnestMoneyTips;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    /**
     * Static nested and Serializable, so it can sit in the outer bean's list during serialization.
     * Price is kept as a String like the other amounts.
     */
    public static class servicePersonListBean implements Serializable{
        private String title;
        private String servicePersonName;

        /**
         * 费用
         */
        private String  price;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
