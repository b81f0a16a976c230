/*
 * Wraps one page of CashCouponBean offers with an int total for paging. It has only getters.
 */
package app.zalletix.model.javabean.coupon;

import java.util.List;

/**
 * A page of coupons to receive.
 */
public class CouponBean {
    private List<CashCouponBean> couponList;
    private int total;

    public List<CashCouponBean> getCouponList() {
        return couponList;
    }

    public int getTotal() {
        return total;
    }
}
