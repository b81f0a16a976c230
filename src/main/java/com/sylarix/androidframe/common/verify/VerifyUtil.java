/*
 * Validates ID card numbers by format, and for the 18-character form also by the weighted
 * checksum.
 */
package com.sylarix.androidframe.common.verify;

/**
 * 身份信息校验
 */
public class VerifyUtil {

    /**
     * Weight of each of the first 17 digits, in order.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 15-digit numbers, or 18-character numbers whose last character matches the checksum.
     */
    public static boolean isIdCardNum(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes the check character; remainder 2 requires X, and a
        // lowercase x is accepted too.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
