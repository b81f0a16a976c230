package app.zalletix.model.javabean.guiderTalking;

/**
 * A goods item shown with a dynamic in the guide feed.
 */
public class DynamicGoodsBean {
    private String localItemId;
    private String picUrl;
    private String promotionPrice;
    private String title;

    public String getLocalItemId() {
        return localItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getTitle() {
        return title;
    }
}
