/*
 * Mutable query holder for the take-away goods list, filled by setters before a request; only the
 * two order fields have getters.
 */
package app.zalletix.model.javabean.productList;

/**
 * The query of the take-away goods list; RequestApi sends its fields.
 */
public class TakeAwayConfigBean {
    private int orderType;
    /**
     * Stored separately from orderType with no link between the two, so setting one leaves the
     * other unchanged.
     */
    private int orderTypeIndex;
    private String customerId;
    private String jsonItemCategoryId;
    private int pageIndex;
    private int pageSize;
    private String storeId;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(int orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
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

    /**
     * Sets the category filter; "0" stands for all of a level.
     */
    public void createJsonItemCategoryId(String firstLevelId, String secondLevelId, String thirdLevelId) {
        // Builds the category filter as a JSON string by concatenation and replaces any value set
        // by setJsonItemCategoryId. For ids "5", "0", "0" it yields
        // {"CategoryInfo":[{"FirstCategoryId":"5","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
        // Ids are inserted as they are, and a null id becomes the text null inside the quotes.
        jsonItemCategoryId = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + firstLevelId + "\",\"SecondCategoryId\":\""
                + secondLevelId + "\",\"ThirdCategoryId\":\"" + thirdLevelId + "\"}]}";
    }
}
