/*
 * Holds one goods item shown during a live show as read-only data: a title, a picture link and a
 * local item id. It also holds the normal price and the member price, each kept both as a double
 * for arithmetic and as a ready-made display string.
 */
package app.zalletix.model.javabean.liveShow;

/**
 * A goods item shown in a live show.
 */
public class LiveShowGoodsBean {
    private double memberPrice;
    private String memberPriceText;
    private String picUrl;
    private double price;
    private String priceText;
    private String title;
    private String localItemId;

    public double getMemberPrice() {
        return memberPrice;
    }

    public String getMemberPriceText() {
        return memberPriceText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalItemId() {
        return localItemId;
    }
}
