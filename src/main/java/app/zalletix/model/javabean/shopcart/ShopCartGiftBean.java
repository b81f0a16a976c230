package app.zalletix.model.javabean.shopcart;

/**
 * A gift that comes with a cart goods item.
 */
public class ShopCartGiftBean {
    private String localItemId;
    private String num;
    private String title;

    public String getLocalItemId() {
        return localItemId;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }
}
