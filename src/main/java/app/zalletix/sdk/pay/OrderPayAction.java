/*
 * Starts payment for an order through either a WeChat or an Alipay helper, using payment
 * parameters taken from a server response. orderNewPay normalises the pay type. It then either
 * processes a response it was handed or submits a pay request, and a successful reply is routed
 * into analyseData. analyseData decrypts the protected fields with a key built from the shop id,
 * order id, customer id and the last four digits of the customer's mobile number. It then fills
 * the channel's parameter object and starts payment. The result comes back through IPayCallBack,
 * which by default hands off to OrderPayHelper.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;

/**
 * 文件描述：
 * 订单支付行为封装
 */
public class OrderPayAction {
    private static final String TAG = "com.sylarix.module.base.BaseFragment";

    private Activity mActivity;

    /**
     * Listener given to the pay helpers; if it is still null when analyseData runs, a default that
     * forwards to OrderPayHelper is installed and kept.
     */
    private IPayCallBack mPayCallBack;
    /**
     * Order shown on the failure screen; when null, analyseData creates one from the response's
     * orderId and orderNo, and an order passed to the constructor is never replaced.
     */
    private OrderBean mOrder = null;

    /**
     * 应用支付方式
     * 微信：1, 支付宝：2
     * 传入 5 按微信处理，传入 6 按支付宝处理
     */
    private int mType = 1;
    /**
     * 支付业务的类型
     */
    private int mPayBusinessType = 0;

    /**
     * Filled from the response in analyseData and read by the default listener when the pay result
     * arrives.
     */
    private String mOrderId;

    /**
     * Set from the caller in orderNewPay, then overwritten by the response's orderNo in either
     * branch of analyseData.
     */
    private String mOrderNo;

    /**
     * The callback is created after mActivity is assigned because it is built with that activity.
     */
    public OrderPayAction(Activity activity) {
        mActivity = activity;
        standardCallback = createStandardCallback();
    }

    public OrderPayAction(Activity activity, OrderBean order) {
        mActivity = activity;
        mOrder = order;
        standardCallback = createStandardCallback();
    }

    /**
     * Call before orderNewPay to replace the default listener, because each helper keeps the
     * listener that is set when analyseData starts it.
     */
    public void setPayCallBack(IPayCallBack callBack) {
        mPayCallBack = callBack;
    }

    /**
     * mType keeps payTypeEnum unless it is 1 or 5 (becomes 1) or 2 or 6 (becomes 2). The server
     * receives the raw payTypeEnum, not the normalised value. With an analysis supplied, no
     * request is sent and that response is used directly.
     */
    public void orderNewPay(int customerId, int pageFrom, int payTypeEnum, String orderNo, int orderPriceHandlerType, String mPayPassword, String mAuthCode, BaseAnalysis analysis) {
        mType = payTypeEnum;
        mPayBusinessType = orderPriceHandlerType;
        mOrderNo = orderNo;

        if (payTypeEnum == 1 || payTypeEnum == 5) {
            mType = 1;
        } else if (payTypeEnum == 2 || payTypeEnum == 6) {
            mType = 2;
        }

        if (analysis != null) {
            analyseData(analysis);
        } else {
            // The overriding onError shows its own toast for each status, so the base callback's
            // error toast is switched off.
            standardCallback.setEnableToastError(false);
            // Repeat calls while a request is outstanding are dropped without notice; onResult and
            // both onError overloads clear the flag.
            if (!mIsPaying) {
                mIsPaying = true;
                RequestApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, pageFrom, payTypeEnum, mAuthCode, mPayPassword, standardCallback);
            }
        }
    }

    /**
     * True from submission until a callback returns; it only guards the network path of
     * orderNewPay.
     */
    private boolean mIsPaying;

    private StandardCallback standardCallback;

    private StandardCallback createStandardCallback() {
        return new StandardCallback(mActivity, false) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            mIsPaying = false;
            // The flag is cleared before parsing, so an exception inside analyseData cannot leave
            // it stuck.
            analyseData(analysis);
        }

        @Override
        public void onError(BaseAnalysis analysis) {
            mIsPaying = false;
            String code = analysis.getStatus();

            // Codes 003 to 005 get fixed messages, and 004 and 005 share the same text; 0016 and
            // any other status show the server's msg().
            if ("003".equals(code)) {
                ToastUtil.showToastLong(mActivity, "亲，订单中商品数量超过限购数，请重新下单。");
            } else if ("004".equals(code)) {
                ToastUtil.showToastLong(mActivity, "支付期限过了，下次要早点哦！");
            } else if ("005".equals(code)) {
                ToastUtil.showToastLong(mActivity, "支付期限过了，下次要早点哦！");
            } else if ("0016".equals(code)) {
                ToastUtil.showToastLong(mActivity, analysis.msg());
            } else {
                ToastUtil.showToastLong(mActivity, analysis.msg());
            }
        }

        @Override
        public void onError(int statusCode) {
            mIsPaying = false;
            payError(mPayBusinessType);
        }
    };
    }

    private void payError(int payBusinessType) {
        if (payBusinessType == 0) {
            BroadCastManager.refreshProDetailInfo(mActivity);
        }
    }

    /**
     * 解密支付参数并发起支付
     */
    private void analyseData(BaseAnalysis analysis) {
        // Logs the raw result before any field is read.
        Debug.d(TAG, analysis.getResult() + "");
        // Default listener: 0 is success, while -1 and -2 open the failure screen only for
        // business type 0; any other result is ignored.
        if (mPayCallBack == null) {
            mPayCallBack = new IPayCallBack() {
                @Override
                public void payCallBack(int result) {
                    Debug.d(TAG, "callback:" + result);
                    switch (result) {
                        case 0://支付成功
                            // mOrderNo and mOrderId are read when the callback fires, so they hold
                            // the values analyseData took from the response.
                            OrderPayHelper.paySucceed(mActivity, mPayBusinessType, mOrderNo, mOrderId);
                            break;
                        case -1:
                            if (mPayBusinessType == 0) {
                                OrderPayHelper.payFail(mActivity, mOrder);
                            }
                            break;
                        case -2:
                            if (mPayBusinessType == 0) {
                                OrderPayHelper.payFail(mActivity, mOrder);
                            }
                            break;
                    }
                }
            };
        }

        try {
            // Only mType 1 takes the WeChat branch; 2 and any type that orderNewPay did not map,
            // such as 3, go to Alipay.
            if (mType == 1) {
                //微信支付

                mOrderId = analysis.getStringFromResult("orderId");
                mOrderNo = analysis.getStringFromResult("orderNo");

                // An order given to the constructor is kept as is; otherwise a minimal one is
                // built so the failure screen has ids.
                if (mOrder == null) {
                    mOrder = new OrderBean();
                    mOrder.setTid(mOrderId);
                    mOrder.setTaobaoTradeId(mOrderNo);
                }

                String mAppid = analysis.getStringFromResult("appid");
                // Accepts the app id under either key spelling, trying appid first.
                if (StringUtils.isEmpty(mAppid)) {
                    mAppid = analysis.getStringFromResult("appId");
                }

                String mApiKey = analysis.getStringFromResult("apiKey");
                String merchanId = analysis.getStringFromResult("merchanId");
                String tmallShopId = analysis.getStringFromResult("tmallShopId");

                String orderPrice = analysis.getStringFromResult("orderPriceStr");

                String mStoreName = analysis.getStringFromResult("storeName");
                // Falls back to the logged-in customer's business name when the response has no
                // storeName.
                if (StringUtils.isEmpty(mStoreName) && Constants.cust != null) {
                    mStoreName = Constants.cust.getBusinessName();
                }

                String keyStr = Constants.getCustomerId() + "";
                String mobile = Constants.cust.getMobile();
                mobile = mobile.substring(mobile.length() - 4, mobile.length());
                // The key is a plain concatenation; e.g. tmallShopId "12", order id "345",
                // customer id 67 and a mobile ending "8901" give "12345678901". The server must
                // build the same string for decryption to succeed.
                String secretKey = tmallShopId + mOrderId + keyStr + mobile;

                // Each protected field is decrypted with the same key through getDES mode 1; a
                // failure here falls into the catch below.
                String apiKey = DESUtils.getDES(secretKey, mApiKey, 1);
                String appid = DESUtils.getDES(secretKey, mAppid, 1);
                String mchId = DESUtils.getDES(secretKey, merchanId, 1);
                DecimalFormat myformat = new DecimalFormat("0");
                String mOrderPriceStr = DESUtils.getDES(secretKey, orderPrice, 1);
                double priceDouble = BaseParser.parseDouble(mOrderPriceStr);
                // WeChat takes an integer amount in cents. For example, "19.99" parses to 19.99,
                // times 100 is 1998.9999999999998, and the "0" pattern rounds that to "1999".
                String priceStr = myformat.format(Double.parseDouble(String.valueOf(priceDouble * 100)));
                WXPayHelper.WXPayParams params = new WXPayHelper.WXPayParams();
                params.setAppId(appid);
                params.setApiKey(apiKey);
                params.setDesc(mStoreName + "-在线购物");
                params.setMchId(mchId);
                params.setOrderNo(mOrderNo);
                params.setNotifyUrl(analysis.getStringFromResult("notifyUrl"));
                params.setProductName(mStoreName + "-在线购物");
                params.setTotalMoney(priceStr + "");

                // The helper reports back through mPayCallBack, which was already set above.
                new WXPayHelper(mActivity, params, mPayCallBack).startPay();
            } else {
                //支付宝支付
                mOrderNo = analysis.getStringFromResult("orderNo");

                String mStoreName = analysis.getStringFromResult("storeName");
                if (StringUtils.isEmpty(mStoreName) && Constants.cust != null) {
                    mStoreName = Constants.cust.getBusinessName();
                }

                String desc = mStoreName + "-在线购物";
                analysis.getIntFromResult("num");
                analysis.getStringFromResult("title");
                if (StringUtils.isEmpty(desc)) {
                    desc = analysis.getStringFromResult("title");
                }

                String mParnterEncry = analysis.getStringFromResult("parnter");
                String mSellerEncry = analysis.getStringFromResult("seller");
                String mPrivateKeyEncry = analysis.getStringFromResult("privateKey");
                // The public key is used as received; only partner, seller, private key, price and
                // currency are decrypted.
                String mPublicKey = analysis.getStringFromResult("publickey");
                String mOrderPriceStr = analysis.getStringFromResult("orderPriceStr");
                String tmallShopId = analysis.getStringFromResult("tmallShopId");
                String mAccountType = analysis.getStringFromResult("accountType");
                String mCurrency = analysis.getStringFromResult("currency");

                mOrderId = analysis.getStringFromResult("orderId");

                String keyStr = Constants.getCustomerId() + "";
                String mobile = Constants.cust.getMobile();
                mobile = mobile.substring(mobile.length() - 4, mobile.length());
                // Same key formula as the WeChat branch, rebuilt here from this branch's own
                // reads.
                String secretKey = tmallShopId + mOrderId + keyStr + mobile;
                String mParnter = DESUtils.getDES(secretKey, mParnterEncry, 1);
                String mSeller = DESUtils.getDES(secretKey, mSellerEncry, 1);
                String mPrivateKey = DESUtils.getDES(secretKey, mPrivateKeyEncry, 1);
                String mOrderPriceString = DESUtils.getDES(secretKey, mOrderPriceStr, 1);
                double maxPrices = BaseParser.parseDouble(mOrderPriceString);
                DecimalFormat myformat = new DecimalFormat("0.00");
                // Alipay takes the amount with two decimals; e.g. a decrypted "19.9" becomes
                // "19.90".
                String orderms = myformat.format(maxPrices);

                // Done after orderId and orderNo are read so a new order carries both.
                if (mOrder == null) {
                    mOrder = new OrderBean();
                    mOrder.setTid(mOrderId);
                    mOrder.setTaobaoTradeId(mOrderNo);
                }

                AliPayHelper.AliPayParams params = new AliPayHelper.AliPayParams();
                params.setPartner(mParnter);
                params.setRSAPRIVATE(mPrivateKey);
                params.setRSAPUBLIC(mPublicKey);
                params.setSellerId(mSeller);
                params.setNotifyUrl(analysis.getStringFromResult("notifyUrl"));
                params.setOrderNo(mOrderNo);
                params.setDesc(desc);
                params.setProductName(mStoreName + "-在线购物");
                params.setTotalMoney(orderms);
                // The order number is also sent as the attach value.
                params.setAttach(mOrderNo);
                params.setCurrency(DESUtils.getDES(secretKey, mCurrency, 1));
                params.setAccountType(mAccountType);

                new AliPayHelper(mActivity, params, mPayCallBack).startPay();
            }
        } catch (Exception e) {
            ToastUtil.showErrorToast(mActivity);
            e.printStackTrace();
            mPayCallBack.payCallBack(-1);
        }
    }
}
