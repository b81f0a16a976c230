/*
 * Models an order with its amounts, receiver, store, express, refund and return state, and its
 * group, bargain and delivery details. It also serves as one row of an order list, whose kind is
 * set with setMultiItemType and returned by getItemType. Many status codes and flags are kept as
 * the raw strings received and turned into numbers on read: the int getters call
 * BaseParser.parseInt, and boolean helpers test the parsed value against 1. Other flags are real
 * booleans read as stored. Setters cover a subset of fields so the client can adjust an order in
 * place.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * An order, or one row (head, goods or foot) of an order list.
 */
public class OrderBean implements Serializable, MultiItemEntity {
    private String accountAmountTips;
    /**
     * An int field read as is, unlike the string status fields that are parsed on every read.
     */
    private int afterSaleOrderType;
    private String applyTime;
    private String backMoney;
    private String backReason;
    private String backRemark;
    private String bargainDetailId;
    private String bargainId;
    private String buyerMessage;
    private String cancleRemark;
    private String cardNo;
    private String cashOnDeliveryTips;
    private int cityDeliveryStatus;
    /**
     * cityDeliveryStatusTip and cityDeliveryStatusTips are two separate fields with separate
     * getters; only cityDeliveryStatusTips has a setter.
     */
    private String cityDeliveryStatusTip;
    private String cityDeliveryStatusTips;
    private int couponType;
    private String couponValue;
    private String createDate;
    private String customerId;
    private String customerSevicePhone;
    /**
     * Kept as a string. getDeliveryType returns it parsed with BaseParser.parseInt, so the getter
     * returns an int while the setter takes a string.
     */
    private String deliveryType;
    private String endPayTime;
    private String exitEntryVisaName;
    private String exitEntryVisaNum;
    private String exitEntryVisaType;
    private String expectDeliverGoodsTime;
    private String expectGift;
    private String expectReciveOrderTimeTips;
    private String expressName;
    private String expressNo;
    private String extraAmountTips;
    private String fullReduceMoney;
    private String goodsId;
    /**
     * groupDetailId and groupStatus are strings read back as ints through BaseParser.parseInt,
     * while groupEndTime stays a string in both directions.
     */
    private String groupDetailId;
    private String groupEndTime;
    private String groupStatus;
    private String guiderId;
    private String guiderName;
    private int integralNum;
    private int integralOrderNum;
    private String integralReduceAmountTips;
    private String invoiceInfo;
    /**
     * isCateringOrder, isGroupOrder, isIntegralOrder, isScanPurchaseOrder, isCardOrder and
     * isGiftOrder are strings, not booleans. Every one except isGroupOrder has a boolean helper
     * that tests whether BaseParser.parseInt returns 1.
     */
    private String isCateringOrder;
    /**
     * isEnableRefund and isEnableReturnGoods are real booleans, read through getIs-prefixed
     * getters with no parsing.
     */
    private boolean isEnableRefund;
    private boolean isEnableReturnGoods;
    private String isGroupOrder;
    private String isIntegralOrder;
    private String isOrderCancleByPayAccountFailTips;
    private String isScanPurchaseOrder;
    private boolean isTakeAwayOrder;
    /**
     * A plain array, unlike multiPackageList. setItemList stores the given reference directly, so
     * later changes to that array show through getItemList.
     */
    private OrderGoodsBean[] itemList;
    private String latitude;
    private String leftPayAmount;
    private String longitude;
    private String moneyId;
    /**
     * Rows for the return goods list. Java serialization of an order also writes these
     * MultiPackageBean elements and the goods in itemList, so their types must stay serializable.
     */
    private List<MultiPackageBean> multiPackageList;
    private String multiPackageTips;
    private String orderExplain;
    private int orderPlatformType;
    private String orderStatus;
    private int orderTradeType;
    private String payment;
    /**
     * Picture entries as a string array, with a getter and no setter.
     */
    private String[] picInfoList;
    private String pickedUpTime;
    private String pickedUpTimeTips;
    private String prePayAmount;
    /**
     * processAmount, totalTariffAmount and nOptionalReduceMoney are doubles, while most other
     * amounts, such as payment, productAmount and fullReduceMoney, are strings; fullReduceMoney
     * also has a parsing getter further down.
     */
    private double processAmount;
    private String productAmount;
    /**
     * Held as a string and exposed as an int by getQuickDeliveryStatus. The matching label string
     * stays separate and has its own setter.
     */
    private String quickDeliveryStatus;
    private String quickDeliveryStatusLabel;
    private int reasonId;
    private String receiverAddress;
    private String receiverMobile;
    private String receiverName;
    private String refundMoney;
    private String refundReason;
    private String refundRejectReason;
    private String refundRemark;
    /**
     * refundStatus and returnGoodsStatus are strings parsed to ints by their getters, and their
     * setters take strings.
     */
    private String refundStatus;
    private String returnGoodsStatus;
    private String sendTime;
    private String serverTime;
    private String status;
    private String storeAddress;
    private String storeName;
    private String storePickedUpCode;
    private String storeTelephone;
    private String surplusNum;
    private String takeFoodNumber;
    private String taobaoTradeId;
    private String tid;
    private String tmallShopId;
    private String tmallShopName;
    private String totalItemNum;
    private double totalTariffAmount;
    private String tradeStoreName;
    private String transportAmount;
    private String nOptionalName;
    private double nOptionalReduceMoney;
    private String isCardOrder;
    /**
     * These boolean flags are read through is-prefixed getters that return the field as stored.
     * Among them, only isLastGoodsInList has a setter.
     */
    private boolean isCashOnDelivery;
    private boolean isCityOnDelivery;
    private boolean isConfirmGoodsReceipt;
    private boolean isEatOrPack;
    private boolean isEnabledReturnBack;
    private boolean isExcessPayment;
    private String isGiftOrder;
    /**
     * A client-side marker with a setter, letting the code that lays out the list flag the last
     * goods row.
     */
    private boolean isLastGoodsInList;
    private boolean isMultiReturnGoodsOrder;
    private boolean isOrderCancleByPayAccountFail;
    private boolean isPreSaleOrder;
    private boolean isQuickDeliveryOrder;
    private boolean isSellerCancel;
    private boolean isStorePicked;
    private String groupActivityId;
    /**
     * Row kind for a multi-type list. It stays 0 until setMultiItemType is called, and getItemType
     * returns it as is.
     */
    private int multiItemType;
    private boolean hasUseCoupon;

    public String getAccountAmountTips() {
        return accountAmountTips;
    }

    public int getAfterSaleOrderType() {
        return afterSaleOrderType;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public String getBackReason() {
        return backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public String getBargainId() {
        return bargainId;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCancleRemark() {
        return cancleRemark;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCashOnDeliveryTips() {
        return cashOnDeliveryTips;
    }

    public int getCityDeliveryStatus() {
        return cityDeliveryStatus;
    }

    public String getCityDeliveryStatusTip() {
        return cityDeliveryStatusTip;
    }

    public String getCityDeliveryStatusTips() {
        return cityDeliveryStatusTips;
    }

    public void setCityDeliveryStatusTips(String cityDeliveryStatusTips) {
        this.cityDeliveryStatusTips = cityDeliveryStatusTips;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    /**
     * Parses the stored string with BaseParser.parseInt on every call, so what null or non-numeric
     * text yields is decided by that parser.
     */
    public int getDeliveryType() {
        return BaseParser.parseInt(deliveryType);
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public String getExitEntryVisaName() {
        return exitEntryVisaName;
    }

    public String getExitEntryVisaNum() {
        return exitEntryVisaNum;
    }

    public String getExitEntryVisaType() {
        return exitEntryVisaType;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public String getExpectGift() {
        return expectGift;
    }

    public String getExpectReciveOrderTimeTips() {
        return expectReciveOrderTimeTips;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExtraAmountTips() {
        return extraAmountTips;
    }

    public String getFullReduceMoney() {
        return fullReduceMoney;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * The id is stored as a string but exposed as an int, so an id beyond the int range cannot be
     * expressed through this getter.
     */
    public int getGroupDetailId() {
        return BaseParser.parseInt(groupDetailId);
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    /**
     * Parses the stored string on each call. setGroupStatus takes text, so updating the status
     * means passing a string.
     */
    public int getGroupStatus() {
        return BaseParser.parseInt(groupStatus);
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public int getIntegralOrderNum() {
        return integralOrderNum;
    }

    public String getIntegralReduceAmountTips() {
        return integralReduceAmountTips;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    /**
     * True exactly when BaseParser.parseInt returns 1 for the stored string; any other parsed
     * value gives false. getIsCateringOrder below returns the raw string for callers that need it.
     */
    public boolean isCateringOrder() {
        return BaseParser.parseInt(isCateringOrder) == 1;
    }

    public String getIsCateringOrder() {
        return isCateringOrder;
    }

    public void setIsCateringOrder(String isCateringOrder) {
        this.isCateringOrder = isCateringOrder;
    }

    /**
     * Returns the boolean field directly; the get prefix does not mean any conversion takes place.
     */
    public boolean getIsEnableRefund() {
        return isEnableRefund;
    }

    public boolean getIsEnableReturnGoods() {
        return isEnableReturnGoods;
    }

    /**
     * Returns the raw string. Unlike the other string flags, isGroupOrder has no boolean helper,
     * so callers must interpret it themselves.
     */
    public String getIsGroupOrder() {
        return isGroupOrder;
    }

    public void setIsGroupOrder(String isGroupOrder) {
        this.isGroupOrder = isGroupOrder;
    }

    /**
     * Same rule as isCateringOrder: true only when the stored string parses to 1.
     */
    public boolean isIntegralOrder() {
        return BaseParser.parseInt(isIntegralOrder) == 1;
    }

    public String getIsIntegralOrder() {
        return isIntegralOrder;
    }

    public void setIsIntegralOrder(String isIntegralOrder) {
        this.isIntegralOrder = isIntegralOrder;
    }

    public String getIsOrderCancleByPayAccountFailTips() {
        return isOrderCancleByPayAccountFailTips;
    }

    /**
     * True only when BaseParser.parseInt of the stored string equals 1; getIsScanPurchaseOrder
     * gives the unparsed text.
     */
    public boolean isScanPurchaseOrder() {
        return BaseParser.parseInt(isScanPurchaseOrder) == 1;
    }

    public String getIsScanPurchaseOrder() {
        return isScanPurchaseOrder;
    }

    public void setIsScanPurchaseOrder(String isScanPurchaseOrder) {
        this.isScanPurchaseOrder = isScanPurchaseOrder;
    }

    /**
     * Reads the boolean isTakeAwayOrder field as stored.
     */
    public boolean getIsTakeAwayOrder() {
        return isTakeAwayOrder;
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLeftPayAmount() {
        return leftPayAmount;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public List<MultiPackageBean> getMultiPackageList() {
        return multiPackageList;
    }

    public String getMultiPackageTips() {
        return multiPackageTips;
    }

    public String getOrderExplain() {
        return orderExplain;
    }

    public void setOrderExplain(String orderExplain) {
        this.orderExplain = orderExplain;
    }

    public int getOrderPlatformType() {
        return orderPlatformType;
    }

    /**
     * The order status is held as a string and parsed on each read. setOrderStatus takes a string,
     * so a caller changing the status passes text, and getOrderStatus then reports its parsed int.
     */
    public int getOrderStatus() {
        return BaseParser.parseInt(orderStatus);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderTradeType() {
        return orderTradeType;
    }

    public String getPayment() {
        return payment;
    }

    public String[] getPicInfoList() {
        return picInfoList;
    }

    public String getPickedUpTime() {
        return pickedUpTime;
    }

    public String getPickedUpTimeTips() {
        return pickedUpTimeTips;
    }

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public double getProcessAmount() {
        return processAmount;
    }

    public String getProductAmount() {
        return productAmount;
    }

    /**
     * Parses the stored string with BaseParser.parseInt each time it is read.
     */
    public int getQuickDeliveryStatus() {
        return BaseParser.parseInt(quickDeliveryStatus);
    }

    public void setQuickDeliveryStatus(String quickDeliveryStatus) {
        this.quickDeliveryStatus = quickDeliveryStatus;
    }

    public String getQuickDeliveryStatusLabel() {
        return quickDeliveryStatusLabel;
    }

    public void setQuickDeliveryStatusLabel(String quickDeliveryStatusLabel) {
        this.quickDeliveryStatusLabel = quickDeliveryStatusLabel;
    }

    public int getReasonId() {
        return reasonId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }

    public void setRefundRejectReason(String refundRejectReason) {
        this.refundRejectReason = refundRejectReason;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    /**
     * Returns the refund status parsed from its stored string on each call.
     */
    public int getRefundStatus() {
        return BaseParser.parseInt(refundStatus);
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Returns the return-goods status parsed from its stored string on each call.
     */
    public int getReturnGoodsStatus() {
        return BaseParser.parseInt(returnGoodsStatus);
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * Unlike getOrderStatus, this returns the status string unparsed, and setStatus replaces it as
     * text.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePickedUpCode() {
        return storePickedUpCode;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getTakeFoodNumber() {
        return takeFoodNumber;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public double getTotalTariffAmount() {
        return totalTariffAmount;
    }

    public String getTradeStoreName() {
        return tradeStoreName;
    }

    public String getTransportAmount() {
        return transportAmount;
    }

    public String getnOptionalName() {
        return nOptionalName;
    }

    public double getnOptionalReduceMoney() {
        return nOptionalReduceMoney;
    }

    /**
     * True only when the stored string parses to 1. There is a setter but no getter for the raw
     * string, unlike isCateringOrder.
     */
    public boolean isCardOrder() {
        return BaseParser.parseInt(isCardOrder) == 1;
    }

    public void setIsCardOrder(String isCardOrder) {
        this.isCardOrder = isCardOrder;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public boolean isCityOnDelivery() {
        return isCityOnDelivery;
    }

    public boolean isConfirmGoodsReceipt() {
        return isConfirmGoodsReceipt;
    }

    public boolean isEatOrPack() {
        return isEatOrPack;
    }

    public boolean isEnabledReturnBack() {
        return isEnabledReturnBack;
    }

    public boolean isExcessPayment() {
        return isExcessPayment;
    }

    /**
     * True only when the stored string parses to 1; the raw value can be replaced with
     * setIsGiftOrder but not read back as text.
     */
    public boolean isGiftOrder() {
        return BaseParser.parseInt(isGiftOrder) == 1;
    }

    public void setIsGiftOrder(String isGiftOrder) {
        this.isGiftOrder = isGiftOrder;
    }

    public boolean isLastGoodsInList() {
        return isLastGoodsInList;
    }

    /**
     * The setter drops the is prefix, while the getter keeps it.
     */
    public void setLastGoodsInList(boolean isLastGoodsInList) {
        this.isLastGoodsInList = isLastGoodsInList;
    }

    public boolean isMultiReturnGoodsOrder() {
        return isMultiReturnGoodsOrder;
    }

    public boolean isOrderCancleByPayAccountFail() {
        return isOrderCancleByPayAccountFail;
    }

    public boolean isPreSaleOrder() {
        return isPreSaleOrder;
    }

    public boolean isQuickDeliveryOrder() {
        return isQuickDeliveryOrder;
    }

    public boolean isSellerCancel() {
        return isSellerCancel;
    }

    public boolean isStorePicked() {
        return isStorePicked;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }

    /**
     * Parses fullReduceMoney with BaseParser.parseDouble on each call, while getFullReduceMoney
     * returns the same value as the raw string.
     */
    public double getFullReduceMoneyInDouble() {
        return BaseParser.parseDouble(fullReduceMoney);
    }

    /**
     * Returns the kind set through setMultiItemType, letting a multi-type adapter choose the
     * layout for head, goods or foot rows.
     */
    @Override
    public int getItemType() {
        return multiItemType;
    }

    /**
     * Reads the boolean hasUseCoupon field. The method shares the field's name, which Java allows
     * because fields and methods live in separate namespaces.
     */
    public boolean hasUseCoupon() {
        return hasUseCoupon;
    }
}
