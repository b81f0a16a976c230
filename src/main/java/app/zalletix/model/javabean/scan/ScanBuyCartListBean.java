/*
 * One scan-cart row for a multi-type list adapter from BaseRecyclerViewAdapterHelper, which calls
 * getItemType to pick the row layout. The type depends only on invalidCartTypeTips, so setting or
 * clearing those tips switches the row's layout. Prices, counts and stock are all kept as strings
 * exactly as received.
 */
package app.zalletix.model.javabean.scan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * A goods row of the scan cart; a row with invalid-type tips shows as an exception row.
 */
public class ScanBuyCartListBean implements MultiItemEntity {
    private String invalidCartTypeTips;
    private String itemCartId;
    private String itemNum;
    private String memberPrice;
    private String picUrl;
    private String skuProperty;
    private String storeCount;
    private String title;
    private String price;
    private String viewType;

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
    }

    /**
     * Stock count has a getter but no setter, so it keeps whatever value the row was loaded with.
     */
    public String getStoreCount() {
        return storeCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        // Returns 1 for a normal row when the tips are empty and 2 for an exception row otherwise;
        // a row with tips "Sold out" gives 2, and one with empty tips gives 1.
        return StringUtils.isEmpty(invalidCartTypeTips) ? 1 : 2;
    }
}
