/*
 * Scales sizes from a 750-pixel-wide design to this screen, using the ratio of screen width to 750
 * for both width and height.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * 把按 750 像素宽的设计稿给出的尺寸换算成本机像素（按屏宽等比缩放）
 */
public class IOSDisplayTransfer {

    private static final int DESIGN_WIDTH = 750;

    public static int caculateWidthFromApple(Context context, int width) {
        // Integer math multiplies first and then divides, dropping the remainder: 100 on a
        // 1080-wide screen gives 108000 / 750 = 144.
        return width * DimensUtil.getDisplayWidth(context) / DESIGN_WIDTH;
    }

    public static int caculateHeightFromApple(Context context, int height) {
        // Height is also scaled by screen width, so shapes keep the design's proportions.
        return height * DimensUtil.getDisplayWidth(context) / DESIGN_WIDTH;
    }
}
