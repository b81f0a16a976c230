/*
 * Volley POST request that sends a string map as form parameters and delivers the reply as a
 * JSONObject. Volley calls getParams to build the body and parseNetworkResponse to decode the
 * bytes. It then passes the parsed object to deliverResponse, which hands it to the same
 * HttpCallBack given to the constructor.
 */
package com.sylarix.module.base;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sylarix.module.common.HttpCallBack;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PostRequestJsonObject extends Request<JSONObject> {
    private Response.Listener<JSONObject> callBack;
    private Map<String, String> params;


    /**
     * callBack serves as both the error and the success listener. The timeout is 50 * 1000 =
     * 50,000 ms, 50 seconds. Volley counts the 1 as one retry, so a request can be sent
     * twice. The 1.0 multiplier keeps the same timeout on the retry.
     */
    public PostRequestJsonObject(String url, Map<String, String> params, HttpCallBack callBack) {
        super(Method.POST, url, callBack);
        this.callBack = callBack;
        this.params = params;
        //设置超时时间
        this.setRetryPolicy(new DefaultRetryPolicy(
                50 * 1000,//超时时间，单位毫秒
                1,//最大尝试次数
                1.0F));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The map is returned as given, and Volley encodes it as the form body.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> response2;
        try {
            // The charset comes from the response headers, and HttpHeaderParser falls back to its
            // default when none is named.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Passing the parsed cache headers lets Volley cache this result.
            response2 = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            //解析错误！
            ParseError parseError = new ParseError(e);
            response2 = Response.error(parseError);
        } catch (JSONException je) {
            ParseError parseError = new ParseError(je);
            response2 = Response.error(parseError);
        }
        return response2;
    }

    @Override
    protected void deliverResponse(JSONObject responseObj) {
        callBack.onResponse(responseObj);
    }
}
