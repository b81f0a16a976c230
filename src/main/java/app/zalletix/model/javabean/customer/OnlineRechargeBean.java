/*
 * Read-only holder for the recharge screen: minimum and maximum amounts as strings, a list of
 * preset amount strings, tips, and the supported payment methods as nested PayMethod entries.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * Online recharge limits, amounts and payment methods.
 */
public class OnlineRechargeBean {
    /**
     * The limits stay as text, so checking an entered amount against them needs numeric parsing by
     * the caller.
     */
    private String maxRechargeAmount;
    private String minRechargeAmount;
    private List<String> onlineRechargeList;
    private String rechargeTips;
    private List<PayMethod> supportPayMethodList;

    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public List<String> getOnlineRechargeList() {
        return onlineRechargeList;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public List<PayMethod> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    /**
     * Static nested type, so entries can be built without an outer instance. Each carries a method
     * code, icon URL and title.
     */
    public static class PayMethod {
        private String payMethod;
        private String picUrl;
        private String title;

        public String getPayMethod() {
            return payMethod;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
