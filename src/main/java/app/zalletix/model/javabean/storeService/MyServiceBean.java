/*
 * Describes one booked service of the customer: date texts, count, order id and status, picture,
 * SKU text, title, service codes and links to bar and QR code images. Most display fields have
 * setters, so a row can change in place. orderId, the code links, serviceOrderDetailId and
 * serviceCodeList are read-only.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A booked service of the customer.
 */
public class MyServiceBean {
    private String date;
    private String dateTips;
    /**
     * The count is a String; parse it before any arithmetic.
     */
    private String num;
    private String orderId;
    /**
     * orderStatus and orderStatusTips have separate setters, so changing one leaves the other as
     * it was. Set both to keep them matching.
     */
    private String orderStatus;
    private String orderStatusTips;
    private String picUrl;
    /**
     * Holds ServiceCode entries. The list has no setter and is returned as stored.
     */
    private List<ServiceCode> serviceCodeList;
    private String serviceOrderBarCodeUrl;
    /**
     * serviceOrderCode can be replaced through its setter, but the bar and QR link fields next to
     * it cannot, so updating the code leaves those links unchanged.
     */
    private String serviceOrderCode;
    private String serviceOrderDetailId;
    private String serviceOrderQrCodeUrl;
    private String skuInfo;
    private String title;
    private List<ServicePayMethodBean> payMethodList;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<ServiceCode> getServiceCodeList() {
        return serviceCodeList;
    }

    public String getServiceOrderBarCodeUrl() {
        return serviceOrderBarCodeUrl;
    }

    public String getServiceOrderCode() {
        return serviceOrderCode;
    }

    public void setServiceOrderCode(String serviceOrderCode) {
        this.serviceOrderCode = serviceOrderCode;
    }

    public String getServiceOrderDetailId() {
        return serviceOrderDetailId;
    }

    public String getServiceOrderQrCodeUrl() {
        return serviceOrderQrCodeUrl;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPayMethodList(List<ServicePayMethodBean> payMethodList) {
        this.payMethodList = payMethodList;
    }
}
