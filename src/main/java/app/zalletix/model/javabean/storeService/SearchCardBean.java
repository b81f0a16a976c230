/*
 * Only a nested holder, cardListBean, with the id, item status, member price, picture address and
 * title of one found card; the outer class itself has no fields or methods.
 */
package app.zalletix.model.javabean.storeService;

/**
 * Service cards found by a search.
 */
public class SearchCardBean {
    public static class cardListBean {
        private String cardId;
        private String itemStatus;
        private String memberPrice;
        private String picUrl;
        private String title;

        public String getCardId() {
            return cardId;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
