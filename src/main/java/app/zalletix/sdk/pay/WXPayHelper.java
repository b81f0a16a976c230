/*
 * Runs a WeChat Pay app payment in two signed steps. startPay checks for the WeChat app, then on a
 * background thread unifiedOrder builds a signed XML order, post sends it and parseXml flattens
 * the reply into a map. Back on the main thread through mHandler, the prepay_id of a successful
 * reply goes to sendPayReq, which signs a PayReq and hands it to the WeChat app. Failures show a
 * toast and report -1 through the static callback, which each new helper replaces.
 */
package app.zalletix.sdk.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：向微信统一下单取得 prepay_id，再调起微信客户端支付。
 * 结果由 WXPayEntryActivity 经 getIPayCallBack 回传。
 */
public class WXPayHelper {

    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    /**
     * The callback of the payment in progress, read by WXPayEntryActivity.
     */
    private static IPayCallBack sIPayCallBack;

    private final Context mContext;
    private final WXPayParams mParams;
    private final IWXAPI mWXApi;
    /**
     * Main-thread handler; the reply check, the toasts and the WeChat request are posted through
     * it from the network thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WXPayHelper(Context context, WXPayParams params, IPayCallBack callBack) {
        mContext = context;
        mParams = params;
        // Static, so constructing another helper replaces the callback of a payment still in
        // progress.
        sIPayCallBack = callBack;
        mWXApi = WXAPIFactory.createWXAPI(context, params.getAppId());
    }

    public static IPayCallBack getIPayCallBack() {
        return sIPayCallBack;
    }

    public void startPay() {
        // Without the app nothing goes to the network, and the caller gets -1 at once.
        if (!mWXApi.isWXAppInstalled()) {
            fail("请先安装微信客户端");
            return;
        }
        mWXApi.registerApp(mParams.getAppId());
        // The order request blocks on HTTP, so it runs on its own thread; Android rejects network
        // calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until the reply arrives or a timeout ends the request.
                final Map<String, String> result = unifiedOrder();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String prepayId = result.get("prepay_id");
                        // Both codes must be SUCCESS and a prepay_id must be present; the empty
                        // map from a failed request fails here.
                        if ("SUCCESS".equals(result.get("return_code")) && "SUCCESS".equals(result.get("result_code"))
                                && prepayId != null) {
                            sendPayReq(prepayId);
                        } else {
                            String msg = result.get("err_code_des");
                            // The message comes from err_code_des, else return_msg, else 网络异常; an
                            // empty map from a network failure ends in 网络异常.
                            fail("支付失败:" + (msg != null ? msg : result.containsKey("return_msg") ? result.get("return_msg") : "网络异常"));
                        }
                    }
                });
            }
        }).start();
    }

    private void fail(String msg) {
        ToastUtil.showToastLong(mContext, msg);
        if (sIPayCallBack != null) {
            sIPayCallBack.payCallBack(-1);
        }
    }

    private void sendPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = mParams.getAppId();
        req.partnerId = mParams.getMchId();
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr();
        // A fresh nonce, and the timestamp in whole seconds: 1700000000123 ms gives 1700000000.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> signParams = new TreeMap<>();
        // The signature covers these six key spellings, which differ from the PayReq field names.
        signParams.put("appid", req.appId);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("package", req.packageValue);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("timestamp", req.timeStamp);
        req.sign = sign(signParams);
        // false means the request never reached WeChat; true only means it was handed over, and no
        // result is reported here.
        if (!mWXApi.sendReq(req)) {
            fail("调起微信支付失败");
        }
    }

    /**
     * Asks WeChat for a prepay order; the reply fields, empty when it could not be reached.
     */
    private Map<String, String> unifiedOrder() {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", mParams.getAppId());
        params.put("mch_id", mParams.getMchId());
        params.put("nonce_str", nonceStr());
        params.put("body", mParams.getProductName());
        // detail is sent only when a description is set; sign would skip an empty value anyway.
        if (mParams.getDesc() != null) {
            params.put("detail", mParams.getDesc());
        }
        params.put("out_trade_no", mParams.getOrderNo());
        params.put("total_fee", mParams.getTotalMoney());
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("notify_url", mParams.getNotifyUrl());
        params.put("trade_type", "APP");
        // Signed before the sign key is added, so the signature never covers itself.
        params.put("sign", sign(params));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // TreeMap order gives elements sorted by name; each value sits in CDATA, so characters
            // such as < and & go through unescaped.
            xml.append('<').append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append('>');
        }
        xml.append("</xml>");
        try {
            return parseXml(post(xml.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in post or parseXml comes back as an empty map.
            return new HashMap<>();
        }
    }

    private static String post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
        // Connecting and reading each give up after 15 seconds.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // An error status makes getInputStream throw, and unifiedOrder turns that into an
            // empty map.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> parseXml(String xml) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Depth 1 is the root element and depth 2 its children; only text directly inside a child
        // is kept, under the latest start tag's name, so
        // <xml><return_code><![CDATA[SUCCESS]]></return_code></xml> gives return_code=SUCCESS,
        // since next() reports CDATA as TEXT.
        int depth = 0;
        String name = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && depth == 2) {
                // Whitespace between children is seen at depth 1 and dropped; a repeated name
                // keeps its last text.
                result.put(name, parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
        return result;
    }

    /**
     * WeChat Pay signature: the non-empty fields sorted by name, then the merchant key, MD5 in
     * upper case.
     */
    private String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts by key whatever map is passed: {body=b, appid=a} becomes
        // appid=a&body=b&key=K before hashing.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(mParams.getApiKey());
        return MD5Util.encrypt(text.toString()).toUpperCase();
    }

    /**
     * UUID text without its four hyphens: 32 hex characters.
     */
    private static String nonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Adds the app id and merchant id sent in both requests, and the key that sign appends.
     */
    public static class WXPayParams extends PayParams {
        private String appId;
        private String mchId;
        private String apiKey;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMchId() {
            return mchId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public String getApiKey() {
            return apiKey;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }
    }
}
