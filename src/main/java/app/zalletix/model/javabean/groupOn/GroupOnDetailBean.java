/*
 * Carries the detail of one group buy: two member lists, goods, button and status texts, times, a
 * poster and mini-program share data. Almost every field is read-only. Only the two status fields
 * have setters, so the status held in memory can be changed and read back. groupStatus is stored
 * as text but read as an int, while groupDetailStatus stays text both ways.
 */
package app.zalletix.model.javabean.groupOn;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;

/**
 * Detail of a group: members, goods, status and share data.
 */
public class GroupOnDetailBean {
    /**
     * Lines of text shown under the bottom button, each with its own int type code.
     */
    private ArrayList<ButtonSubTitleBean> bottomSubTitleList;
    private String buttonText;
    private int buttonTextType;
    private String customerNumLabel;
    private int customerRoleType;
    private String endTime;
    private String groupActivityId;
    private int groupActivityStatus;
    /**
     * groupCustomerList and rollCustomerList are separate lists of CustomerModel. Each getter
     * returns the stored ArrayList itself, so a caller's changes to it show up in later reads.
     */
    private ArrayList<CustomerModel> groupCustomerList;
    private String groupDetailId;
    private String groupDetailPosterUrl;
    private String groupDetailStatus;
    private String groupId;
    private double groupPrice;
    /**
     * Held as text. getGroupStatus converts it on every read, so setGroupStatus must be given the
     * text form.
     */
    private String groupStatus;
    private int groupType;
    private String headGroupDetailId;
    private ArrayList<GroupOnGoodBean> itemList;
    private String orderId;
    private ArrayList<CustomerModel> rollCustomerList;
    /**
     * endTime and serverTime are both text; nothing here parses or compares them.
     */
    private String serverTime;
    private String statusSubTitle;
    private String statusTitle;
    private String surplusNum;
    private String wxMiniProgramCodeUrl;
    private String wxMiniProgramUserName;

    public ArrayList<ButtonSubTitleBean> getBottomSubTitleList() {
        return bottomSubTitleList;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonTextType() {
        return buttonTextType;
    }

    public String getCustomerNumLabel() {
        return customerNumLabel;
    }

    public int getCustomerRoleType() {
        return customerRoleType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public int getGroupActivityStatus() {
        return groupActivityStatus;
    }

    public ArrayList<CustomerModel> getGroupCustomerList() {
        return groupCustomerList;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public String getGroupDetailPosterUrl() {
        return groupDetailPosterUrl;
    }

    public String getGroupDetailStatus() {
        return groupDetailStatus;
    }

    /**
     * Overwrites the status text in memory only. getGroupDetailStatus then returns the new string
     * unchanged.
     */
    public void setGroupDetailStatus(String groupDetailStatus) {
        this.groupDetailStatus = groupDetailStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    /**
     * Each call runs BaseParser.parseInt over the stored text, so the value follows the last
     * string passed to setGroupStatus. Null or non-numeric text gives whatever that parser
     * returns.
     */
    public int getGroupStatus() {
        return BaseParser.parseInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getHeadGroupDetailId() {
        return headGroupDetailId;
    }

    public ArrayList<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public String getOrderId() {
        return orderId;
    }

    public ArrayList<CustomerModel> getRollCustomerList() {
        return rollCustomerList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStatusSubTitle() {
        return statusSubTitle;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    /**
     * One line under the bottom button: its text and an int type code. Like the outer class, it is
     * read-only.
     */
    public static class ButtonSubTitleBean {
        private String bottomSubTitle;
        private int bottomSubTitleType;

        public String getBottomSubTitle() {
            return bottomSubTitle;
        }

        public int getBottomSubTitleType() {
            return bottomSubTitleType;
        }
    }
}
