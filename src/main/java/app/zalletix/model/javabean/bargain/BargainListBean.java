/*
 * Holds one page of bargain activities together with banner pictures, the share title and summary,
 * and mini-program share data. Each activity is a nested bargainListBean, and its helper list
 * reuses BargainDetailBean.customerListBean. Like the other beans here it has only getters, so it
 * is filled from outside by reflection.
 */
package app.zalletix.model.javabean.bargain;

import app.zalletix.model.javabean.storeService.AdvertisementBean;

import java.util.List;

/**
 * A page of bargain activities with its share data.
 */
public class BargainListBean {
    private List<bargainListBean> bargainList;
    /**
     * Banner entries reuse AdvertisementBean from the store-service package rather than a
     * bargain-specific type.
     */
    private List<AdvertisementBean> picUrlList;
    private String shareSummary;
    private String shareTitle;
    private String title;
    private String tmallShopLogo;
    /**
     * The total count arrives as text. A caller paging through results must parse it before
     * comparing it with the list size.
     */
    private String total;
    private String wxMiniProgramCodeUrl;
    private String wxMiniProgramUserName;

    public List<bargainListBean> getBargainList() {
        return bargainList;
    }

    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getTotal() {
        return total;
    }

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    /**
     * One bargain activity in the list. It holds numeric prices next to their display strings, a
     * helper count and list, and a status code with its button text.
     */
    public static class bargainListBean {
        private String bargainId;
        private double bottomPrice;
        private String buttonText;
        /**
         * Same element type as BargainDetailBean's customerList, so list and detail screens can
         * draw helpers from one kind of object.
         */
        private List<BargainDetailBean.customerListBean> customerList;
        /**
         * customerNum is the count as a number, and customerNumTips is separate text. Nothing here
         * derives one from the other.
         */
        private int customerNum;
        private String customerNumTips;
        private String localItemId;
        private String picUrl;
        /**
         * price and bottomPrice are doubles and stringPrice and stringBottomPrice are their text
         * forms. Each pair is filled independently.
         */
        private double price;
        private int status;
        private String stringBottomPrice;
        private String stringPrice;
        private String title;
        private String videoIconUrl;

        public String getBargainId() {
            return bargainId;
        }

        public double getBottomPrice() {
            return bottomPrice;
        }

        public String getButtonText() {
            return buttonText;
        }

        public List<BargainDetailBean.customerListBean> getCustomerList() {
            return customerList;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public String getCustomerNumTips() {
            return customerNumTips;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getStringBottomPrice() {
            return stringBottomPrice;
        }

        public String getStringPrice() {
            return stringPrice;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }
    }
}
