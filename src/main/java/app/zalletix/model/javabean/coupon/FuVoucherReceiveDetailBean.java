/*
 * Reports who received a shared coupon and how much the coupon has grown. It holds a list of
 * FuReceive entries, a total for paging, increment counts as text, and the total added value as a
 * double. Only getters exist.
 */
package app.zalletix.model.javabean.coupon;

import java.util.List;

/**
 * Who received a shared coupon and how much it grew.
 */
public class FuVoucherReceiveDetailBean {
    private String alreadyIncrementCoupon;
    private List<FuReceive> receiveList;
    private String shareAddValue;
    /**
     * total is sent separately from receiveList, so it can exceed the size of one page.
     */
    private int total;
    private String totalIncrementCoupon;
    /**
     * totalIncrementValue is a double, while shareAddValue, the value per share, is text.
     */
    private double totalIncrementValue;

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public List<FuReceive> getReceiveList() {
        return receiveList;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public double getTotalIncrementValue() {
        return totalIncrementValue;
    }

    /**
     * One person who received the shared coupon, with an id, a logo, a phone and a time, all as
     * Strings.
     */
    public static class FuReceive {
        private String customerId;
        private String logoUrl;
        private String phone;
        private String time;

        public String getCustomerId() {
            return customerId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }
    }
}
