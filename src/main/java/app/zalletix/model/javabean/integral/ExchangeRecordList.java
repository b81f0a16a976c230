/*
 * Holds one page of points exchange records, with a total kept as a String that is independent of
 * the list size.
 */
package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * A page of the customer's points exchanges.
 */
public class ExchangeRecordList {
    private List<ExchageRecordBean> pointExchageList;
    private String total;

    public List<ExchageRecordBean> getPointExchageList() {
        return pointExchageList;
    }

    public String getTotal() {
        return total;
    }
}
