/*
 * Carries the order id, valid date and gift tips returned after the membership purchase, plus a
 * list of gifts, each with a title and picture URL.
 */
package app.zalletix.model.javabean.pay;

import java.util.List;

/**
 * Result of buying the SVIP membership, with its gifts.
 */
public class BlackVipPaySuccessBean {
    private List<BlackVipGiftBean> giftItemList;
    private String giftTips;
    private String orderId;
    private String validDate;

    public List<BlackVipGiftBean> getGiftItemList() {
        return giftItemList;
    }

    public String getGiftTips() {
        return giftTips;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * Static nested, so gift entries exist independently of an outer result object.
     */
    public static class BlackVipGiftBean {
        private String picUrl;
        private String title;

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
