/*
 * Holds one page of store news: a title, an int total and the items as ItemWikipediaModelBean.
 * Both classes expose only getters, and every item field, including times and status, is a String,
 * so callers must parse them. The total is kept apart from the list, so it can exceed the number
 * of items on this page.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * A page of store news.
 */
public class StoreHotNewsBean {
    private List<ItemWikipediaModelBean> itemWikipediaModel;
    private String title;
    private int total;

    public List<ItemWikipediaModelBean> getItemWikipediaModel() {
        return itemWikipediaModel;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One news item: id, title, link, summary, store and shop names, type, status, and start, end
     * and creation times.
     */
    public static class ItemWikipediaModelBean {
        /**
         * activeStatus and type are text codes; compare them with equals rather than ==, and not
         * as numbers.
         */
        private String activeStatus;
        private String activityShop;
        private String created;
        /**
         * startTime, endTime and created are unparsed text in whatever format arrives; no ordering
         * or validation happens here.
         */
        private String endTime;
        private String itemWikipediaId;
        private String itemWikipediaTitle;
        private String itemWikipediaUrl;
        private String startTime;
        private String storeName;
        private String summary;
        private String type;

        public String getActiveStatus() {
            return activeStatus;
        }

        public String getActivityShop() {
            return activityShop;
        }

        public String getCreated() {
            return created;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getItemWikipediaId() {
            return itemWikipediaId;
        }

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getSummary() {
            return summary;
        }

        public String getType() {
            return type;
        }
    }
}
