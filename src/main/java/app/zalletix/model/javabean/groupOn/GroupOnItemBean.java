/*
 * Describes one group the customer joined, for an order list: ids, statuses, count, price, shop
 * names and the goods. Unlike GroupOnBean and GroupOnDetailBean, groupPrice here is a String, and
 * groupStatus is returned as raw text with no parsing.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * A group the customer takes part in.
 */
public class GroupOnItemBean {
    private String groupDetailId;
    private String groupDetailStatus;
    private String groupNum;
    /**
     * Text, not a number. Callers must convert it themselves before any arithmetic.
     */
    private String groupPrice;
    private String groupStatus;
    private String groupStautsLabel;
    private List<GroupOnGoodBean> itemList;
    private String orderId;
    private String storeName;
    private String tmallShopName;

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getGroupStautsLabel() {
        return groupStautsLabel;
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }
}
