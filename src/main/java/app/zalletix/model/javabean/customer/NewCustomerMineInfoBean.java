/*
 * Holds the data of the member page and, by extending LitePal's DataSupport, can be stored as a
 * table row whose columns come from its fields. Most fields have only getters; storeId is the only
 * one with a setter. The getters return fields as stored, except getStoreId, which turns the
 * stored string into an int through BaseParser.parseInt. getStoreIdStr and getGuiderIdStr hand
 * back the raw strings.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;
import org.litepal.crud.DataSupport;

/**
 * Data of the member page, cached as a LitePal row.
 */
public class NewCustomerMineInfoBean extends DataSupport {
    /**
     * Held as a double, unlike the string amounts in MyWalletBean, so callers format it themselves
     * for display.
     */
    private double accountAmount;
    private String backgroundPicUrl;
    private String businessId;
    private String businessLogo;
    private String businessName;
    /**
     * Card, coupon and point counts are strings, while downLoadPointNum and the order counters
     * below are ints.
     */
    private String cardNum;
    private String couponNum;
    private int currentVIPLevel;
    private String currentVIPLevelRemark;
    private int downLoadPointNum;
    private String guiderBack;
    private String guiderLogo;
    private String guiderNick;
    /**
     * The switches mix types: isHasBuyCard, isOpenSendPoint and isOpenWallet are ints, while
     * isOpenSVIPSend and isSVIP are booleans, so each needs its own kind of check.
     */
    private int isHasBuyCard;
    private boolean isOpenSVIPSend;
    private int isOpenSendPoint;
    private int isOpenWallet;
    private boolean isSVIP;
    private String logo;
    private String nickName;
    private String pointNum;
    private int returnGoodsNum;
    private String sendCouponAmount;
    private String sendCouponAmountTips;
    private String serviceNum;
    private String storeId;
    private String svipGiftTips;
    private String svipLabel;
    private String svipName;
    private String svipOrderId;
    private String svipPrivilegeLabel;
    /**
     * These int counters default to 0 when no value is set, so a zero can mean either none or not
     * loaded.
     */
    private int unEvaluationItemNum;
    private int unReadSystemMsg;
    private int waitBuyerConfirmGoodsNum;
    private int waitBuyerPayNum;
    private int waitSellerSendGoodsNum;
    /**
     * These two booleans get getters named isOpen... rather than getIsOpen..., unlike the switches
     * above.
     */
    private boolean isOpenBusinessActivity;
    private boolean isOpenCustomerService;
    /**
     * guiderId has only a string getter, getGuiderIdStr; unlike storeId, it has no int form.
     */
    private String guiderId;

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public int getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public String getGuiderBack() {
        return guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public int getIsHasBuyCard() {
        return isHasBuyCard;
    }

    public boolean getIsOpenSVIPSend() {
        return isOpenSVIPSend;
    }

    public int getIsOpenSendPoint() {
        return isOpenSendPoint;
    }

    public int getIsOpenWallet() {
        return isOpenWallet;
    }

    public boolean getIsSVIP() {
        return isSVIP;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPointNum() {
        return pointNum;
    }

    public int getReturnGoodsNum() {
        return returnGoodsNum;
    }

    public String getSendCouponAmount() {
        return sendCouponAmount;
    }

    public String getSendCouponAmountTips() {
        return sendCouponAmountTips;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    /**
     * Returns storeId converted by BaseParser.parseInt, so the same stored value is exposed as an
     * int here and as text by getStoreIdStr. What a null or non-numeric id becomes is decided
     * inside BaseParser.
     */
    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    /**
     * Stores the raw string; conversion waits until getStoreId is called.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSvipGiftTips() {
        return svipGiftTips;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public String getSvipName() {
        return svipName;
    }

    public String getSvipOrderId() {
        return svipOrderId;
    }

    public String getSvipPrivilegeLabel() {
        return svipPrivilegeLabel;
    }

    public int getUnEvaluationItemNum() {
        return unEvaluationItemNum;
    }

    public int getUnReadSystemMsg() {
        return unReadSystemMsg;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return waitBuyerConfirmGoodsNum;
    }

    public int getWaitBuyerPayNum() {
        return waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return waitSellerSendGoodsNum;
    }

    public boolean isOpenBusinessActivity() {
        return isOpenBusinessActivity;
    }

    public boolean isOpenCustomerService() {
        return isOpenCustomerService;
    }

    /**
     * Returns the stored string unchanged for callers that need the id as text: "12" stays "12",
     * while getStoreId gives 12.
     */
    public String getStoreIdStr() {
        return storeId;
    }

    public String getGuiderIdStr() {
        return guiderId;
    }
}
