package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public class PatternUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * Numbers of other regions: 5 to 15 digits.
     */
    public static boolean isInternationPhone(String phone) {
        return phone != null && Pattern.matches("^\\d{5,15}$", phone);
    }

    /**
     * True when the text holds only Chinese characters, digits and letters.
     */
    public static boolean filterChineseNumberLetter(String text) {
        return text != null && Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$", text);
    }
}
