/*
 * Read-only data holder for a service refund: when it was applied for, the order, the reason, the
 * amount, a status code with its tip text, and a list of per-way refund entries held in the nested
 * refundMethodListBean. There are no setters, so every field is filled outside the shown methods
 * or stays null or zero.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * Detail of a service refund.
 */
public class RefundServiceDetailBean {
    private String applyTime;
    private String orderId;
    private String reasonName;
    private String refundAmont;
    /**
     * One entry per way the refund is paid back; the getter returns this same list, not a copy, so
     * changes made by callers show here.
     */
    private List<refundMethodListBean> refundMethodList;
    private String remark;
    private int status;
    private String statusTips;

    public String getApplyTime() {
        return applyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getRefundAmont() {
        return refundAmont;
    }

    public List<refundMethodListBean> getRefundMethodList() {
        return refundMethodList;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusTips() {
        return statusTips;
    }

    /**
     * Account and amount details for one refund way, with the way given as an int code and its
     * display title.
     */
    public static class refundMethodListBean {
        private String account;
        private String accountName;
        private String realName;
        private String refundAccountSummary;
        private String refundAmount;
        private int refundMethod;
        private String refundMethodTitle;
        private String refundPeriodSummary;

        public String getAccount() {
            return account;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getRealName() {
            return realName;
        }

        public String getRefundAccountSummary() {
            return refundAccountSummary;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public int getRefundMethod() {
            return refundMethod;
        }

        public String getRefundMethodTitle() {
            return refundMethodTitle;
        }

        public String getRefundPeriodSummary() {
            return refundPeriodSummary;
        }
    }
}
