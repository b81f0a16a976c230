/*
 * Wraps a list of pick-up stores with a total count; each entry exposes its store fields as
 * read-only strings.
 */
package app.zalletix.model.javabean.order;

import java.util.List;

/**
 * A page of stores an order can be picked up at.
 */
public class SwitchStoreListBean {
    private List<SwitchStoreBeans> selfGetGoodsStoreList;
    /**
     * Held apart from the list, so it can differ from selfGetGoodsStoreList's size, for example a
     * total of 40 with 10 entries in the list.
     */
    private int total;

    public List<SwitchStoreBeans> getSelfGetGoodsStoreList() {
        return selfGetGoodsStoreList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static, so entries can be created without an outer SwitchStoreListBean.
     */
    public static class SwitchStoreBeans {
        /**
         * currentSelectStore and recommendStore are strings rather than booleans; callers decide
         * how their values are read.
         */
        private String currentSelectStore;
        private String recommendStore;
        private String storeAddress;
        private String storeDistance;
        private String storeId;
        private String storeName;
        private String storePhone;

        public String getCurrentSelectStore() {
            return currentSelectStore;
        }

        public String getRecommendStore() {
            return recommendStore;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreDistance() {
            return storeDistance;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStorePhone() {
            return storePhone;
        }
    }
}
