/*
 * Describes an offline activity: its title, time, place, coordinates, contacts, price, sign-up
 * counts and links. When it stands for a customer's sign-up, it also carries a code, a code status
 * and bar or QR code links. Both list responses in this package reuse this one class. Counts,
 * status and payment are typed numbers, while most other values, coordinates included, are
 * strings. The STATUS_ constants at the end give names to three status codes.
 */
package app.zalletix.model.javabean.offlineActivities;

import java.util.List;

/**
 * An offline activity, or the customer's sign-up to it.
 */
public class OffLineActivityBean {
    private String activityDetailId;
    private String activityDetailUrl;
    private String activityId;
    private int activityNum;
    private String activityNumTips;
    private String activityShowDetailUrl;
    private String activityTime;
    private String address;
    private String barCodeUrl;
    private String code;
    private String codeStatus;
    private String codeStatusName;
    private String contacts;
    /**
     * Signed-up customers as OffLineCustomBean items, each with a name, a logo link and a time.
     */
    private List<OffLineCustomBean> customerList;
    private String distance;
    private int enrollNum;
    private String enrollTips;
    /**
     * An int flag rather than a boolean, so callers compare it with a number.
     */
    private int isActivityShow;
    private String lat;
    private String lng;
    /**
     * payment is a double for arithmetic, while paymentText is a separate string used for display.
     */
    private double payment;
    private String paymentText;
    private String picUrl;
    private String qrCodeUrl;
    private String shareUrl;
    private String startTime;
    private int status;
    private String statusTips;
    private String summary;
    /**
     * A list of plain strings, unlike customerList, which holds beans.
     */
    private List<String> tabList;
    private String telephone;
    private String title;

    public String getActivityDetailId() {
        return activityDetailId;
    }

    public String getActivityDetailUrl() {
        return activityDetailUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public String getActivityNumTips() {
        return activityNumTips;
    }

    public String getActivityShowDetailUrl() {
        return activityShowDetailUrl;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getCode() {
        return code;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public String getCodeStatusName() {
        return codeStatusName;
    }

    public String getContacts() {
        return contacts;
    }

    public List<OffLineCustomBean> getCustomerList() {
        return customerList;
    }

    public String getDistance() {
        return distance;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public String getEnrollTips() {
        return enrollTips;
    }

    public int getIsActivityShow() {
        return isActivityShow;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public double getPayment() {
        return payment;
    }

    public String getPaymentText() {
        return paymentText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTabList() {
        return tabList;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Named values 6, 9 and 10 for the status field. Any other status code has no constant here.
     */
    public static final int STATUS_PAUSE = 6;
    public static final int STATUS_END = 9;
    public static final int STATUS_CANCEL = 10;
}
