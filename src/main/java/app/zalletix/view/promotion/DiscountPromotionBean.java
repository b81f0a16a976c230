/*
 * Holds the parsed result of the discount-promotion goods request: promotion-level fields plus
 * itemList, with one ItemListBean per goods row. DiscountPromotionPresenter builds it with
 * JsonAnalysis.fromJson from the response result and passes it to its view.
 * DiscountPromotionItemAdapter binds one ItemListBean per row. Apart from a few getters that
 * convert or retype a value, every member is a plain getter or setter over one field. @Keep
 * excludes the class from code shrinking and renaming, and Serializable lets an instance,
 * including its nested item list, be passed through serialization.
 */
package app.zalletix.view.promotion;

import android.support.annotation.Keep;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：折扣活动提交返回的bean
 */
@Keep
public class DiscountPromotionBean implements Serializable{

    /**
     * Promotion-level fields keep numeric flags and codes as int, but times, tips and
     * advertisementHeight are Strings, so any parsing into dates or sizes is left to whoever reads
     * them.
     */
    private int promotionId;
    private int businessId;
    private String businessName;
    private int isShowShoppingCart;
    private int isShowPromotionTime;
    private String startTime;
    private String endTime;
    private String serverTime;
    /**
     * Plain int status code for the whole promotion; unlike the item-level status below it is not
     * converted on read.
     */
    private int promotionStatus;
    private String promotionTips;
    private String picUrl;
    private String promotionTag;
    private String promotionName;
    private String businessLogo;
    private String promotionStatusInfo;
    private String advertisementHeight;
    private String svipSummary;
    /**
     * Nothing here ties total to itemList.size(); the presenter requests items page by page, so
     * itemList holds one page while total is whatever count the response gave.
     */
    private int total;
    /**
     * One page of goods rows; the adapter renders each entry as a single list row.
     */
    private List<ItemListBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public void setIsShowPromotionTime(int isShowPromotionTime) {
        this.isShowPromotionTime = isShowPromotionTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this bean's list as well.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One goods row of the promotion. Most fields are Strings even when they hold numbers or
     * flags, so each reader decides how to parse them; getItemStatus and getItemTradeType do that
     * conversion here.
     */
    public static class ItemListBean implements Serializable{

        private String localItemId;
        private String title;
        /**
         * price and memberPrice are compared as text by the adapter, so "59" and "59.00" count as
         * different prices even though they are equal in value.
         */
        private String price;
        private String memberPrice;
        private String picUrl;
        private int likeNum;
        private String hasLike;
        private String itemType;
        private String isPreSale;
        private String country;
        private String flagIconUrl;
        private String discount;
        /**
         * Stored as text but exposed as int through getItemStatus, so the setter takes a String
         * while the getter returns an int.
         */
        private String itemStatus;
        /**
         * Same String-in, int-out split as itemStatus, read back through getItemTradeType.
         */
        private String itemTradeType;
        private int storeCount;
        private String reducePrice;
        private String reducePriceLabel;
        private String discountLabel;
        private String memberPriceLabel;
        private int isPriceNegotiate;
        private String itemNum;
        private String limitItemNum;
        private String isHasSku;
        private String isOpenItemProperty;
        private String belongIndustry;
        private String isHasProcessing;
        private String minSaleNum;
        private String svipLabel;
        private String videoUrl;
        private String videoIconUrl;
        /**
         * percent is the sold share as text and percentLabel is the caption shown under the
         * progress bar; the adapter parses percent with Integer.parseInt.
         */
        private String percent;
        private String percentLabel;

        /**
         * The adapter passes this through PictureSpaceCenter.getHandledUrl with size 400 before
         * loading it as the row's main image.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Shown struck through after a "¥" prefix only when it differs as a string from
         * getMemberPrice.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Rendered as the large promotion price, with a smaller "¥" placed in front of it.
         */
        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getHasLike() {
            return hasLike;
        }

        public void setHasLike(String hasLike) {
            this.hasLike = hasLike;
        }

        public String getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getFlagIconUrl() {
            return flagIconUrl;
        }

        public void setFlagIconUrl(String flagIconUrl) {
            this.flagIconUrl = flagIconUrl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Converts the stored text with BaseParser.parseInt on every call. The adapter treats 1 as
         * taken off sale, 2 as sold out, and 0 as the only state in which the video icon may
         * appear.
         */
        public int getItemStatus() {
            return BaseParser.parseInt(itemStatus);
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        /**
         * Converted with BaseParser.parseInt on every call. The adapter shows the bonded tag for 1
         * and the direct-mail tag for 2, each only when its icon URL is non-empty.
         */
        public int getItemTradeType() {
            return BaseParser.parseInt(itemTradeType);
        }

        public void setItemTradeType(String itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public void setReducePriceLabel(String reducePriceLabel) {
            this.reducePriceLabel = reducePriceLabel;
        }

        public String getDiscountLabel() {
            return discountLabel;
        }

        public void setDiscountLabel(String discountLabel) {
            this.discountLabel = discountLabel;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public void setMemberPriceLabel(String memberPriceLabel) {
            this.memberPriceLabel = memberPriceLabel;
        }

        public int getIsPriceNegotiate() {
            return isPriceNegotiate;
        }

        public void setIsPriceNegotiate(int isPriceNegotiate) {
            this.isPriceNegotiate = isPriceNegotiate;
        }

        /**
         * Returns the stored String typed as Object, so a caller needs a cast or toString() to use
         * it as text; getLimitItemNum, getIsHasSku and getIsHasProcessing follow the same pattern.
         */
        public Object getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public Object getLimitItemNum() {
            return limitItemNum;
        }

        public void setLimitItemNum(String limitItemNum) {
            this.limitItemNum = limitItemNum;
        }

        public Object getIsHasSku() {
            return isHasSku;
        }

        public void setIsHasSku(String isHasSku) {
            this.isHasSku = isHasSku;
        }

        public String getIsOpenItemProperty() {
            return isOpenItemProperty;
        }

        public void setIsOpenItemProperty(String isOpenItemProperty) {
            this.isOpenItemProperty = isOpenItemProperty;
        }

        public String getBelongIndustry() {
            return belongIndustry;
        }

        public void setBelongIndustry(String belongIndustry) {
            this.belongIndustry = belongIndustry;
        }

        public Object getIsHasProcessing() {
            return isHasProcessing;
        }

        public void setIsHasProcessing(String isHasProcessing) {
            this.isHasProcessing = isHasProcessing;
        }

        public String getMinSaleNum() {
            return minSaleNum;
        }

        public void setMinSaleNum(String minSaleNum) {
            this.minSaleNum = minSaleNum;
        }

        public String getSvipLabel() {
            return svipLabel;
        }

        public void setSvipLabel(String svipLabel) {
            this.svipLabel = svipLabel;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * The adapter shows this icon only when SysHelper.isLiveAccountSufficient() holds, this
         * URL is non-empty and getItemStatus() is 0; otherwise the icon view is hidden.
         */
        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }

        /**
         * Returned unparsed. In the adapter, 85 selects the normal bar style, 95 the
         * nearly-sold-out style, 100 the sold-out style, and text that is not an integer makes
         * Integer.parseInt throw.
         */
        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        /**
         * Set as the sell-tip text after the tip colour is chosen from percent and the promotion
         * status.
         */
        public String getPercentLabel() {
            return percentLabel;
        }

        public void setPercentLabel(String percentLabel) {
            this.percentLabel = percentLabel;
        }
    }
}
