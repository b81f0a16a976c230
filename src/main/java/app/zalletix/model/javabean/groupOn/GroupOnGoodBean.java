/*
 * Describes one goods item within a group buy: an int status code, the id, count and store id as
 * text, picture and video icon addresses, and the price as a double. All fields are read-only
 * here. An unfilled price reads as 0.0 and an unfilled string as null.
 */
package app.zalletix.model.javabean.groupOn;

/**
 * A goods item of a group buy.
 */
public class GroupOnGoodBean {
    private int itemStatus;
    private String localItemId;
    private String num;
    private String picUrl;
    private double price;
    private String storeId;
    private String title;
    private String videoIconUrl;

    public int getItemStatus() {
        return itemStatus;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }
}
