package app.zalletix.view.coupon;

/**
 * Posted when the coupon type menu picks another type; every coupon page reloads with it.
 */
public class CouponEvent {

    private int couponType;

    public int getCouponType() {
        return couponType;
    }

    public CouponEvent setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }
}
