/*
 * Holds one page of the customer's service cards with the total as a String. Each entry is a
 * customerCardListBean with card number, picture, status and title, all read-only.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A page of the customer's service cards.
 */
public class MyServiceCardBean {
    private List<customerCardListBean> customerCardList;
    private String total;

    public List<customerCardListBean> getCustomerCardList() {
        return customerCardList;
    }

    public String getTotal() {
        return total;
    }

    public static class customerCardListBean {
        private String cardNo;
        private String picUrl;
        /**
         * A raw String; this class gives its values no meaning.
         */
        private String status;
        private String title;

        public String getCardNo() {
            return cardNo;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
