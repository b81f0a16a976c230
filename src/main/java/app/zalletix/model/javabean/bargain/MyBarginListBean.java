/*
 * Holds one page of the customer's own bargains as a list of nested MyBarginItemBean plus a total.
 * Every field has only a getter, so a page is filled from outside by reflection and then read.
 * MyBarginItemWrapBean wraps single items from this list with a millisecond value.
 */
package app.zalletix.model.javabean.bargain;

import java.util.List;

/**
 * A page of the customer's bargains.
 */
public class MyBarginListBean {
    private List<MyBarginItemBean> customerBargainList;
    /**
     * The total is a String, so it must be parsed before it is compared with the list size for
     * paging.
     */
    private String total;

    public List<MyBarginItemBean> getCustomerBargainList() {
        return customerBargainList;
    }

    public String getTotal() {
        return total;
    }

    /**
     * One of the customer's bargains. Its amounts, end time and server time are all text, and
     * status is the only numeric field.
     */
    public static class MyBarginItemBean {
        private String bargainAmountLabel;
        /**
         * bargainDetailId is a separate value from bargainId. Keep both when linking an item to
         * its detail.
         */
        private String bargainDetailId;
        private String bargainEndTime;
        private String bargainId;
        private String buttonText;
        /**
         * Unlike BargainDetailBean, where these amounts are doubles, here they are Strings, so
         * arithmetic on them needs parsing first.
         */
        private String hasBargainAmount;
        private String localItemId;
        private String orderId;
        private String picUrl;
        private String restBargainAmount;
        /**
         * serverTime comes with bargainEndTime in the same item, so each row carries its own pair
         * of times to measure against.
         */
        private String serverTime;
        /**
         * status is an int code, and statusLabel and buttonText are separate display texts. The
         * class does not map codes to labels.
         */
        private int status;
        private String statusLabel;
        private String storeName;
        private String title;

        public String getBargainAmountLabel() {
            return bargainAmountLabel;
        }

        public String getBargainDetailId() {
            return bargainDetailId;
        }

        public String getBargainEndTime() {
            return bargainEndTime;
        }

        public String getBargainId() {
            return bargainId;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getHasBargainAmount() {
            return hasBargainAmount;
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

        public String getRestBargainAmount() {
            return restBargainAmount;
        }

        public String getServerTime() {
            return serverTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTitle() {
            return title;
        }
    }
}
