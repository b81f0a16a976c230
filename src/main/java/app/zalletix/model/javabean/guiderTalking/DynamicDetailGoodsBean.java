/*
 * Holds one goods item shown with a dynamic detail: id, picture, title and price. The price is
 * kept as text, not as a number.
 */
package app.zalletix.model.javabean.guiderTalking;

/**
 * A goods item shown with a dynamic.
 */
public class DynamicDetailGoodsBean {
    private String localItemId;
    private String picUrl;
    private String price;
    private String title;

    public String getLocalItemId() {
        return localItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
