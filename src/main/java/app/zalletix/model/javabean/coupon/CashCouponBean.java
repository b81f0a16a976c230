/*
 * Describes one cash coupon on offer: its value as a number and as text, its validity dates, its
 * titles and range tips, and whether it has been received. isRecive is the only field with a
 * setter, so the received state can be updated on the client after a successful claim without
 * refetching.
 */
package app.zalletix.model.javabean.coupon;

/**
 * A cash coupon that can be received.
 */
public class CashCouponBean {
    private String addCouponMoney;
    private int couponType;
    /**
     * couponValue is the number and couponValueStr its text form, received separately and not
     * synced.
     */
    private double couponValue;
    private String couponValueStr;
    private String endTime;
    /**
     * Received state is text, not boolean. Whoever calls setIsRecive must use the same encoding
     * the data uses.
     */
    private String isRecive;
    private String recordId;
    private String startTime;
    private String subTitle;
    private String title;
    private String useCouponTerminalTips;
    /**
     * useEffectiveDay is a String even though it reads as a count, so it must be parsed before any
     * date arithmetic.
     */
    private String useEffectiveDay;
    private String useRangeTips;

    public String getAddCouponMoney() {
        return addCouponMoney;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public String getCouponValueStr() {
        return couponValueStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsRecive() {
        return isRecive;
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public String getUseEffectiveDay() {
        return useEffectiveDay;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }
}
