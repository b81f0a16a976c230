/*
 * Goods item matched by bar code, with status, member price, picture and title stored as strings.
 * Only localItemId has a setter, so it alone can be changed after loading.
 */
package app.zalletix.model.javabean.scan;

/**
 * A goods item found by its bar code.
 */
public class GoodsItem {
    private String itemStatus;
    private String localItemId;
    private String memberPrice;
    private String picUrl;
    private String title;

    public String getItemStatus() {
        return itemStatus;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }
}
