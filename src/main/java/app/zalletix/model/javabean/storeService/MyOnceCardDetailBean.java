/*
 * Describes one of the customer's service cards: id, title, picture, validity, an HTML link and
 * the services still usable on it, all read-only. MyOnceCardPay reuses the nested
 * CardCanUseServiceBean for its service list, so changing that nested class changes the payment
 * result too.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A service card of the customer with the services left on it.
 */
public class MyOnceCardDetailBean {
    private List<CardCanUseServiceBean> cardCanUseServiceList;
    private String cardId;
    private String htmlUrl;
    private String picUrl;
    private String title;
    private String validDate;

    public List<CardCanUseServiceBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public String getCardId() {
        return cardId;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getValidDate() {
        return validDate;
    }

    public static class CardCanUseServiceBean {
        /**
         * Free text read as it is. times and the ids are Strings as well, so any count must be
         * parsed by the reader.
         */
        private String outSaleTips;
        private String picUrl;
        private String serviceId;
        private String serviceName;
        private String times;

        public String getOutSaleTips() {
            return outSaleTips;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getTimes() {
            return times;
        }
    }
}
