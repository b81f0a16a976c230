/*
 * Holds the result of paying with a service card: title and subtitle texts, a service count
 * String, and the services in MyOnceCardDetailBean's CardCanUseServiceBean shape. Nothing ties
 * serviceNum to the list size.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * Result of paying with a service card.
 */
public class MyOnceCardPay {
    private String paymentSubTitle;
    private String paymentTitle;
    private List<MyOnceCardDetailBean.CardCanUseServiceBean> serviceList;
    private String serviceNum;

    public String getPaymentSubTitle() {
        return paymentSubTitle;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public List<MyOnceCardDetailBean.CardCanUseServiceBean> getServiceList() {
        return serviceList;
    }

    public String getServiceNum() {
        return serviceNum;
    }
}
