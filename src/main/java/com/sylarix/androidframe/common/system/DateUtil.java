package com.sylarix.androidframe.common.system;

import com.sylarix.androidframe.common.safe.FastClickAvoider;

/**
 * 时间相关工具
 */
public class DateUtil {

    private static final FastClickAvoider CLICK_AVOIDER = new FastClickAvoider(1000);

    /**
     * True for a click within 1000 ms of the last accepted one, shared by all callers.
     */
    public static boolean isFastClick() {
        return CLICK_AVOIDER.isFastClick();
    }
}
