/*
 * Holds the live show linked to a goods item: anchor, title, picture, hours and id. Unlike
 * LiveBean, liveStatus here is an int, so code that reads both must convert between the two forms.
 */
package app.zalletix.model.javabean.liveShow;

/**
 * A live show of a goods item.
 */
public class LiveInfoBean {
    private String anchorLogoUrl;
    private String anchorNick;
    private String liveHour;
    private String liveId;
    private String livePicUrl;
    private int liveStatus;
    private String liveTitle;

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }
}
