/*
 * Builds and queues signed form POSTs. request copies the JSON body, encryptToken adds Sign,
 * requestAfterEncrypt wraps the body as one form field, post adds the method and client fields,
 * and send tags and queues the request. The token and secret belong to each instance:
 * setTokenAndSecret sets them, and they are read at signing and posting time, while the queue is
 * static and shared.
 */
package com.sylarix.module.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求客户端：把方法名和请求体以表单 POST 到服务端，应答交给 HttpCallBack。
 * <p/>
 * 表单字段：method 方法名，jsonRequest 请求体(JSON 文本)，appVersion，deviceId，appType=android，
 * 新接口(newApi)时再带 userToken。请求体中的 Sign 是签名：方法名与签名时请求体已有字段
 * (按键名排序的 key=value，以 &amp; 连接)再接上 userSecret 的 MD5(大写十六进制)，
 * 所以 encryptToken 之后才放进去的字段不参与签名。
 * <p/>
 * 所有实例共用一个 Volley 队列，请求以回调所属的 Context(或 Fragment)为 tag，cancleAll 按 tag 取消。
 */
public class RemoteClient {

    private static final String TAG = "RemoteClient";
    private static final String SIGN = "Sign";

    /**
     * Created once, under the class lock, from the application context.
     */
    private static RequestQueue sQueue;

    private final String versionName;
    private final String deviceId;
    private final boolean newApi;
    private String token = "";
    private String secret = "";

    public RemoteClient(Context context, String versionName, String deviceId, boolean newApi) {
        this.versionName = versionName;
        this.deviceId = deviceId;
        this.newApi = newApi;
        synchronized (RemoteClient.class) {
            if (sQueue == null) {
                sQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
    }

    public void setTokenAndSecret(String token, String secret) {
        // A null becomes empty, so signing never appends the text null.
        this.token = token == null ? "" : token;
        this.secret = secret == null ? "" : secret;
    }

    /**
     * 按当前 token/secret 给请求体签名，签名写入请求体的 Sign 字段。
     */
    public void encryptToken(JSONObject jsonRequest, String method) throws JSONException {
        // Each value is read with optString, so nested objects and arrays are signed as their JSON
        // text.
        Map<String, String> fields = new HashMap<>();
        Iterator<String> keys = jsonRequest.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            fields.put(key, jsonRequest.optString(key));
        }
        // Overwrites any earlier Sign. Because sign() skips that key, signing twice with the same
        // token and secret gives the same value.
        jsonRequest.put(SIGN, sign(method, fields));
    }

    /**
     * 表单请求的签名，写入 Sign 字段。
     */
    public void encryptToken(Map<String, String> params, String method) {
        params.put(SIGN, sign(method, params));
    }

    /**
     * 签名后发送；调用者的请求体不变。
     */
    public void request(String url, String method, JSONObject jsonRequest, HttpCallBack callBack) {
        try {
            // A round-trip copy, so Sign is added only to the body that is sent. On JSONException
            // the call only logs, and nothing is sent.
            JSONObject body = new JSONObject(jsonRequest.toString());
            encryptToken(body, method);
            requestAfterEncrypt(url, method, body, callBack);
        } catch (JSONException e) {
            Debug.e(TAG, e);
        }
    }

    /**
     * 请求体已经 encryptToken 过，原样发送。
     */
    public void requestAfterEncrypt(String url, String method, JSONObject jsonRequest, HttpCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonRequest", jsonRequest.toString());
        post(url, method, params, callBack);
    }

    /**
     * 表单字段已经 encryptToken 过，原样作为表单发送(用于图片等大字段)。
     */
    public void postAfterEncrypt(String url, String method, Map<String, String> params, HttpCallBack callBack) {
        // Copied so that the fields post adds do not appear in the caller's map.
        post(url, method, new HashMap<>(params), callBack);
    }

    /**
     * 其他服务(如直播)的请求：请求体各字段直接作为表单发送，不带方法名、token 与签名。
     */
    public void requestOther(String url, JSONObject jsonRequest, HttpCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = jsonRequest.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, jsonRequest.optString(key));
        }
        // The url is also passed as the method, so the callback's method is set to the url.
        send(url, url, params, callBack);
    }

    public void cancleAll(Object tag) {
        // Volley rejects a null tag in cancelAll, which is why the check is here.
        if (tag != null) {
            sQueue.cancelAll(tag);
        }
    }

    private void post(String url, String method, Map<String, String> params, HttpCallBack callBack) {
        // Added after signing, so none of these fields is covered by Sign, and they overwrite any
        // caller fields with the same names.
        params.put("method", method);
        params.put("appVersion", versionName);
        params.put("deviceId", deviceId);
        params.put("appType", "android");
        if (newApi) {
            params.put("userToken", token);
        }
        send(url, method, params, callBack);
    }

    private void send(String url, String method, Map<String, String> params, HttpCallBack callBack) {
        callBack.setMethod(method);
        PostRequestJsonObject request = new PostRequestJsonObject(url, params, callBack);
        request.setShouldCache(false);
        // The context takes priority over the fragment. With neither, the request has no tag, and
        // cancleAll cannot reach it.
        Object tag = callBack.getContext() != null ? callBack.getContext() : callBack.getFragment();
        if (tag != null) {
            request.setTag(tag);
        }
        Debug.d(TAG, "method: " + method + "\nparams: " + params);
        sQueue.add(request);
    }

    private String sign(String method, Map<String, String> fields) {
        StringBuilder sb = new StringBuilder(method);
        // TreeMap orders keys by String comparison, which is case-sensitive. For example, method m
        // with fields b=2 and a=1 and secret s signs the text m&a=1&b=2&s.
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!SIGN.equals(e.getKey())) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        sb.append('&').append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 with %02X gives two uppercase digits per byte and keeps
                // leading zeros, so 16 bytes become 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
