/*
 * Holds one banner ad as read-only Strings: picture, type, link id and link value. Nothing here
 * checks which of these are filled.
 */
package app.zalletix.model.javabean.storeService;

/**
 * A banner ad of a list page.
 */
public class AdvertisementBean {
    private String advertisementType;
    private String linkId;
    private String linkValue;
    private String picUrl;

    public String getAdvertisementType() {
        return advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
