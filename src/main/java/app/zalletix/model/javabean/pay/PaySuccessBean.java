/*
 * Holds what comes back after paying an order: ids and order number, amounts, points, group-buy
 * state and members, scan-purchase and pickup codes, and flags for card, cash-on-delivery and
 * scan-purchase orders. Every getter returns its stored value unchanged, so any conversion of
 * string amounts or times is left to callers.
 */
package app.zalletix.model.javabean.pay;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

/**
 * Result of paying an order.
 */
public class PaySuccessBean {
    private String customerRoleTypeLabel;
    private String groupActivityId;
    private String groupDetailId;
    private String groupEndTime;
    /**
     * Returned by reference from getGroupItemList, so edits made by a caller change this bean's
     * list.
     */
    private List<GoodsBean> groupItemList;
    /**
     * An int code with no meaning assigned here; callers map its values.
     */
    private int groupStatus;
    private String groupStatusTips;
    /**
     * A string, unlike the boolean order-type flags at the end of the class; callers must read its
     * text themselves.
     */
    private String isDutyFreeOrder;
    private int isExcessPayment;
    /**
     * leftPayAmount and prePayAmount are strings while payment is a double, so comparing them
     * requires parsing first.
     */
    private String leftPayAmount;
    private String liveId;
    private String moneyId;
    private String orderId;
    private String orderNo;
    private double payment;
    /**
     * pointNum is a number and pointNumTips separate text; nothing here ties the two together.
     */
    private int pointNum;
    private String pointNumTips;
    private String prePayAmount;
    private int refundMethod;
    private String scanPurchaseBarCodeUrl;
    private String scanPurchaseCode;
    private String scanPurchaseQrCodeUrl;
    private String scanPurchaseSummary;
    /**
     * serverTime and groupEndTime are both raw strings, so any comparison between them must parse
     * them first.
     */
    private String serverTime;
    private String storePickedUpCode;
    private String surplusNum;
    private String takeFoodNumber;
    private String validDate;
    /**
     * These booleans stay false until assigned, so a bean without them reads as none of these
     * order kinds.
     */
    private boolean isCardOrder;
    private boolean isCashOnDelivery;
    private boolean isScanPurchaseOrder;

    public String getCustomerRoleTypeLabel() {
        return customerRoleTypeLabel;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public List<GoodsBean> getGroupItemList() {
        return groupItemList;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getGroupStatusTips() {
        return groupStatusTips;
    }

    public String getIsDutyFreeOrder() {
        return isDutyFreeOrder;
    }

    public int getIsExcessPayment() {
        return isExcessPayment;
    }

    public String getLeftPayAmount() {
        return leftPayAmount;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPayment() {
        return payment;
    }

    public int getPointNum() {
        return pointNum;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public int getRefundMethod() {
        return refundMethod;
    }

    public String getScanPurchaseBarCodeUrl() {
        return scanPurchaseBarCodeUrl;
    }

    public String getScanPurchaseCode() {
        return scanPurchaseCode;
    }

    public String getScanPurchaseQrCodeUrl() {
        return scanPurchaseQrCodeUrl;
    }

    public String getScanPurchaseSummary() {
        return scanPurchaseSummary;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getTakeFoodNumber() {
        return takeFoodNumber;
    }

    public String getValidDate() {
        return validDate;
    }

    public boolean isCardOrder() {
        return isCardOrder;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public boolean isScanPurchaseOrder() {
        return isScanPurchaseOrder;
    }
}
