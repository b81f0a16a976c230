package com.sylarix.androidframe.common.baseData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * A new modifiable list holding the array's items; null gives an empty list.
     */
    public static <T> List<T> fromArray(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Removes every occurrence of item.
     */
    public static <T> void removeIfExist(List<T> list, T item) {
        if (list != null) {
            while (list.remove(item)) {
            }
        }
    }
}
