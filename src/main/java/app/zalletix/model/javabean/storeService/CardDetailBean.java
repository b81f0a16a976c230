/*
 * Holds the detail of one service card: texts, prices, sale and stock counts, validity, share and
 * detail links, pictures, button look, and the covered services as CardService rows. Most display
 * fields have setters. cardId, shareUrl, stockCount, cardDetailUrl and both button fields are
 * read-only.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * Detail of a service card.
 */
public class CardDetailBean {
    private String briefDesc;
    private String buttonBackgroundColor;
    private String buttonTitle;
    private List<CardService> cardCanUseServiceList;
    private String cardDetailUrl;
    private String cardId;
    private String memberPrice;
    /**
     * An array rather than a List. getPicUrlList hands back the same array the setter stored, so
     * writes to its elements by any holder change this bean.
     */
    private String[] picUrlList;
    /**
     * price and memberPrice are separate Strings with their own setters. Nothing here parses them
     * or keeps any order between them.
     */
    private String price;
    private String saleNum;
    private String shareUrl;
    /**
     * A raw String with a setter; this class gives no meaning to its values.
     */
    private String status;
    private String stockCount;
    private String title;
    private String validDate;
    private String detailDesc;

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public List<CardService> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<CardService> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    public String getCardDetailUrl() {
        return cardDetailUrl;
    }

    public String getCardId() {
        return cardId;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStockCount() {
        return stockCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    /**
     * One service the card covers: id, name and times as Strings. The id has no setter, while the
     * name and times can be changed, so edits keep the row tied to the same service id.
     */
    public static class CardService {
        private String serviceId;
        private String serviceName;
        private String times;

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
