/*
 * Holds one brand row together with a check state, for lists where several brands can be picked.
 */
package app.zalletix.model.javabean.productList;

/**
 * A brand of the brand list, sorted by its first letter.
 */
public class GoodsAllBrandBean {
    private String brandId;
    private String brandLogo;
    private String brandName;
    /**
     * Stored exactly as set. Nothing here derives it from brandName, so the caller fills it in
     * before the list is grouped.
     */
    private String sortLetters;
    private boolean isChecked;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Flips the check state in place, for example false becomes true, and a second call restores
     * it. It changes only the field; any list showing it is not told.
     */
    public void toggle() {
        isChecked = !isChecked;
    }
}
