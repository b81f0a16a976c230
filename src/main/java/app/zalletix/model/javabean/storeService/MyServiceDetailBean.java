/*
 * Describes one booked service in detail: date texts, contact mobile, order and service ids,
 * picture, SKU text, title and service codes. Every member is a read-only getter, unlike
 * MyServiceBean, where most display fields can be set. Its code list holds ServiceCodeBean items,
 * a different type from MyServiceBean's ServiceCode list.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * Detail of a booked service with its codes.
 */
public class MyServiceDetailBean {
    private String date;
    private String dateTips;
    private String mobile;
    private String orderId;
    private String picUrl;
    private List<ServiceCodeBean> serviceCodeList;
    private String serviceId;
    private String skuInfo;
    private String title;

    public String getDate() {
        return date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public String getTitle() {
        return title;
    }
}
