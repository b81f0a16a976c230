package app.zalletix.model.event;

import welrevio.umengcenter.share.ShareBean;

/**
 * Posted by the card-area pages with the page title and its share content.
 */
public class CardEvent {
    private String title;
    private ShareBean shareBean;
    private int type;

    public String getTitle() {
        return title;
    }

    public CardEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public CardEvent setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return this;
    }

    public CardEvent setType(int type) {
        this.type = type;
        return this;
    }
}
