package app.zalletix.model.javabean.integral;

/**
 * Result of a points exchange.
 */
public class IntegralExchangeResultBean {
    private String exchageCode;

    public String getExchageCode() {
        return exchageCode;
    }
}
