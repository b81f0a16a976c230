package com.sylarix.androidframe.common.text;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * 文本显示处理
 */
public class TextHandleCenter {

    /**
     * Distance in metres, e.g. 800 gives "800m" and 1500 gives "1.5km".
     */
    public static String getDistanceText(double distance) {
        return StringUtils.getDistanceText("", distance);
    }

    public static String getDistanceText(String distance) {
        return getDistanceText(BaseParser.parseDouble(distance));
    }
}
