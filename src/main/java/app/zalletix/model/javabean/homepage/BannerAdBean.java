/*
 * Describes one ad within a banner module: id, type and width as ints, and the picture address,
 * content, title, price and link data as text. Id, width, content and price are read-only. Type,
 * picture, title and the two link fields have setters, so code can build or adjust an ad in
 * memory.
 */
package app.zalletix.model.javabean.homepage;

/**
 * An ad of a banner module.
 */
public class BannerAdBean {
    private int advertisementId;
    private int advertisementType;
    private int advertisementWidth;
    private String bannerUrl;
    private String content;
    /**
     * linkId and linkValue are both text and are set separately. Nothing here checks that they
     * match advertisementType.
     */
    private String linkId;
    private String linkValue;
    private String price;
    private String title;

    public int getAdvertisementId() {
        return advertisementId;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getAdvertisementWidth() {
        return advertisementWidth;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
