package app.zalletix.sdk.pay;

import android.util.Base64;

/**
 * 支付签名用的 Base64 编解码
 */
public class Base64Helper {

    /**
     * Line breaks and spaces in data are ignored.
     */
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * On one line, without breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
