/*
 * Holds coupons the customer has not seen yet, with one tip text and each coupon as a
 * NoReadCoupon. Both classes expose only getters, and every coupon value, type and date is kept as
 * a String, so callers do any arithmetic or date handling.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * Coupons the customer has not seen yet.
 */
public class NoReadCouponBean {
    private List<NoReadCoupon> couponList;
    private String couponTips;

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    public String getCouponTips() {
        return couponTips;
    }

    /**
     * One unseen coupon: names and titles, a background picture, type, value, end time and
     * share-related amounts, all held as text.
     */
    public static class NoReadCoupon {
        private String backPic;
        private String couponName;
        private String couponType;
        /**
         * couponValue, shareAddValue and totalIncrementCoupon are Strings; parse them before
         * adding or comparing, because as text "10" sorts before "9".
         */
        private String couponValue;
        private String endTime;
        private String shareAddValue;
        private String subTitle;
        private String title;
        private String totalIncrementCoupon;

        public String getBackPic() {
            return backPic;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }
    }
}
