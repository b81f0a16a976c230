package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * A page of gifts that can be exchanged for points.
 */
public class IntegralExchangePageBean {
    private List<IntegralExchangeBean> pointExchageList;
    private int total;

    public List<IntegralExchangeBean> getPointExchageList() {
        return pointExchageList;
    }

    public int getTotal() {
        return total;
    }
}
