package app.zalletix.utils;

import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 退款账户类型判断。类型：0 支付宝，1 银行卡，2 钱包（账户余额），3 钱包+支付宝，
 * 4 钱包+银行卡，6 钱包+微信，7 微信，8/11/13 钱包+其它原路账户，14 无需退款账户
 */
public class AccountTypeUtil {

    /**
     * Part of the refund goes back to the wallet (account balance).
     */
    public static boolean hasWalletPay(RefundAccountBean bean) {
        switch (bean.getAccountType()) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 8:
            case 11:
            case 13:
                return true;
            default:
                return false;
        }
    }

    /**
     * Part of the refund goes to an Alipay or bank account the customer fills in.
     */
    public static boolean hasAccountPay(RefundAccountBean bean) {
        int type = bean.getAccountType();
        return type == 0 || type == 1 || type == 3 || type == 4;
    }

    /**
     * The customer's Alipay or bank account for the refund is still missing.
     */
    public static boolean isToImproveAccount(RefundAccountBean bean) {
        int type = bean.getAccountType();
        if (type == 0 || type == 3) {
            return StringUtils.isEmpty(bean.getAlipayAccount());
        }
        if (type == 1 || type == 4) {
            return StringUtils.isEmpty(bean.getBankCardNo());
        }
        return false;
    }
}
