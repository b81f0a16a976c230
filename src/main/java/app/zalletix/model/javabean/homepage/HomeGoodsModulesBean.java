/*
 * Describes one home page goods module: title, icon, id, type and style, flags for showing more
 * and the cart, an item total, a banner picture with its height and type, link data, and its goods
 * as ModularData entries. Every field has a getter and a setter, so a module can be built or
 * adjusted in memory as well as read. Flags and codes are plain ints returned as stored, and
 * nothing here maps them to meanings. ModularData holds the module's goods in the same
 * getter-and-setter style.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * A home page goods module with its banner.
 */
public class HomeGoodsModulesBean {
    /**
     * Height of the banner picture as an int. Nothing here checks it against the picture at
     * advertisementPicUrl.
     */
    private int advertisementHeight;
    private String advertisementPicUrl;
    private int advertisementType;
    /**
     * isShowMore and isShowShoppingCart are int flags, not booleans, so callers compare them with
     * a value themselves.
     */
    private int isShowMore;
    private int isShowShoppingCart;
    /**
     * itemTotal is kept apart from modularDataList. Setting one does not change the other, so it
     * can differ from the list size.
     */
    private int itemTotal;
    private String linkId;
    private String linkValue;
    private List<ModularData> modularDataList;
    private String modularIcon;
    private String modularId;
    private int modularStyle;
    private String modularTitle;
    private int modularType;

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getModularDataList.
     */
    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getModularType() {
        return modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = modularType;
    }

    /**
     * One goods item of the module: id, title, picture, video icon, status and trade codes, a
     * presale flag, price and member price as doubles, and discount, member-price, reduce-price
     * and svip labels as text. As in the outer class, every field can be read and written.
     */
    public static class ModularData {
        private String discount;
        /**
         * isPreSale, itemStatus and itemTradeType are int codes returned as stored; nothing here
         * interprets them.
         */
        private int isPreSale;
        private int itemStatus;
        private int itemTradeType;
        private String localItemId;
        /**
         * Both prices are doubles, so an unset value reads 0.0 and sums carry floating-point
         * rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double memberPrice;
        /**
         * memberPriceLabel, reducePriceLabel, sviplabel and discount are display text. They are
         * kept apart from the numeric prices and never derived from them here.
         */
        private String memberPriceLabel;
        private String picUrl;
        private double price;
        private String reducePriceLabel;
        private String sviplabel;
        private String title;
        private String videoIconUrl;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(int isPreSale) {
            this.isPreSale = isPreSale;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public int getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(int itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public void setMemberPriceLabel(String memberPriceLabel) {
            this.memberPriceLabel = memberPriceLabel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public void setReducePriceLabel(String reducePriceLabel) {
            this.reducePriceLabel = reducePriceLabel;
        }

        public String getSviplabel() {
            return sviplabel;
        }

        public void setSviplabel(String sviplabel) {
            this.sviplabel = sviplabel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }
    }
}
