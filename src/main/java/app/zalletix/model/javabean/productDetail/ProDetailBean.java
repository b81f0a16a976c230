/*
 * Holds everything a goods detail view reads: prices in several forms, stock, brand, business and
 * supplier, promotion, bargain, group-buy and pre-sale state, SVIP data, delivery options, labels,
 * service tips, pictures and stores. Every getter returns its field unchanged, so strings holding
 * prices, counts or times are parsed by callers, and int codes are mapped by callers. Lists and
 * arrays come back by reference, so edits made through a getter change this bean.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.StoreBean;

import java.util.List;

/**
 * Detail of a goods item: prices, stock, promotions, groups and delivery.
 */
public class ProDetailBean {
    /**
     * The bargain fields are all strings, bargainPrice and bargainType included; none is parsed
     * here.
     */
    private String bargainDetailId;
    private String bargainEndTime;
    private String bargainId;
    private String bargainLabel;
    private String bargainPrice;
    private String bargainType;
    private List<String> belongIndustryList;
    private String bottomPriceLabel;
    /**
     * brandId and businessId are ints while the other ids here, such as supplierId and
     * promotionId, are strings, so they are not interchangeable without conversion.
     */
    private int brandId;
    /**
     * brandItemNum, saleNum and groupNum are strings, so counting or summing them needs parsing
     * first.
     */
    private String brandItemNum;
    private String brandLogo;
    private String brandName;
    private int businessId;
    private String businessMobile;
    private String businessName;
    private String country;
    private String countryId;
    private String customerNumTips;
    /**
     * Holds DeliveryTypeBean entries, each Serializable on its own, so a single option can be
     * serialized apart from this bean.
     */
    private List<DeliveryTypeBean> deliveryTypeList;
    private String expectDeliverGoodsTime;
    private String flagIconUrl;
    private String groupActivityId;
    private String groupDetailId;
    private String groupDetailPosterUrl;
    private String groupEndTime;
    private String groupLabel;
    /**
     * Holds entries of the nested ProDetailGroupBean class below, each with its own end time and
     * surplus count.
     */
    private List<ProDetailGroupBean> groupList;
    private String groupNum;
    private String groupPrice;
    /**
     * An int code with no mapping here; callers translate its values.
     */
    private int groupStauts;
    private String groupTips;
    private String groupType;
    /**
     * hasLike and the isX and isShowX int fields below are numeric codes, not booleans, so reading
     * them as flags depends on values set outside this class.
     */
    private int hasLike;
    private int isCrossBorderProduct;
    private int isPreSale;
    private int isPromotion;
    /**
     * isSVIP is a string while isSVIPMember near the end is a boolean; they are separate fields
     * and nothing here keeps them consistent.
     */
    private String isSVIP;
    private int isShowNextDayService;
    private int isShowPackageItem;
    private int isShowPromotionTime;
    private int isShowQuickDelivery;
    private int isShowSupplierZone;
    private String itemDetailPosterUrl;
    /**
     * itemLabelList and itemServiceTipsList hold ItemLabelBean and ItemServiceTipsBean entries;
     * the latter can also be built in code through its two-argument constructor.
     */
    private List<ItemLabelBean> itemLabelList;
    private List<ItemServiceTipsBean> itemServiceTipsList;
    private String itemTaxTips;
    private int itemTradeType;
    private int itemType;
    private String levelName;
    private String localItemId;
    /**
     * marketPrice, memberPrice, price, groupPrice, svipPrice and bargainPrice are all strings, so
     * picking the lowest requires parsing first; compared as text, "59.9" sorts after "100".
     */
    private String marketPrice;
    private String memberPrice;
    private String memberPriceLabel;
    private String nextDayServiceTips;
    private String nextDayServiceTitle;
    private String picUrl;
    /**
     * A String array rather than a List, returned by reference like skuProps and storeList.
     */
    private String[] picsPathList;
    /**
     * Pre-sale start and end times are strings and preSaleStatus an int code; none of them is
     * checked against serverTime here.
     */
    private String preSaleEndTime;
    private String preSaleStartTime;
    private int preSaleStatus;
    private String price;
    private String promotionDiscountTips;
    private String promotionEndTime;
    private String promotionId;
    private String promotionTag;
    private String quickDeliveryTitle;
    private String saleNum;
    private String sellPointTips;
    private String serverTime;
    /**
     * getSkuProps returns this same array, so callers that write into it change the bean's data.
     */
    private ProSkuPropsBean[] skuProps;
    /**
     * storeCount is an int and totalStoreCount a string; both are kept apart from storeList's
     * length, so the three can disagree.
     */
    private int storeCount;
    private StoreBean[] storeList;
    private String storeNo;
    private String supplierId;
    private String supplierName;
    /**
     * Another count kept as a string.
     */
    private String surplusBagainActivityNum;
    /**
     * An int here, while ProDetailGroupBean keeps its own surplusNum as a string.
     */
    private int surplusNum;
    private String svipLabel;
    private String svipPrice;
    private String svipSummary;
    private String taxFee;
    private String title;
    private String totalStoreCount;
    private String videoUrl;
    /**
     * Both booleans stay false until assigned.
     */
    private boolean isBottomPrice;
    private boolean isSVIPMember;

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public String getBargainId() {
        return bargainId;
    }

    public String getBargainLabel() {
        return bargainLabel;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public String getBargainType() {
        return bargainType;
    }

    public List<String> getBelongIndustryList() {
        return belongIndustryList;
    }

    public String getBottomPriceLabel() {
        return bottomPriceLabel;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandItemNum() {
        return brandItemNum;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessMobile() {
        return businessMobile;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCustomerNumTips() {
        return customerNumTips;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public String getGroupDetailPosterUrl() {
        return groupDetailPosterUrl;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    /**
     * Returns the group list itself; an empty or null list is passed through unchanged.
     */
    public List<ProDetailGroupBean> getGroupList() {
        return groupList;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getGroupStauts() {
        return groupStauts;
    }

    public String getGroupTips() {
        return groupTips;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getHasLike() {
        return hasLike;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public String getIsSVIP() {
        return isSVIP;
    }

    public int getIsShowNextDayService() {
        return isShowNextDayService;
    }

    public int getIsShowPackageItem() {
        return isShowPackageItem;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public int getIsShowQuickDelivery() {
        return isShowQuickDelivery;
    }

    public int getIsShowSupplierZone() {
        return isShowSupplierZone;
    }

    public String getItemDetailPosterUrl() {
        return itemDetailPosterUrl;
    }

    public List<ItemLabelBean> getItemLabelList() {
        return itemLabelList;
    }

    public List<ItemServiceTipsBean> getItemServiceTipsList() {
        return itemServiceTipsList;
    }

    public String getItemTaxTips() {
        return itemTaxTips;
    }

    public int getItemTradeType() {
        return itemTradeType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public String getNextDayServiceTitle() {
        return nextDayServiceTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String[] getPicsPathList() {
        return picsPathList;
    }

    public String getPreSaleEndTime() {
        return preSaleEndTime;
    }

    public String getPreSaleStartTime() {
        return preSaleStartTime;
    }

    public int getPreSaleStatus() {
        return preSaleStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionDiscountTips() {
        return promotionDiscountTips;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public String getQuickDeliveryTitle() {
        return quickDeliveryTitle;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public String getServerTime() {
        return serverTime;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSurplusBagainActivityNum() {
        return surplusBagainActivityNum;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getSvipPrice() {
        return svipPrice;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalStoreCount() {
        return totalStoreCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isBottomPrice() {
        return isBottomPrice;
    }

    public boolean isSVIPMember() {
        return isSVIPMember;
    }

    /**
     * Static nested, so group entries can be created without a ProDetailBean; all five fields are
     * strings, times and counts included.
     */
    public static class ProDetailGroupBean {
        private String groupEndTime;
        private String groupHeadDetailId;
        private String groupId;
        private String picUrl;
        /**
         * A string here, unlike the outer class's int surplusNum, so callers parse it before
         * counting.
         */
        private String surplusNum;

        public String getGroupEndTime() {
            return groupEndTime;
        }

        public String getGroupHeadDetailId() {
            return groupHeadDetailId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getSurplusNum() {
            return surplusNum;
        }
    }
}
