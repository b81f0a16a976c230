/*
 * Wraps one server JSON reply and reads its Code, Message and Result fields once, in the
 * constructor. The status checks compare the stored Code text with the fixed constants. Result is
 * kept as text and parsed again into a JSONObject on each getJsonObjectResult call.
 * getStringFromResult, getIntFromResult and the getTotal fallback all go through that call.
 */
package com.sylarix.module.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标准接口返回的解析：{"Code": 状态码, "Message": 提示, "Result": 业务数据(JSON 文本或对象), "Total": 总数}。
 * <p/>
 * 状态码 "000" 成功，"001" 通用业务错误，"009" token 过期，"010" 账号在别处登录需重新登录，"999" 服务端异常；
 * 其余 "002"~"008" 由各接口自行定义。
 */
public class BaseAnalysis {

    public static final String CODE_SUCCESS = "000";
    public static final String CODE_ERROR_ONE = "001";
    public static final String CODE_TOKEN_OVERDUE = "009";
    public static final String CODE_LOGIN_OUT = "010";
    public static final String CODE_SERVICE_ERROR = "999";

    private JSONObject json;
    private String status;
    private String msg;
    private String result;

    public BaseAnalysis(JSONObject json) {
        // A null reply becomes an empty object, so the reads below leave status null and msg and
        // result as empty text instead of throwing.
        this.json = json == null ? new JSONObject() : json;
        // A missing or JSON-null Code gives a null status, so every isX check and success() return
        // false.
        status = this.json.isNull("Code") ? null : this.json.optString("Code");
        msg = this.json.isNull("Message") ? "" : this.json.optString("Message");
        // optString turns a nested object into its JSON text, which getJsonObjectResult can parse
        // back into an object.
        result = this.json.isNull("Result") ? "" : this.json.optString("Result");
    }

    public JSONObject getJson() {
        return json;
    }

    public String getStatus() {
        return status;
    }

    public String msg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    /**
     * 顶层字段的文本值，没有时为 ""。
     */
    public String getValue(String key) {
        return json.optString(key);
    }

    public boolean success() {
        return CODE_SUCCESS.equals(status);
    }

    public boolean isErrorCodeOne() {
        return CODE_ERROR_ONE.equals(status);
    }

    public boolean isTokenOverdue() {
        return CODE_TOKEN_OVERDUE.equals(status);
    }

    public boolean isLoginOut() {
        return CODE_LOGIN_OUT.equals(status);
    }

    public boolean isServiceError() {
        return CODE_SERVICE_ERROR.equals(status);
    }

    /**
     * Result 不是 JSON 对象时抛出 JSONException。
     */
    public JSONObject getJsonObjectResult() throws JSONException {
        // Each call parses again; a missing Result or a JSON array makes this throw JSONException.
        return new JSONObject(result);
    }

    /**
     * Result 中 key 的文本值，没有时为 ""；Result 不是 JSON 对象时抛出 JSONException。
     */
    public String getStringFromResult(String key) throws JSONException {
        return getJsonObjectResult().optString(key);
    }

    /**
     * Result 中 key 的整数值，没有或不是数字时为 0；Result 不是 JSON 对象时抛出 JSONException。
     */
    public int getIntFromResult(String key) throws JSONException {
        return getJsonObjectResult().optInt(key);
    }

    /**
     * 分页总数：取顶层 "Total"，没有时取 Result 中的 "total"，都没有时为 0。
     */
    public int getTotal() {
        // has() is also true when Total is JSON null; optInt then gives 0 and the Result fallback
        // is skipped.
        if (json.has("Total")) {
            return json.optInt("Total");
        }
        try {
            return getIntFromResult("total");
        } catch (JSONException e) {
            return 0;
        }
    }
}
