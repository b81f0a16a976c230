/*
 * Mutable holder for one news entry: title, summary, picture, type, status, creation and start/end
 * times, a wiki id, and a list of InfoGoodsBean goods pictures. Each field has a plain getter and
 * setter with no checks, and only the nested goods type implements Serializable.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * A store news entry, with the goods it shows.
 */
public class InfoItemBean {
    /**
     * Status and type are free strings; this class does not validate them.
     */
    private String activeStatus;
    /**
     * Times are kept as strings with no date parsing, so ordering by time needs the caller to
     * parse them.
     */
    private String created;
    private String endTime;
    /**
     * Null until set. Goods come as InfoGoodsBean entries, each holding just a picture URL.
     */
    private List<InfoGoodsBean> itemList;
    private String itemWikipediaId;
    private String picUrl;
    private String startTime;
    private String summary;
    private String title;
    private String type;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<InfoGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<InfoGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Serializable lets each goods entry be written with Java serialization on its own. No
     * serialVersionUID is declared, so the runtime computes one from the class shape.
     */
    public static class InfoGoodsBean implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
