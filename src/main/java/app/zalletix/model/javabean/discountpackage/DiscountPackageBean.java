/*
 * Describes one discount package: id, name, business id, total and saved amounts as strings, the
 * maximum package count, and its PackageItem entries. DiscountBottomBean reads the item list
 * twice: it counts chosen SKUs against the number of items to see whether any item still lacks a
 * choice, and it checks each item's storeCount against its itemNum to decide whether raising the
 * count must be blocked.
 */
package app.zalletix.model.javabean.discountpackage;

import java.util.List;

/**
 * The items of a discount package for the chosen count.
 */
public class DiscountPackageBean {
    /**
     * Kept as text and not parsed here, so code that needs a number must convert it and handle
     * null or non-numeric values.
     */
    private String maxPackageNum;
    private List<PackageItem> packageItemList;
    private String packageId;
    private String packageName;
    private String totalAmount;
    private String saveAmount;
    private String businessId;

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public String getBusinessId() {
        return businessId;
    }

    public static class PackageItem {
        private int isHasSku;
        private int itemNum;
        private String localItemId;
        private String picUrl;
        private String price;
        private String skuId;
        private String skuInfo;
        /**
         * Compared with itemNum by DiscountBottomBean.hasItemLack: storeCount 2 against itemNum 3
         * counts as a lack and disables increasing, while 3 against 3 does not.
         */
        private int storeCount;
        private String title;
        /**
         * Unlike the other item fields, this flag can be changed after creation through
         * setMoreSku.
         */
        private boolean isMoreSku;

        public int getIsHasSku() {
            return isHasSku;
        }

        public int getItemNum() {
            return itemNum;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public String getTitle() {
            return title;
        }

        public boolean isMoreSku() {
            return isMoreSku;
        }

        public void setMoreSku(boolean isMoreSku) {
            this.isMoreSku = isMoreSku;
        }
    }
}
