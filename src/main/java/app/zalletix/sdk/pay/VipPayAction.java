/*
 * Pays for a membership purchase. vipPay sends the order number and method to the server, and the
 * callback parses the reply into OnlineRechargeDataBean. It decrypts the protected fields and
 * starts WeChat payment for type 1 or Alipay for type 2. The public type field is shared between
 * the request and the callback, so the branch is chosen by its value when the reply arrives. On a
 * successful payment both branches open the membership success screen and finish the activity;
 * other results trigger no action here.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;

/**
 * 文件描述：会员卡购买行为封装
 */
public class VipPayAction {
    private Activity mActivity;
    /**
     * Payment method, 1 for WeChat and 2 for Alipay; overwritten by vipPay and read when the
     * response arrives.
     */
    public int type = 1;

    public VipPayAction(Activity activity) {
        mActivity = activity;
        standardCallback = createCallback();
    }

    public void vipPay(String orderNo, int payMethod) {
        type = payMethod;
        // The overriding onError handlers show their own messages, so the base error toast is
        // turned off.
        standardCallback.setEnableToastError(false);
        // There is no in-flight guard, so each call sends a new request.
        RequestApi.getInstance().submitPaySVIPRecharge(orderNo, payMethod, standardCallback);
    }

    private StandardCallback standardCallback;

    private StandardCallback createCallback() {
        return new StandardCallback(mActivity, false) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            // The whole result is parsed into a bean; if that gives null, the user sees a toast
            // and no payment starts.
            OnlineRechargeDataBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), OnlineRechargeDataBean.class);
            if (bean == null) {
                ToastUtil.showToast(mActivity, "获取支付信息失败");
                return;
            }
            // Key for decryption: business id, order id, customer id and the last four mobile
            // digits concatenated. For example, "12", "345", 67 and a mobile ending "8901" give
            // "12345678901". Unlike the order flow, the business id is used in place of a shop id.
            String keyStr = Constants.cust.getBusinessId() + bean.getOrderId() + Constants.getCustomerId() + Constants.cust.getMobile().substring(Constants.cust.getMobile().length() - 4, Constants.cust.getMobile().length());
            // Any type other than 1 or 2 starts no payment and shows no message.
            switch (type) {
                case 1://微信
                    //调用微信支付
                    Debug.e("appid：" + bean.getAppid());
                    String apiIdString = DESUtils.getDES(keyStr, bean.getAppid(), 1);
                    String apiKeyDecode = DESUtils.getDES(keyStr, bean.getApiKey(), 1);
                    String mchIdDecode = DESUtils.getDES(keyStr, bean.getMerchanId(), 1);
                    String mOrderPriceStr = DESUtils.getDES(keyStr, bean.getOrderPriceStr(), 1);
                    double priceDouble = BaseParser.parseDouble(mOrderPriceStr);
                    DecimalFormat myformat = new DecimalFormat("0");
                    // Amount converted to integer cents; e.g. "25.5" gives 2550.0 and formats as
                    // "2550".
                    String priceStr = myformat.format(priceDouble * 100);

                    WXPayHelper.WXPayParams params = new WXPayHelper.WXPayParams();
                    params.setAppId(apiIdString);
                    params.setApiKey(apiKeyDecode);
                    params.setMchId(mchIdDecode);
                    params.setOrderNo(bean.getOrderNo());
                    params.setNotifyUrl(bean.getNotifyUrl());
                    params.setDesc(Constants.cust.getBusinessName() + "-购买会员");
                    params.setProductName(Constants.cust.getBusinessName() + "-购买会员");
                    params.setTotalMoney(priceStr + "");
                    // Only result 0 is handled; failures and cancellations lead to no action here.
                    new WXPayHelper(mActivity, params, new IPayCallBack() {
                        @Override
                        public void payCallBack(int result) {
                            switch (result) {
                                case 0://支付成功
                                    UIHelper.goPayVipSuccess(mActivity,bean.getOrderNo());
                                    mActivity.finish();
                                    break;
                            }
                        }
                    }).startPay();
                    break;
                case 2://支付宝

                    AliPayHelper.AliPayParams paramsAli = new AliPayHelper.AliPayParams();
                    paramsAli.setPartner(DESUtils.getDES(keyStr, bean.getParnter(), 1));
                    paramsAli.setRSAPRIVATE(DESUtils.getDES(keyStr, bean.getPrivateKey(), 1));
                    // The public key is passed through undecrypted, as in the order flow.
                    paramsAli.setRSAPUBLIC(bean.getPublickey());
                    paramsAli.setSellerId(DESUtils.getDES(keyStr, bean.getSeller(), 1));
                    paramsAli.setNotifyUrl(bean.getNotifyUrl());
                    paramsAli.setOrderNo(bean.getOrderNo());
                    paramsAli.setDesc(Constants.cust.getBusinessName() + "-购买会员");
                    paramsAli.setProductName(Constants.cust.getBusinessName() + "-购买会员");
                    DecimalFormat myformat2 = new DecimalFormat("0.00");
                    // Decrypts and formats the price with two decimals; e.g. "25.5" becomes
                    // "25.50".
                    String orderMs = myformat2.format(BaseParser.parseDouble(DESUtils.getDES(keyStr, bean.getOrderPriceStr(), 1)));
                    paramsAli.setTotalMoney(orderMs);
                    paramsAli.setAttach(bean.getOrderNo());
                    paramsAli.setCurrency(DESUtils.getDES(keyStr, bean.getCurrency(), 1));
                    paramsAli.setAccountType(bean.getAccountType());
                    new AliPayHelper(mActivity, paramsAli, new IPayCallBack() {
                        @Override
                        public void payCallBack(int result) {
                            Debug.e("支付宝支付result:" + result);
                            switch (result) {
                                case 0://支付成功
                                    UIHelper.goPayVipSuccess(mActivity,bean.getOrderNo());
                                    mActivity.finish();
                                    break;
                            }
                        }
                    }).startPay();
                    break;
            }
        }

        @Override
        public void onError(int statusCode) {
            // Failure with no parsed body shows a fixed message.
            ToastUtil.showToast(mActivity, "获取支付信息失败");
        }

        @Override
        public void onError(BaseAnalysis analysis) {
            // A server-side failure shows the server's own message.
            ToastUtil.showToastLong(mActivity, analysis.msg());
        }
    };
    }

}
