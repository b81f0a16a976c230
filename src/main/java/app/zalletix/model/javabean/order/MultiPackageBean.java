/*
 * Represents one row of a return goods list. The row's kind is set with setMultiItemType and
 * reported by getItemType to a multi-type adapter. Fields for a package (id, name and itemList), a
 * single goods item, a coupon name and a point count sit side by side in one class.
 * isShowTopDivide is a display flag the client can set per row.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the return goods list: a package, a goods item, a gift, a coupon or points.
 */
public class MultiPackageBean implements Serializable, MultiItemEntity {
    private String couponName;
    private OrderGoodsBean goodsBean;
    /**
     * Has a getter but no setter in this class, unlike the other fields.
     */
    private List<OrderGoodsBean> itemList;
    /**
     * Defaults to 0 until setMultiItemType is called. getItemType returns it unchanged, so a row
     * built without the setter reports type 0.
     */
    private int multiItemType;
    private String packageId;
    private String packageName;
    private String pointNum;
    private boolean isShowTopDivide;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public OrderGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(OrderGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public int getMultiItemType() {
        return multiItemType;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public boolean isShowTopDivide() {
        return isShowTopDivide;
    }

    public void setShowTopDivide(boolean isShowTopDivide) {
        this.isShowTopDivide = isShowTopDivide;
    }

    @Override
    public int getItemType() {
        return multiItemType;
    }
}
