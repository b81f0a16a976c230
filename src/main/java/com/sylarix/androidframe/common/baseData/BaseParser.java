/*
 * Static number parsers that fall back to a default instead of throwing. parseInt and parseDouble
 * with an explicit default do the work, and the shorter overloads pass 0.
 */
package com.sylarix.androidframe.common.baseData;

/**
 * 把服务端返回的文本转成数字，转换失败时返回默认值
 */
public class BaseParser {

    public static int parseInt(String value) {
        return parseInt(0, value);
    }

    /**
     * "12" and "12.8" both give 12; null or other text gives defaultValue.
     */
    public static int parseInt(int defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Trimming lets " 12 " parse.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                // The fallback truncates toward zero, so "-12.8" gives -12. "1e3" gives 1000, and
                // values beyond the int range saturate at its limits.
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // Decimal text goes through parseDouble, so "12.8" gives 12 and other text gives 0.
            return (long) parseDouble(value);
        }
    }

    public static float parseFloat(String value) {
        // Narrowed from double, so null or bad text gives 0.0f.
        return (float) parseDouble(value);
    }

    public static double parseDouble(String value) {
        return parseDouble(0, value);
    }

    public static double parseDouble(double defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
