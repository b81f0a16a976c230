/*
 * Describes a store page: the store itself as a TmallShopStoreModel, a list of ItemWikipediaModel
 * articles, a total, and display switches for quick delivery with its alias and for store
 * switching. The outer bean is read-only except for the article list, which can be replaced; each
 * article is fully settable, while the store model only offers getters. Most flags stay strings,
 * but isOpenSwitchStore is a boolean.
 */
package app.zalletix.model.javabean.found;

import java.util.List;

/**
 * A store page: the store, its articles and switch options.
 */
public class NewSubbranchInfoBean {
    /**
     * A string flag, compared as text by callers; it is not parsed here.
     */
    private String isShowQuickDelivery;
    private List<ItemWikipediaModel> itemWikipediaModels;
    private String quickDeliveryAlias;
    private TmallShopStoreModel tmallShopStoreModel;
    /**
     * Kept as a string and not derived from the size of itemWikipediaModels.
     */
    private String total;
    private boolean isOpenSwitchStore;

    public String getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public List<ItemWikipediaModel> getItemWikipediaModels() {
        return itemWikipediaModels;
    }

    /**
     * Replaces the whole list; the previous list object is left as it was.
     */
    public void setItemWikipediaModels(List<ItemWikipediaModel> itemWikipediaModels) {
        this.itemWikipediaModels = itemWikipediaModels;
    }

    public String getQuickDeliveryAlias() {
        return quickDeliveryAlias;
    }

    public TmallShopStoreModel getTmallShopStoreModel() {
        return tmallShopStoreModel;
    }

    public String getTotal() {
        return total;
    }

    public boolean isOpenSwitchStore() {
        return isOpenSwitchStore;
    }

    /**
     * Every field has a setter, so entries can be built or edited locally as well as read.
     */
    public static class ItemWikipediaModel {
        private String endTime;
        private String itemWikipediaId;
        private String itemWikipediaTitle;
        private String itemWikipediaUrl;
        /**
         * Start and end times are plain strings; no ordering between them is checked.
         */
        private String startTime;
        private String summary;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getItemWikipediaId() {
            return itemWikipediaId;
        }

        public void setItemWikipediaId(String itemWikipediaId) {
            this.itemWikipediaId = itemWikipediaId;
        }

        public String getItemWikipediaTitle() {
            return itemWikipediaTitle;
        }

        public void setItemWikipediaTitle(String itemWikipediaTitle) {
            this.itemWikipediaTitle = itemWikipediaTitle;
        }

        public String getItemWikipediaUrl() {
            return itemWikipediaUrl;
        }

        public void setItemWikipediaUrl(String itemWikipediaUrl) {
            this.itemWikipediaUrl = itemWikipediaUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }

    public static class TmallShopStoreModel {
        private String storeId;
        private String storeName;
        private String address;
        /**
         * Coordinates stay strings here, unlike SubbranchInfoBean, which parses its own on each
         * read.
         */
        private String lat;
        private String lng;
        private String areaCode;
        private String storeExplain;
        /**
         * The picture array and phone list are returned as stored, not copied, so changes made
         * through them reach this model.
         */
        private String[] picUrl;
        private List<String> mobileList;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getStoreExplain() {
            return storeExplain;
        }

        public String[] getPicUrl() {
            return picUrl;
        }

        public List<String> getMobileList() {
            return mobileList;
        }
    }
}
