/*
 * Splits Alipay's raw result string on ';' and takes the resultStatus and result values out of
 * their '={...}' wrappers; other parts are ignored, and missing ones leave the fields null.
 */
package app.zalletix.sdk.pay;

/**
 * 支付宝同步返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        // For resultStatus={9000} the prefix length is 14 and the brace is at 18, giving 9000; a
        // part without the prefix or the brace gives "".
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
