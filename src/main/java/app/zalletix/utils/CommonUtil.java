/*
 * Normalises discount strings for display by dropping trailing zeros from a single-digit
 * discount's fractional part.
 */
package app.zalletix.utils;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 通用工具类
 *
 */
public class CommonUtil {
    /**
     * 对折扣进行处理
     * 8.0折 ——>8折
     * 8.00折——>8折
     * 8.10折——>8.1折
     */
    public static String formatDiscount(String discount) {
        // Empty input yields an empty string.
        if (StringUtils.isEmpty(discount)) {
            return "";
        }
        String smallNumber = null;
        // The split is on a literal dot, so "8.50" gives ["8","50"]. An input with more than one
        // dot gives more than two parts, so its fraction is ignored and only the whole digit is
        // returned, as in "8.5.1" becoming "8".
        String[] dc = discount.split("\\.");
        String wholeNumber = dc[0];
        if (dc.length == 2) {
            smallNumber = dc[1];
        }
        //如果整数部分大于1位，则值过大 放弃显示
        if (wholeNumber.length() > 1) {
            return "";
        }
        //当整数部分长度等于1时
        else if (wholeNumber.length() == 1) {
            //当数据中含有小数部分时
            if (smallNumber != null) {
                //当小数部分长度为1时  1到9时正常显示 等于0时 不显示小数点 只显示整数部分
                if (smallNumber.length() == 1 && !smallNumber.endsWith("0")) {
                    return wholeNumber += ("." + smallNumber);
                }
                //当小数部分长度为1时 并且为0时 隐藏小数点 只显示整数部分
                else if (smallNumber.length() == 1 && smallNumber.endsWith("0")) {
                    return wholeNumber;
                }
                //当小数部分为00时 隐藏小数点 只显示整数部分
                else if (smallNumber.length() == 2 && smallNumber.startsWith("0") && smallNumber.endsWith("0")) {
                    return wholeNumber;
                }
                //当小数部分长度为2时 并且以0为结尾时，只取第一位显示
                else if (smallNumber.length() == 2 && !smallNumber.startsWith("0") && smallNumber.endsWith("0")) {
                    // "8.50" keeps only its first fractional digit and becomes "8.5".
                    char[] sns = smallNumber.toCharArray();
                    return wholeNumber += ("." + sns[0]);
                } else {
                    // Other fractions are kept as they are, such as "05", "15" or ones longer than
                    // two digits; "8.15" stays "8.15".
                    return wholeNumber += ("." + smallNumber);
                }
            }
            return wholeNumber;
        } else {
            // This is reached only when the whole part is empty, as with ".5", and it returns null
            // rather than an empty string.
            return null;
        }
    }
}
