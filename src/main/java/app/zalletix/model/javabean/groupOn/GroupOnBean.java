/*
 * Carries one group-buy activity: count labels, the group number as text, a price as a double and
 * its goods as GroupOnGoodBean entries. No field has a setter, so each getter returns what was
 * filled in from outside, or null or 0.0 if nothing was.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * A group-buy activity with its goods.
 */
public class GroupOnBean {
    private String customerNumLabel;
    private String groupNum;
    private String groupNumLabel;
    private double groupPrice;
    private List<GroupOnGoodBean> itemList;

    public String getCustomerNumLabel() {
        return customerNumLabel;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public String getGroupNumLabel() {
        return groupNumLabel;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }
}
