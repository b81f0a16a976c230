package app.zalletix.model.javabean.storeService;

/**
 * A submitted service order.
 */
public class ServiceOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
