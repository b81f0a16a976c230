/*
 * Describes one cell of a multi-type brand grid. getItemType returns the itemType the caller set,
 * and the adapter uses it as the view type. isMore marks the "more" cell instead of a real brand,
 * and brandClassId and brandClassName tie the entry to its brand class.
 */
package app.zalletix.model.javabean.productList;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A brand entry of the brand grid, or its "more" entry.
 */
public class GoodsBrandEntity implements MultiItemEntity {
    private String brandClassName;
    private String brandLogo;
    private String brandName;
    /**
     * isMore and itemType are independent fields, and setting one never changes the other. A
     * caller building the "more" cell must therefore set both to match its adapter.
     */
    private boolean isMore;
    private int itemType;
    private String brandClassId;
    private String brandId;

    public String getBrandClassName() {
        return brandClassName;
    }

    public void setBrandClassName(String brandClassName) {
        this.brandClassName = brandClassName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean isMore) {
        this.isMore = isMore;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getBrandClassId() {
        return brandClassId;
    }

    public void setBrandClassId(String brandClassId) {
        this.brandClassId = brandClassId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
