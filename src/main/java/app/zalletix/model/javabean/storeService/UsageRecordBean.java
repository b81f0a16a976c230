/*
 * Holds a page of uses of a service card and a total string; each use is an AcountConsumptionBean
 * with an order id, trade number, title, time and times value, all strings read only through
 * getters.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A page of the uses of a service card.
 */
public class UsageRecordBean {
    private List<AcountConsumptionBean> acountConsumptionList;
    private String total;

    public List<AcountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public String getTotal() {
        return total;
    }

    public static class AcountConsumptionBean {
        private String orderId;
        private String time;
        /**
         * Separate from time above; both are text, and neither is parsed here.
         */
        private String times;
        private String title;
        private String tradeNo;

        public String getOrderId() {
            return orderId;
        }

        public String getTime() {
            return time;
        }

        public String getTimes() {
            return times;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeNo() {
            return tradeNo;
        }
    }
}
