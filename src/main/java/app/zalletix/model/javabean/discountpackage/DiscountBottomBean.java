package app.zalletix.model.javabean.discountpackage;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the bottom bar of a package page: count, limits and the chosen SKU of each item.
 */
public class DiscountBottomBean {
    private int currentNum = 1;
    private DiscountPackageBean discountPackageBean;
    private int maxNum = 1;
    private int minNum = 1;
    private SparseArray<PackageItemSkuBean> skuBeen;
    private boolean isDisIncrease;

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public DiscountPackageBean getDiscountPackageBean() {
        return discountPackageBean;
    }

    public void setDiscountPackageBean(DiscountPackageBean discountPackageBean) {
        this.discountPackageBean = discountPackageBean;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setSkuBeen(SparseArray<PackageItemSkuBean> skuBeen) {
        this.skuBeen = skuBeen;
    }

    public boolean isDisIncrease() {
        return isDisIncrease;
    }

    public void setDisIncrease(boolean isDisIncrease) {
        this.isDisIncrease = isDisIncrease;
    }

    /**
     * The chosen SKU of each item, in item-id order.
     */
    public List<PackageItemSkuBean> getSkuBeen() {
        List<PackageItemSkuBean> list = new ArrayList<>();
        for (int i = 0; skuBeen != null && i < skuBeen.size(); i++) {
            list.add(skuBeen.valueAt(i));
        }
        return list;
    }

    /**
     * The chosen SKUs as the JSON the package requests take.
     */
    public String getSkuJson() {
        PackageItemInfoBean infoBean = new PackageItemInfoBean();
        infoBean.setItemInfo(getSkuBeen());
        return JSON.toJSONString(infoBean);
    }

    public boolean isDisReduce() {
        return currentNum <= minNum;
    }

    /**
     * True when an item of the loaded package has SKUs but none chosen.
     */
    public boolean hasNoSelectedSku() {
        if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null) {
            return false;
        }
        return skuBeen == null || skuBeen.size() < discountPackageBean.getPackageItemList().size();
    }

    /**
     * True when an item has less stock than the current count needs; it then blocks increasing.
     */
    public boolean hasItemLack() {
        if (discountPackageBean == null || discountPackageBean.getPackageItemList() == null) {
            return false;
        }
        for (DiscountPackageBean.PackageItem item : discountPackageBean.getPackageItemList()) {
            if (item.getStoreCount() < item.getItemNum()) {
                isDisIncrease = true;
                return true;
            }
        }
        return false;
    }
}
