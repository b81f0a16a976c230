/*
 * Read-only holder for a list of cards in one module: banner URL and height, title, total, and a
 * list of ModularItemListBean cards.
 */
package app.zalletix.model.javabean.customizedView;

import java.util.List;

/**
 * A page of service cards of a module.
 */
public class OnceCardMoreBean {
    /**
     * Height and total stay strings here, whereas OnceCardBean holds the banner height as an int.
     */
    private String advertisementHeight;
    private String modularBannerUrl;
    private List<ModularItemListBean> modularItemList;
    private String modularTitle;
    private String total;

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public String getModularBannerUrl() {
        return modularBannerUrl;
    }

    public List<ModularItemListBean> getModularItemList() {
        return modularItemList;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getTotal() {
        return total;
    }

    public static class ModularItemListBean {
        private String cardId;
        /**
         * memberPrice stays text here, while OnceCardBean's card entry parses it to a double.
         */
        private String memberPrice;
        private String picUrl;
        /**
         * status is a plain int here, with no parsing.
         */
        private int status;
        private String title;

        public String getCardId() {
            return cardId;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
