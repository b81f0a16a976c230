/*
 * Holds one row of a multi-type coupon list. getItemType hands back whatever itemType the caller
 * set, and the adapter uses it as the row's view type; a coupon row carries its cashCouponBean,
 * and couponAvailable is stored as given.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.coupon.CashCouponBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A row of the coupon list of a goods item: a header or a coupon.
 */
public class ProDetailCouponBean implements MultiItemEntity {
    private CashCouponBean cashCouponBean;
    private int couponAvailable;
    /**
     * Returned unchanged by getItemType, so the row layout depends on the caller setting this; if
     * it is never set it reads 0.
     */
    private int itemType;
    private List<CashCouponBean> list;

    public CashCouponBean getCashCouponBean() {
        return cashCouponBean;
    }

    public void setCashCouponBean(CashCouponBean cashCouponBean) {
        this.cashCouponBean = cashCouponBean;
    }

    public int getCouponAvailable() {
        return couponAvailable;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<CashCouponBean> list) {
        this.list = list;
    }
}
