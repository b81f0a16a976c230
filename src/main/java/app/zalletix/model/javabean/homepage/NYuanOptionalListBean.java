/*
 * Carries one N-yuan-optional promotion: its banner and logo, end and server times, status texts,
 * share and member summaries, and one page of goods as NYuanOptionalItemBean entries. Both classes
 * expose only getters, so their fields can be set only inside the class or through reflection, for
 * example by a deserializer.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * An N-yuan-optional promotion with a page of its goods.
 */
public class NYuanOptionalListBean {
    /**
     * The only int field of the outer class; every other scalar here, including total, is a
     * String.
     */
    private int advertisementHeight;
    private String businessLogo;
    /**
     * endTime and serverTime are both kept as unparsed text; no time arithmetic happens in this
     * class.
     */
    private String endTime;
    /**
     * A flag held as a String, unlike the int flags of the item class, so checks on it compare
     * text.
     */
    private String isShowShoppingCart;
    private List<NYuanOptionalItemBean> itemList;
    private String picUrl;
    private String promotionId;
    private String promotionName;
    private String promotionStatus;
    private String promotionStatusInfo;
    private String promotionTag;
    private String promotionTips;
    private String serverTime;
    private String shareSummary;
    private String svipSummary;
    /**
     * A String, and separate from itemList, which holds only the current page, so total and
     * itemList.size() are independent values.
     */
    private String total;

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public List<NYuanOptionalItemBean> getItemList() {
        return itemList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionStatus() {
        return promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One goods entry of the promotion: local id, title, pictures, prices, labels and int status
     * fields.
     */
    public static class NYuanOptionalItemBean {
        /**
         * discount is text while price and memberPrice are doubles; nothing here relates the
         * three.
         */
        private String discount;
        /**
         * isPreSale, itemStatus and itemTradeType are ints whose values callers must interpret;
         * this class defines no constants for them.
         */
        private int isPreSale;
        private int itemStatus;
        private int itemTradeType;
        private String localItemId;
        /**
         * A double, so decimal prices are not exact; round them when displaying or comparing.
         */
        private double memberPrice;
        private String memberPriceLabel;
        private String picUrl;
        private double price;
        private String reducePriceLabel;
        private String svipLabel;
        private String title;
        private String videoIconUrl;

        public String getDiscount() {
            return discount;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public int getItemTradeType() {
            return itemTradeType;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public String getSvipLabel() {
            return svipLabel;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }
    }
}
