/*
 * Holds the data for a refund application: where the money goes back (account type plus bank or
 * Alipay fields), the goods being refunded, returned gifts, coupons and points, and several
 * amounts with their tip texts. Amounts, points and codes keep the raw strings passed to the
 * setters and are parsed by BaseParser each time a numeric getter runs, so nothing is cached. Text
 * fields are returned as stored.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 申请退款的基础信息
 */

public class RefundAccountBean implements Serializable, Cloneable {

    /**
     * accountType is stored as text and exposed only as an int through getAccountType.
     */
    private String accountType;
    private String bankName;
    private String bankCardNo;
    private String bankRealName;
    private String alipayAccount;

    private String alipayRealName;

    /**
     * Parses the stored pointNum string on every call; the field itself is declared further down
     * the class.
     */
    public float getPointNum() {
        return BaseParser.parseFloat(pointNum);
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    private String pointNum;              //退还的积分
    private ArrayList<OrderGoodsBean> returnGiftItemList;   //退还的赠品列表

    public ArrayList<OrderGoodsBean> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(ArrayList<OrderGoodsBean> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public String[] getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String[] returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

    private String[] returnCouponList; //退还优惠券列表

    /**
     * The getter hands back this same list object, so a caller that changes it changes this bean's
     * list.
     */
    private ArrayList<OrderGoodsBean> itemList;//退款商品列表
    private String returnMoney;//退款金额
    /**
     * refundMoney and returnMoney are separate fields with their own getters, each parsed to
     * double on read.
     */
    private String refundMoney;
    private String integralNum;//积分数
    private String integralAmount;//积分抵扣金额
    private String integralTips;//积分抵扣提示语

    public ArrayList<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralTips() {
        return integralTips;
    }

    public void setIntegralTips(String integralTips) {
        this.integralTips = integralTips;
    }

    public double getRefundMoney() {
        return BaseParser.parseDouble(refundMoney);
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getReturnMoney() {
        return BaseParser.parseDouble(returnMoney);
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    /**
     * True only when refundMethod parses to the integer 2; it reads the same field as
     * getRefundMethod, so the two always agree.
     */
    public boolean isEnableReturnBack() {
        return BaseParser.parseInt(refundMethod) == 2;
    }

    /**
     * 账户金额
     */
    private String accountAmount;//账户金额
    private String extraAmount;
    private String receiveAccountMoneyTips; //账户金额提示语
    private String refundMethod; //退款方式
    private String refundMethodTips; //退款方式文案
    private String retundByAccountAmountTips; //账户金额退款文案

    /**
     * Parsed to double on each call, like the other amounts in this class.
     */
    public double getAccountAmount() {
        return BaseParser.parseDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getExtraAmount() {
        return BaseParser.parseDouble(extraAmount);
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getReceiveAccountMoneyTips() {
        return receiveAccountMoneyTips;
    }

    public void setReceiveAccountMoneyTips(String receiveAccountMoneyTips) {
        this.receiveAccountMoneyTips = receiveAccountMoneyTips;
    }

    public int getRefundMethod() {
        return BaseParser.parseInt(refundMethod);
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getRefundMethodTips() {
        return refundMethodTips;
    }

    public void setRefundMethodTips(String refundMethodTips) {
        this.refundMethodTips = refundMethodTips;
    }

    public String getRetundByAccountAmountTips() {
        return retundByAccountAmountTips;
    }

    public void setRetundByAccountAmountTips(String retundByAccountAmountTips) {
        this.retundByAccountAmountTips = retundByAccountAmountTips;
    }

    public int getAccountType() {
        // Unlike the other integer getters, this parse passes -1 as an extra argument alongside
        // the raw accountType string.
        return BaseParser.parseInt(-1, accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * The Alipay and bank holder fields are stored and returned unchanged, and no link to
     * accountType is enforced here.
     */
    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }

}
