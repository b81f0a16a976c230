/*
 * Holds the customer's sign-in state for the points calendar: today's and tomorrow's dates and
 * point amounts, the current and top streaks, flags, titles, this month's and last month's records
 * as SignMarksBean, and gifts that points can buy as IntegralExchangeBean. There are only getters,
 * and every scalar, including flags, counts and dates, is a String, so callers must parse values
 * before comparing or adding them.
 */
package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * The customer's sign-in records, streak and rewards.
 */
public class CustomerSignPointList {
    /**
     * alreadyContinueSignDay and continueSignDay are separate streak values; nothing here keeps
     * them in step.
     */
    private String alreadyContinueSignDay;
    private List<IntegralExchangeBean> availableExchageList;
    private String continueSignDate;
    private String continueSignDay;
    private String increasePointNum;
    /**
     * isFirstSigned, isOpenSignPushTips, isSigned and isTop are flags held as text, so checks
     * compare Strings rather than booleans.
     */
    private String isFirstSigned;
    private String isOpenSignPushTips;
    private String isSigned;
    private String isTop;
    /**
     * Last month's and this month's records are separate lists; a calendar view that spans both
     * months must join them itself.
     */
    private List<SignMarksBean> lastMonthSignRecordList;
    private String sendPointNum;
    /**
     * serverDate and tomorrowServerDate both arrive as text; neither is computed from the other
     * here.
     */
    private String serverDate;
    private String signPointNum;
    private String signSubTitle;
    private String signTitle;
    private String signType;
    private List<SignMarksBean> thisMonthSignRecordList;
    private String tomorrowServerDate;
    private String tomorrowSignPointNum;
    private String topDate;
    private String topDay;
    private String topPointNum;

    public String getAlreadyContinueSignDay() {
        return alreadyContinueSignDay;
    }

    public List<IntegralExchangeBean> getAvailableExchageList() {
        return availableExchageList;
    }

    public String getContinueSignDate() {
        return continueSignDate;
    }

    public String getContinueSignDay() {
        return continueSignDay;
    }

    public String getIncreasePointNum() {
        return increasePointNum;
    }

    public String getIsFirstSigned() {
        return isFirstSigned;
    }

    public String getIsOpenSignPushTips() {
        return isOpenSignPushTips;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public String getIsTop() {
        return isTop;
    }

    public List<SignMarksBean> getLastMonthSignRecordList() {
        return lastMonthSignRecordList;
    }

    public String getSendPointNum() {
        return sendPointNum;
    }

    public String getServerDate() {
        return serverDate;
    }

    public String getSignPointNum() {
        return signPointNum;
    }

    public String getSignSubTitle() {
        return signSubTitle;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public String getSignType() {
        return signType;
    }

    public List<SignMarksBean> getThisMonthSignRecordList() {
        return thisMonthSignRecordList;
    }

    public String getTomorrowServerDate() {
        return tomorrowServerDate;
    }

    public String getTomorrowSignPointNum() {
        return tomorrowSignPointNum;
    }

    public String getTopDate() {
        return topDate;
    }

    public String getTopDay() {
        return topDay;
    }

    public String getTopPointNum() {
        return topPointNum;
    }
}
