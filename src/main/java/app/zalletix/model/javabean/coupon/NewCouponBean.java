/*
 * Lists the customer's coupons as CouponItemBean entries with an int total for paging. Each entry
 * combines CashAddValueCouponBean's growth fields with the usual title, value and date fields.
 * Only getters exist, so data is filled from outside by reflection.
 */
package app.zalletix.model.javabean.coupon;

import java.util.List;

/**
 * The customer's coupons.
 */
public class NewCouponBean {
    private List<CouponItemBean> couponList;
    private int total;

    public List<CouponItemBean> getCouponList() {
        return couponList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One owned coupon. It mixes int and String types for related data, so check each getter's
     * return type before comparing fields.
     */
    public static class CouponItemBean {
        /**
         * These counts are ints, matching CashAddValueCouponBean but not CouponDetailBean, which
         * holds them as Strings.
         */
        private int alreadyIncrementCoupon;
        private String recordId;
        private String shareAddValue;
        private int totalIncrementCoupon;
        /**
         * useCouponTerminal is a String here but an int in CashAddValueCouponBean and
         * CouponDetailBean.
         */
        private String useCouponTerminal;
        private int couponType;
        private String couponCode;
        /**
         * couponValue is text, so sorting or summing coupons by value needs parsing first.
         */
        private String couponValue;
        private String title;
        private String subTitle;
        private String startTime;
        /**
         * startTime and endTime are Strings. Any expiry check must parse them outside this class.
         */
        private String endTime;
        private String useCouponTerminalTips;

        public int getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public int getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }
    }
}
