/*
 * Mutable holder for a card module with an optional banner: the banner's height, picture, type and
 * link fields, the module id, title, style and type, and a list of ModularDataListBean cards.
 * isShowMore and itemTotal are stored as strings but read back as ints through
 * BaseParser.parseInt. Inside each card, memberPrice and status are read back as a double and an
 * int the same way, so the setters take text and the getters return numbers.
 */
package app.zalletix.model.javabean.customizedView;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

/**
 * Home page module of service cards, with its banner.
 */
public class OnceCardBean {
    /**
     * Banner height and type are already ints, unlike isShowMore and itemTotal below, so they need
     * no parsing.
     */
    private int advertisementHeight;
    private String advertisementPicUrl;
    private int advertisementType;
    /**
     * Kept as text so a string value from the data can be stored; it is converted on each call of
     * getIsShowMore.
     */
    private String isShowMore;
    private String itemTotal;
    private String linkId;
    private String linkValue;
    private List<ModularDataListBean> modularDataList;
    private String modularIcon;
    private String modularId;
    private String modularStyle;
    private String modularTitle;
    private String modularType;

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

    /**
     * Setting "1" makes this return 1; every stored text goes through BaseParser.parseInt the same
     * way.
     */
    public int getIsShowMore() {
        return BaseParser.parseInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * A parsed count, separate from the list size: an itemTotal of "12" with four cards in the
     * list still gives 12.
     */
    public int getItemTotal() {
        return BaseParser.parseInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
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

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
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

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    /**
     * Static nested card entry; the setters take strings, while getMemberPrice and getStatus
     * return parsed numbers.
     */
    public static class ModularDataListBean {
        private String cardId;
        private String memberPrice;
        private String picUrl;
        private String status;
        private String title;
        private String price;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        /**
         * Parses on each call: a memberPrice of "19.9" comes back as the double 19.9.
         */
        public double getMemberPrice() {
            return BaseParser.parseDouble(memberPrice);
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Status is parsed on each call, whereas OnceCardMoreBean keeps the same card status as a
         * plain int.
         */
        public int getStatus() {
            return BaseParser.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
