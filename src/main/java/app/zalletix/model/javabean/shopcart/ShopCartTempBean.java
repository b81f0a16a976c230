/*
 * Holds cart-wide settings: the chosen delivery type, a region code, an edit-mode flag, a
 * cross-border flag, and two parallel sets of delivery thresholds, one for next-day and one for
 * quick delivery. Each set has a minimum delivery amount, a free-delivery amount and a tip text.
 * The next-day tip is named for the free-delivery amount, while the quick-delivery tip is named
 * for the fee. All values are plain fields with getters and setters and no cross-checks, so
 * nothing stops a minimum from exceeding its free-delivery amount.
 */
package app.zalletix.model.javabean.shopcart;

public class ShopCartTempBean {

    /**
     * Starts at -1, whereas every other numeric field starts at 0.0. A reader can therefore tell
     * an id that was never set from a set one, as long as real ids are never -1.
     */
    private int mDeliveryTypeId = -1;
    private String mRegionCode;
    /**
     * Amounts are doubles, so values such as 0.1 are not stored exactly, and comparisons against
     * cart totals can be off by rounding.
     */
    private double mNextDayMinDeliveryAmount;
    private double mNextDayMaxFreeDeliveryAmount;
    private String mNextDayMaxFreeDeliveryAmountTips;

    private double mQuicklyDeliveryMinDeliveryAmount;
    private double mQuicklyDeliveryMaxFreeDeliveryAmount;
    private String mQuicklyDeliveryFeeTips;

    /**
     * Both flags start false until their setters run.
     */
    private boolean mEditStatus;
    private boolean mIsCrossBorderBusiness;//是否是跨境业务

    public boolean isCrossBorderBusiness() {
        return mIsCrossBorderBusiness;
    }

    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        mIsCrossBorderBusiness = crossBorderBusiness;
    }

    public boolean isEditStatus() {
        return mEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
    }

    public int getDeliveryTypeId() {
        return mDeliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        mDeliveryTypeId = deliveryTypeId;
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    public void setRegionCode(String regionCode) {
        mRegionCode = regionCode;
    }

    public double getNextDayMinDeliveryAmount() {
        return mNextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(double nextDayMinDeliveryAmount) {
        mNextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        return mNextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(double nextDayMaxFreeDeliveryAmount) {
        mNextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return mNextDayMaxFreeDeliveryAmountTips;
    }

    public void setNextDayMaxFreeDeliveryAmountTips(String nextDayMaxFreeDeliveryAmountTips) {
        mNextDayMaxFreeDeliveryAmountTips = nextDayMaxFreeDeliveryAmountTips;
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        return mQuicklyDeliveryMinDeliveryAmount;
    }

    public void setQuicklyDeliveryMinDeliveryAmount(double quicklyDeliveryMinDeliveryAmount) {
        mQuicklyDeliveryMinDeliveryAmount = quicklyDeliveryMinDeliveryAmount;
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return mQuicklyDeliveryMaxFreeDeliveryAmount;
    }

    public void setQuicklyDeliveryMaxFreeDeliveryAmount(double quicklyDeliveryMaxFreeDeliveryAmount) {
        mQuicklyDeliveryMaxFreeDeliveryAmount = quicklyDeliveryMaxFreeDeliveryAmount;
    }

    public String getQuicklyDeliveryFeeTips() {
        return mQuicklyDeliveryFeeTips;
    }

    public void setQuicklyDeliveryFeeTips(String quicklyDeliveryFeeTips) {
        mQuicklyDeliveryFeeTips = quicklyDeliveryFeeTips;
    }
}
