package app.zalletix.model.javabean.scan;

/**
 * A goods item just added to the scan cart.
 */
public class AddShopCartBean {
    private String memberPrice;
    private String picUrl;
    private String title;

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
