/*
 * Holds one page of the customer's groups and the total as an int, unlike the text total in
 * GroupOnListBean.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * A page of the customer's groups.
 */
public class GroupOnOrderListBean {
    private List<GroupOnItemBean> groupList;
    private int total;

    public List<GroupOnItemBean> getGroupList() {
        return groupList;
    }

    public int getTotal() {
        return total;
    }
}
