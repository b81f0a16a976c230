/*
 * Write-only query holder for a keyword search: setters fill the customer, store, keyword and
 * paging fields. Nothing here reads them back, so whatever sends them must read the fields
 * directly.
 */
package app.zalletix.model.javabean.productList;

/**
 * The query of the take-away goods search; RequestApi sends its fields.
 */
public class TakeAwaySearchConfigBean {
    private String customerId;
    private String keyword;
    private int pageIndex;
    private int pageSize;
    private String storeId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
