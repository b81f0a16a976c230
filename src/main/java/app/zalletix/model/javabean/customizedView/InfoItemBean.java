package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * A store news entry, with the goods it shows.
 */
public class InfoItemBean {
    private String activeStatus;
    private String created;
    private String endTime;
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

    public String getCreated() {
        return created;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<InfoGoodsBean> getItemList() {
        return itemList;
    }

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public static class InfoGoodsBean implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
