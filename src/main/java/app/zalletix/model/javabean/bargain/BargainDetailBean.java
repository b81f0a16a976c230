/*
 * Holds one bargain's detail as read-only data: the amounts already cut and still left, the floor
 * price, the end and server times, the people who helped, a shorter rolling list of helpers, and
 * what is needed to share it as a poster or mini-program code. No field has a setter or
 * constructor argument, so values can only be placed in it from outside the class by reflection,
 * the way JSON mappers fill beans. The two nested classes are the element types of its two lists.
 */
package app.zalletix.model.javabean.bargain;

import java.util.List;

/**
 * Detail of a customer's bargain: progress, helpers and share data.
 */
public class BargainDetailBean {
    private double bargainAmount;
    private String bargainEndTime;
    private String bargainId;
    private String bargainLimitTips;
    private String bargainPosterUrl;
    private String bargainStatusTitle;
    private int bargainStatusTitleType;
    private int bargainType;
    /**
     * The floor price is kept twice: as a number here and as display text in stringBottomPrice.
     * Nothing in this class keeps the two in step.
     */
    private double bottomPrice;
    /**
     * Each element is a customerListBean. BargainListBean's items use the same type, so changing
     * its fields changes both responses.
     */
    private List<customerListBean> customerList;
    private String customerNumTips;
    /**
     * hasBargainAmount and restBargainAmount are doubles here, while MyBarginItemBean carries
     * values of the same names as Strings. Code that moves them between the two must convert.
     */
    private double hasBargainAmount;
    private int isShare;
    private String localItemId;
    private String orderId;
    private String picUrl;
    /**
     * price is text while bottomPrice is a double, so comparing the two needs parsing first.
     */
    private String price;
    private String promotionItemNum;
    private double restBargainAmount;
    /**
     * Uses the smaller successCustomerListBean, which has only content and a picture and no name
     * or amount.
     */
    private List<BargainDetailBean.successCustomerListBean> rollCustomerList;
    /**
     * serverTime and bargainEndTime are both Strings. Any remaining-time figure has to be parsed
     * from them outside this class.
     */
    private String serverTime;
    private String sku;
    private String stringBottomPrice;
    private String title;
    private String wxMiniProgramCodeUrl;
    private String wxMiniProgramUserName;

    public double getBargainAmount() {
        return bargainAmount;
    }

    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public String getBargainId() {
        return bargainId;
    }

    public String getBargainLimitTips() {
        return bargainLimitTips;
    }

    public String getBargainPosterUrl() {
        return bargainPosterUrl;
    }

    public String getBargainStatusTitle() {
        return bargainStatusTitle;
    }

    public int getBargainStatusTitleType() {
        return bargainStatusTitleType;
    }

    public int getBargainType() {
        return bargainType;
    }

    public double getBottomPrice() {
        return bottomPrice;
    }

    /**
     * Returns the list object itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<customerListBean> getCustomerList() {
        return customerList;
    }

    public String getCustomerNumTips() {
        return customerNumTips;
    }

    public double getHasBargainAmount() {
        return hasBargainAmount;
    }

    public int getIsShare() {
        return isShare;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionItemNum() {
        return promotionItemNum;
    }

    public double getRestBargainAmount() {
        return restBargainAmount;
    }

    public List<BargainDetailBean.successCustomerListBean> getRollCustomerList() {
        return rollCustomerList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSku() {
        return sku;
    }

    public String getStringBottomPrice() {
        return stringBottomPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    /**
     * One helper of a bargain. Its bargainAmount is a String, unlike the double of the same name
     * on the outer class, so it keeps the text exactly as received.
     */
    public static class customerListBean {
        private String bargainAmount;
        private String bargainLabel;
        private String content;
        private String customerName;
        private String picUrl;

        public String getBargainAmount() {
            return bargainAmount;
        }

        public String getBargainLabel() {
            return bargainLabel;
        }

        public String getContent() {
            return content;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /**
     * Entry of rollCustomerList, reduced to a line of text and a picture.
     */
    public static class successCustomerListBean {
        private String content;
        private String picUrl;

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
