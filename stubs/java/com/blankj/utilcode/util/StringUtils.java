// Stand-in for utilcode 1.x (com.blankj.utilcode.util): StringUtils.
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** null becomes "". */
    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
