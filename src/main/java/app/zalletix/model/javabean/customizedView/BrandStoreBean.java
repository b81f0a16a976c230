/*
 * Read-only holder for a brand store module: title, icon, style and type strings, plus a list of
 * BrandStoreModular entries, one per store, each with address, banner, location and contact
 * fields.
 */
package app.zalletix.model.javabean.customizedView;

import java.util.List;

/**
 * Home page module listing the brand stores.
 */
public class BrandStoreBean {
    private List<BrandStoreModular> modularDataList;
    private String modularIcon;
    /**
     * Style and type are kept as strings here, whereas CustomModularBean converts its style to an
     * int.
     */
    private String modularStyle;
    private String modularTitle;
    private String modularType;

    public List<BrandStoreModular> getModularDataList() {
        return modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    /**
     * Static nested type, so each store entry stands alone; all ten of its fields are strings.
     */
    public static class BrandStoreModular {
        private String address;
        private String bannerUrl;
        private String city;
        /**
         * Distance, latitude and longitude are text, so any calculation or sorting by distance
         * needs parsing first.
         */
        private String distance;
        private String lat;
        private String lng;
        /**
         * storeId is text here, while NewCustomerMineInfoBean also offers an int form through
         * getStoreId.
         */
        private String storeId;
        private String storeName;
        private String telephone;
        private String tmallShopId;

        public String getAddress() {
            return address;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getCity() {
            return city;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }
    }
}
