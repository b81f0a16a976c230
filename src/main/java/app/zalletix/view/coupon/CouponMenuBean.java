package app.zalletix.view.coupon;

/**
 * One entry of the coupon type menu: the shown name and the coupon type it selects.
 */
public class CouponMenuBean {

    private String name;
    private int value;

    public CouponMenuBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
