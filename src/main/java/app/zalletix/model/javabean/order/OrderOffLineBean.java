/*
 * Holds one offline order for a multi-type list: ids, statuses, store and shop names, amounts, a
 * time string, and arrays of goods and coupons. getItemType returns multiItemType, so the layout
 * type set on the bean decides which row layout is used, and lastGoodsInList marks the final goods
 * row. Amounts arrive as strings. Each numeric getter parses its string through BaseParser, and
 * each *Text getter formats that number with the shared df pattern to two decimals. The bean is
 * Serializable, and readObject rebuilds df after reading because that field is transient.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class OrderOffLineBean implements Serializable, MultiItemEntity {
    private String orderNo;
    private String tid;
    private String taobaoTradeId;
    private String status;
    private String refundStatus;
    private String returnGoodsStatus;
    /**
     * 商品id
     */
    private String goodsId;

    /**
     * 币id
     */
    private String moneyId;

    /**
     * Amount fields stay as raw strings and only the getters turn them into numbers, so the
     * setters accept any text without checking it.
     */
    private String totalTariffAmount;
    private String expressNo;//快递单号
    private String transportAmount; //运费
    private String discountAmount; //折扣金额
    private String accountAmount;//订单总金额
    private String consumpMoney; //消费金额
    private String expressName;//快递名
    /**
     * The time is kept as one string; getTimeShort and getTimeLong return prefixes of it.
     */
    private String time;
    private String storeName;
    private String tmallShopName;
    private String tmallShopId;
    private String useCouponInfo;
    private String smallTicket;

    /**
     * 会员充值记录id
     */
    private String recordId;
    //积分
    private String integralNum;
    /**
     * 商品信息集合
     */
    private OrderOffLineGoodsBean[] itemList;


    /**
     * 是否补在最后一件商品下，用于合并布局显示
     */
    private boolean lastGoodsInList;

    /**
     * 布局类型
     */
    private int multiItemType;

    /**
     * Transient, so it is not written when the bean is serialized; readObject makes it again when
     * the bean is read back. Every *Text getter uses it.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject must run first so the non-transient fields are read from the stream in
        // step. df is then rebuilt, because without it every *Text getter would hit a null df.
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }


    public int getMultiItemType() {
        return multiItemType;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }

    public boolean isLastGoodsInList() {
        return lastGoodsInList;
    }

    public void setLastGoodsInList(boolean lastGoodsInList) {
        this.lastGoodsInList = lastGoodsInList;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderOffLineGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getMoneyId() {
        return moneyId;
    }

    /**
     * Parses moneyId through BaseParser on every call, while the string field stays the stored
     * form.
     */
    public long getMoneyIdInLong() {
        return BaseParser.parseLong(moneyId);
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getReturnGoodsStatus() {
        return returnGoodsStatus;
    }

    public void setReturnGoodsStatus(String returnGoodsStatus) {
        this.returnGoodsStatus = returnGoodsStatus;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getTotalTariffAmountText() {

        // Gives two decimals, no grouping and the default-locale separator. For example, 3 gives
        // "3.00" and 0.125 gives "0.12" under DecimalFormat's default half-even rounding.
        return df.format(getTotalTariffAmount());
    }

    public double getTotalTariffAmount() {

        return BaseParser.parseDouble(totalTariffAmount);
    }

    public String getDiscountAmountText() {
        return df.format(getDiscountAmount());
    }

    public double getDiscountAmount() {
        return BaseParser.parseDouble(discountAmount);
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setTotalTariffAmount(String totalTariffAmount) {
        this.totalTariffAmount = totalTariffAmount;
    }

    public String getTransportAmountText() {
        return df.format(getTransportAmount());
    }

    /**
     * Returns the stored text unparsed, unlike getTransportAmount and getTransportAmountText.
     */
    public String getTransportAmountStr() {
        return this.transportAmount;
    }

    public double getTransportAmount() {
        return BaseParser.parseDouble(transportAmount);
    }

    public void setTransportAmount(String transportAmount) {
        this.transportAmount = transportAmount;
    }

    public String getAccountAmountText() {
        return df.format(getAccountAmount());
    }

    public double getAccountAmount() {
        return BaseParser.parseDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    /**
     * Not transient, so the coupon array is part of the serialized form like the other fields.
     */
    private OrderOffLineCouponBean[] couponList;

    public OrderOffLineCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(OrderOffLineCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getConsumpMoney() {
        return BaseParser.parseDouble(consumpMoney);
    }


    public String getConsumpMoneyText() {
        return df.format(getConsumpMoney());
    }

    public void setConsumpMoney(String consumpMoney) {
        this.consumpMoney = consumpMoney;
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(String useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    public String getSmallTicket() {
        return smallTicket;
    }

    public void setSmallTicket(String smallTicket) {
        this.smallTicket = smallTicket;
    }

    public String getTime() {
        return time;
    }

    public String getTimeShort() {
        String timeShort = time;
        // Keeps at most the first 10 characters, and null or shorter text comes back as is. For a
        // time in "yyyy-MM-dd HH:mm:ss" form this leaves only the date part.
        if (time != null && time.length() > 10)
            timeShort = time.substring(0, 10);
        return timeShort;
    }

    public String getTimeLong() {
        String timeLong = time;
        // Cuts to 16 characters, which for the same form drops only the seconds. Null or shorter
        // text is returned unchanged.
        if (time != null && time.length() > 16)
            timeLong = time.substring(0, 16);
        return timeLong;
    }

    public int getItemListCount() {
        // A null goods array counts as zero, so callers need not check for null.
        return itemList == null ? 0 : itemList.length;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 获取线下交易交易记录的id
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * 设置线下交易记录的id
     *
     * @param recordId
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * 获取积分
     */
    public double getIntegralNum() {
        // Parsed as an int, then widened to double by the return type, so a parsed 15 comes back
        // as 15.0.
        return BaseParser.parseInt(integralNum);
    }

    /**
     * 本次的积分
     *
     * @param integralNum
     */
    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    @Override
    public int getItemType() {
        // Reports the layout type the adapter uses to pick a row view. It is whatever
        // setMultiItemType last stored, or 0 if it was never set.
        return multiItemType;
    }
}
