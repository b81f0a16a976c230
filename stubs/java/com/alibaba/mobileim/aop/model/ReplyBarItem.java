// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): a button of the chat's reply bar.
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {

    private int itemId;
    private int itemImageRes;
    private String itemLabel;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }
}
