/*
 * Holds a service's order amount, pay way, pay tip and waiting title; it has only setters, so no
 * shown method reads the values back.
 */
package app.zalletix.model.javabean.storeService;

/**
 * A payment way of a booked service.
 */
public class ServicePayMethodBean {
    private String orderAmount;
    private String payMethod;
    private String payMethodTips;
    private String waitPayTitle;

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodTips(String payMethodTips) {
        this.payMethodTips = payMethodTips;
    }

    public void setWaitPayTitle(String waitPayTitle) {
        this.waitPayTitle = waitPayTitle;
    }
}
