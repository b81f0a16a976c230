/*
 * Read-only holder for what a service refund offers: the reasons to choose from, the refund ways,
 * the service codes with the amount each returns, and the total. Each refund way in
 * ServiceRefundMethodBean can list manual accounts in ServiceRefundManualBean. Selection state
 * sits in boolean fields on reasons and accounts, but no setter exists, so nothing in the shown
 * code can change a selection.
 */
package app.zalletix.model.javabean.storeService;

import java.util.ArrayList;

/**
 * What a service refund returns and how.
 */
public class ServiceRefundInfoBean {
    private ArrayList<ServiceRefundReasonBean> reasonList;
    private ArrayList<ServiceRefundMethodBean> refundMethodList;
    private String refundMethodSummary;
    private ArrayList<ServiceRefundCodeBean> serviceCodeList;
    /**
     * The total is text; this class does not sum the per-code refund amounts to get it.
     */
    private String totalRefundAmount;

    public ArrayList<ServiceRefundReasonBean> getReasonList() {
        return reasonList;
    }

    public ArrayList<ServiceRefundMethodBean> getRefundMethodList() {
        return refundMethodList;
    }

    public String getRefundMethodSummary() {
        return refundMethodSummary;
    }

    public ArrayList<ServiceRefundCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public String getTotalRefundAmount() {
        return totalRefundAmount;
    }

    /**
     * One service code and the amount refunded for it, both as strings.
     */
    public static class ServiceRefundCodeBean {
        private String refundAmount;
        private String serviceCode;

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getServiceCode() {
            return serviceCode;
        }
    }

    public static class ServiceRefundManualBean {
        private String account;
        private String accountName;
        /**
         * The account kind as an int code, beside the account, its name and the holder's real
         * name.
         */
        private int accountType;
        private String realName;
        /**
         * Defaults to false; it has a getter but no setter.
         */
        private boolean isSelected;

        public String getAccount() {
            return account;
        }

        public String getAccountName() {
            return accountName;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getRealName() {
            return realName;
        }

        public boolean isSelected() {
            return isSelected;
        }
    }

    public static class ServiceRefundMethodBean {
        private ArrayList<ServiceRefundManualBean> manualAccountList;
        private String refundAccountSummary;
        private String refundAmount;
        /**
         * The refund way as an int code; its account and period summaries are text for display.
         */
        private int refundMethod;
        private String refundPeriodSummary;

        public ArrayList<ServiceRefundManualBean> getManualAccountList() {
            return manualAccountList;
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

        public String getRefundPeriodSummary() {
            return refundPeriodSummary;
        }
    }

    public static class ServiceRefundReasonBean {
        private String reasonId;
        private String reasonName;
        /**
         * Defaults to false; isSelect reads it, and this class never writes it.
         */
        private boolean isSelect;

        public String getReasonId() {
            return reasonId;
        }

        public String getReasonName() {
            return reasonName;
        }

        public boolean isSelect() {
            return isSelect;
        }
    }
}
