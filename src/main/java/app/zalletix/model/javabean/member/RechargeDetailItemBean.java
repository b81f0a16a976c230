/*
 * Holds one page of account recharge records together with total, a count sent alongside the page.
 * Each record is a RechargeAccountBean with an amount, a card number, a time, a title, a trade
 * number and a donated-amount tip.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * A page of account recharge records.
 */
public class RechargeDetailItemBean {
    private List<RechargeAccountBean> rechargeAccountList;
    private int total;

    public List<RechargeAccountBean> getRechargeAccountList() {
        return rechargeAccountList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static nested class, so it needs no outer instance. All of its values are strings, money
     * included, so callers parse them before doing any arithmetic.
     */
    public static class RechargeAccountBean {
        private String donateAmountTips;
        private String money;
        private String rechargeableCardNo;
        private String time;
        private String title;
        private String tradeNo;

        public String getDonateAmountTips() {
            return donateAmountTips;
        }

        public String getMoney() {
            return money;
        }

        public String getRechargeableCardNo() {
            return rechargeableCardNo;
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
    }
}
