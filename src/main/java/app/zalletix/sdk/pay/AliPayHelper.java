/*
 * Builds an Alipay order string from AliPayParams, signs it with the RSA private key held in those
 * params and starts the Alipay SDK payment. startPay assembles and signs the request, then runs
 * PayTask.pay on a new thread. The raw result is posted back through mHandler, which turns the
 * status into a toast and an integer code for IPayCallBack. The payInfo field carries the finished
 * request from startPay to that worker thread.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.zalletix.core.Constants;

import com.alipay.sdk.app.PayTask;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.apache.commons.lang.StringUtils;

public class AliPayHelper {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * This always holds the Activity given to the constructor, which is why the later cast to
     * Activity for PayTask holds.
     */
    private Context m_Context;
    private AliPayParams m_AliPayParams;
    private IPayCallBack m_IPayCallBack;

    public AliPayHelper(Activity p_Context, AliPayParams p_AliPayParams, IPayCallBack p_IPayCallBack) {
        m_Context = p_Context;
        m_AliPayParams = p_AliPayParams;
        m_IPayCallBack = p_IPayCallBack;
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    String payInfo = "";

    /**
     * The handler is created without a Looper argument, so it binds to the looper of the thread
     * that constructs this helper. The toasts and payCallBack run there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The code passed on is 0 only for status 9000. Status 8000 and any
                    // unrecognised status give -1, and 6001 gives -2.
                    int m_result = 0;
                    // msg.obj is the raw string returned by PayTask.pay, and AliPayResult parses
                    // the status out of it.
                    AliPayResult m_PayResult = new AliPayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    m_PayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = m_PayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToastLong(m_Context, "支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToastLong(m_Context, "支付结果确认中");
                        m_result = -1;
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToastLong(m_Context, "您取消了支付");
                        m_result = -2;
                    } else {
                        // 其他值就可以判断为支付失败
                        ToastUtil.showToastLong(m_Context, "支付失败");
                        m_result = -1;
                    }
                    // With no callback the toast is still shown, but no code is delivered.
                    if (m_IPayCallBack != null) {
                        m_IPayCallBack.payCallBack(m_result);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // This case only shows the message text and produces no callback code.
                    ToastUtil.showToastLong(m_Context, "检查结果为：" + msg.obj);

                    break;
                }
                default:
                    break;
            }
        }

    };

    public void startPay() {
        String m_OrderInfo = getOrderInfo();
        String m_Sign = sign(m_OrderInfo);
        // sign returns null when decoding the key or signing throws, so a bad or missing private
        // key stops the flow here, before any SDK call.
        if (m_Sign == null) {
            ToastUtil.showToastLong(m_Context, "支付参数填写有误");
            return;
        } else {
            try {
                // The Base64 signature can contain characters such as + and /, so it is
                // URL-encoded before going into the request. If encoding throws, the unencoded
                // value is kept.
                m_Sign = URLEncoder.encode(m_Sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The signature covers only the order part; sign and sign_type are appended after it in
        // the same key="value" form.
        payInfo = m_OrderInfo + "&sign=\"" + m_Sign + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Without a context nothing is posted, so neither the handler nor the callback
                // runs.
                if (m_Context != null) {
                    PayTask alipay = new PayTask((Activity) m_Context);
                    // pay blocks until the Alipay flow returns, which is why it runs on its own
                    // thread.
                    String result = alipay.pay(payInfo);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo() {
        // Each parameter is written as key="value" and joined with &.
        StringBuilder m_StrBuilder = new StringBuilder();

        // 签约合作者身份ID
        m_StrBuilder.append(String.format("partner=\"%s\"", m_AliPayParams.getPartner()));

        // 签约卖家支付宝账号
        m_StrBuilder.append(String.format("&seller_id=\"%s\"", m_AliPayParams.getSellerId()));

        // 商户网站唯一订单号
        m_StrBuilder.append(String.format("&out_trade_no=\"%s\"", m_AliPayParams.getOrderNo()));

        // 商品名称
        m_StrBuilder.append(String.format("&subject=\"%s\"", m_AliPayParams.getProductName()));

        // 商品详情
        m_StrBuilder.append(String.format("&body=\"%s\"", m_AliPayParams.getDesc()));

        // 商品金额
        if (m_AliPayParams.getAccountType() == 2) {
            // Account type 2 sends the amount as rmb_fee and later adds forex_biz. Every other
            // type uses total_fee.
            m_StrBuilder.append(String.format("&rmb_fee=\"%s\"", m_AliPayParams.getTotalMoney()));
        } else {
            m_StrBuilder.append(String.format("&total_fee=\"%s\"", m_AliPayParams.getTotalMoney()));
        }
        // 服务器异步通知页面路径
        m_StrBuilder.append(String.format("&notify_url=\"%s\"", m_AliPayParams.getNotifyUrl()));

        // 服务接口名称， 固定值
        m_StrBuilder.append(String.format("&service=\"%s\"", "mobile.securitypay.pay"));

        // 支付类型， 固定值
        m_StrBuilder.append(String.format("&payment_type=\"%s\"", "1"));

        // 参数编码， 固定值
        m_StrBuilder.append(String.format("&_input_charset=\"%s\"", "utf-8"));

        // 设置未付款交易的超时时间
        // 默认30分钟，一旦超时，该笔交易就会自动被关闭。
        // 取值范围：1m～15d。
        // m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
        // 该参数数值不接受小数点，如1.5h，可转换为90m。
        m_StrBuilder.append(String.format("&it_b_pay=\"%s\"", "30m"));

        // 限定可用的支付渠道
        m_StrBuilder.append(String.format("&enable_pay_channels=\"%s\"", "balance,moneyFund,creditCard,pcredit"));
        // currency and return_url are appended only when non-empty. Because return_url defaults to
        // an empty string, it is omitted unless it has been set.
        if (!StringUtils.isEmpty(m_AliPayParams.getCurrency()))
            m_StrBuilder.append(String.format("&currency=\"%s\"", m_AliPayParams.getCurrency()));

        if (m_AliPayParams.getAccountType() == 2) {
            m_StrBuilder.append(String.format("&forex_biz=\"%s\"", "FP"));
            // For account type 2, product_code is added unless the configured business id equals
            // this value.
            if (!"15424".equals(Constants.getBusinessId()))
                m_StrBuilder.append(String.format("&product_code=\"%s\"", "NEW_WAP_OVERSEAS_SELLER"));
        }
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        if (!StringUtils.isEmpty(m_AliPayParams.getReturnUrl()))
            m_StrBuilder.append(String.format("&return_url=\"%s\"", m_AliPayParams.getReturnUrl()));

        return m_StrBuilder.toString();
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        String s = null;
        try {
            // The stored key string is Base64-decoded into PKCS#8 bytes, the UTF-8 bytes of
            // content are signed, and the signature is returned as Base64 text. Any failure is
            // printed and null is returned.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Helper.decode(m_AliPayParams.getRSAPRIVATE()));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(
                    SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));
            byte[] signed = signature.sign();
            s = Base64Helper.encode(signed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * partner, seller_id and return_url feed getOrderInfo, and rsa_private feeds sign.
     */
    public static class AliPayParams extends PayParams {
        private String partner;
        private String seller_id;
        private String rsa_private;
        private String rsa_public;
        private String return_url = "";

        public void setPartner(String p_Partner) {
            this.partner = p_Partner;
        }

        public String getPartner() {
            return this.partner;
        }

        public void setSellerId(String p_SellerId) {
            this.seller_id = p_SellerId;
        }

        public String getSellerId() {
            return this.seller_id;
        }

        public void setReturnUrl(String p_ReturnUrl) {
            this.return_url = p_ReturnUrl;
        }

        public String getReturnUrl() {
            return this.return_url;
        }

        public void setRSAPRIVATE(String p_RSAPRIVATE) {
            this.rsa_private = p_RSAPRIVATE;
        }

        public String getRSAPRIVATE() {
            return this.rsa_private;
        }

        public void setRSAPUBLIC(String p_RSAPUBLIC) {
            this.rsa_public = p_RSAPUBLIC;
        }

        public String getRSAPUBLIC() {
            return this.rsa_public;
        }
    }
}
