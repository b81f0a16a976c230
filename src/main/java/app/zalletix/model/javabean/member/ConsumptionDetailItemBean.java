/*
 * Holds one page of account consumption records together with total, a count that travels
 * alongside the page. Each record is an AccountConsumptionBean carrying an amount, an order id, a
 * time, a title, a trade number and a type.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * A page of account consumption records.
 */
public class ConsumptionDetailItemBean {
    private List<AccountConsumptionBean> acountConsumptionList;
    private int total;

    public List<AccountConsumptionBean> getAcountConsumptionList() {
        return acountConsumptionList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Every value, money
     * included, is a string, so any sum or comparison of amounts needs parsing first.
     */
    public static class AccountConsumptionBean {
        private String money;
        private String orderId;
        private String time;
        private String title;
        private String tradeNo;
        private String type;

        public String getMoney() {
            return money;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getType() {
            return type;
        }
    }
}
