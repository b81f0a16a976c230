/*
 * Records one search as a LitePal row: the text, the customer, the time and the type, all stored
 * as Strings. Extending DataSupport gives it LitePal's save and query methods.
 */
package app.zalletix.model.javabean.cache;

import org.litepal.crud.DataSupport;

/**
 * One search text of a customer (LitePal row).
 */
public class SearchHistoryBean extends DataSupport {
    private String searchText;
    private String customerId;
    /**
     * The time is kept as text, so ordering rows by it follows string order.
     */
    private String searchTime;
    private String searchType;

    /**
     * searchText is the only field with a getter. The other three are written through setters for
     * storage.
     */
    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
