/*
 * One null-or-empty check that works for arrays of any element type.
 */
package com.sylarix.androidframe.common.baseData;

/**
 * 数组工具
 */
public class ArrayUtils {

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
