/*
 * Holds one article entry: id, type, status, title, summary, picture, creation time, start and end
 * times, and store names. Every field has only a setter, so values can be written but this class
 * never reads them back. All are text, including the times and the status.
 */
package app.zalletix.model.javabean.homepage;

/**
 * An article (store news) entry.
 */
public class ArticleInfoBean {
    private String activeStatus;
    private String articleId;
    private String created;
    private String endTime;
    private String picUrl;
    private String startTime;
    private String storeNameList;
    private String summary;
    private String title;
    private String type;

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Store names come as one string, not a list.
     */
    public void setStoreNameList(String storeNameList) {
        this.storeNameList = storeNameList;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
