/*
 * Plain data holder for one recommended service card: an id, a title, a picture address, two
 * prices and two status values, each kept as a String with a getter, and all but the item status
 * with a setter.
 */
package app.zalletix.model.javabean.storeService;

/**
 * A service card shown in a list.
 */
public class RecommCardBean {
    private String cardId;
    /**
     * Has a getter but no setter, so code that uses the setters cannot change it; it stays null
     * unless it is filled some other way.
     */
    private String itemStatus;
    private String memberPrice;
    private String picUrl;
    private String price;
    private String status;
    private String title;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getItemStatus() {
        return itemStatus;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
