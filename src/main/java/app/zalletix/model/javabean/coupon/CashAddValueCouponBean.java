/*
 * Describes how a shareable coupon grows: how many increments have already been applied out of the
 * total, the value added per share, and where the coupon can be used. It has only getters, so it
 * is filled from outside by reflection.
 */
package app.zalletix.model.javabean.coupon;

/**
 * A coupon whose value grows when it is shared.
 */
public class CashAddValueCouponBean {
    /**
     * The already and total increment counts are ints here but Strings in CouponDetailBean and
     * FuVoucherReceiveDetailBean.
     */
    private int alreadyIncrementCoupon;
    private String recordId;
    private String shareAddValue;
    private int totalIncrementCoupon;
    private int useCouponTerminal;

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

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }
}
