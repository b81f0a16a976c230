/*
 * Pairs an express company's int id with its name, as one choice in a list of companies.
 */
package app.zalletix.model.javabean.order;

/**
 * An express company.
 */
public class ExpressListBean {
    private int expressId;
    private String expressName;

    public int getExpressId() {
        return expressId;
    }

    public String getExpressName() {
        return expressName;
    }
}
