/*
 * Holds the full detail of one of the customer's coupons: its value and validity, where and how it
 * can be used, the stores and categories it applies to, SKU properties of a linked item, points
 * needed to exchange it, and growth-by-sharing counts. Only getters exist, so it is filled from
 * outside by reflection. The nested ApplicableCategory describes one category path of three
 * levels.
 */
package app.zalletix.model.javabean.coupon;

import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a coupon of the customer.
 */
public class CouponDetailBean {
    /**
     * alreadyIncrementCoupon and totalIncrementCoupon are Strings here but ints in
     * CashAddValueCouponBean, so code shared between the two must convert.
     */
    private String alreadyIncrementCoupon;
    /**
     * Each entry names up to a first, second and third level category that the coupon applies to.
     */
    private List<ApplicableCategory> applicableCategoryList;
    /**
     * availablePoint and exchangePointNum are both ints, so whether the customer has enough points
     * can be checked by comparing them directly.
     */
    private int availablePoint;
    private String backPic;
    private String canUseDepositTips;
    private String couponApplyRange;
    private String couponCode;
    private String couponFrom;
    private String couponId;
    private String couponLimitTips;
    private String couponMemo;
    private String couponName;
    private int couponType;
    /**
     * couponValue is text here while CashCouponBean keeps a double, so arithmetic on it needs
     * parsing first.
     */
    private String couponValue;
    private String endTime;
    private int exchageMethod;
    private int exchangePointNum;
    /**
     * isApplicableItem and isCanUseDeposit are flags held as text rather than booleans.
     */
    private String isApplicableItem;
    private String isCanUseDeposit;
    private String localItemId;
    private String recordId;
    private int remainNum;
    private String shareAddValue;
    /**
     * SKU properties reuse ProSkuPropsBean from the product-detail package.
     */
    private List<ProSkuPropsBean> skuProps;
    private String startTime;
    /**
     * An array, unlike the other collections here, which are Lists.
     */
    private StoreBean[] storeList;
    private String subTitle;
    private String title;
    private String totalIncrementCoupon;
    /**
     * totalStoreNum arrives separately from storeList, so it may count stores that the array does
     * not hold.
     */
    private int totalStoreNum;
    private int useCouponTerminal;
    private String useCouponTerminalTips;

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public String getBackPic() {
        return backPic;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public String getCouponApplyRange() {
        return couponApplyRange;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponLimitTips() {
        return couponLimitTips;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public int getExchangePointNum() {
        return exchangePointNum;
    }

    public String getIsApplicableItem() {
        return isApplicableItem;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public List<ProSkuPropsBean> getSkuProps() {
        return skuProps;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the array itself, so writes to its slots change this bean.
     */
    public StoreBean[] getStoreList() {
        return storeList;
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

    public int getTotalStoreNum() {
        return totalStoreNum;
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    /**
     * This nested class implements Serializable while the outer class does not, so category
     * entries can be passed on their own.
     */
    public static class ApplicableCategory implements Serializable {
        private String firstLevelId;
        private String secondLevelId;
        private String thirdCategoryId;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public String getThirdCategoryId() {
            return thirdCategoryId;
        }
    }
}
