/*
 * Styles a TextView as a rounded badge in the main color, with a height that follows the text
 * size.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * 数字角标的背景：一位数为圆形，多位数为两端半圆的长条，底色为主题色
 */
public class NumTextViewBgHandler {

    private final TextView textView;
    private final Context context;

    public NumTextViewBgHandler(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    /**
     * Sizes the badge for num: textSizeSp is the text size, paddingDp the side padding of
     * several-digit badges.
     */
    public void handleBackgroundView(String num, int textSizeSp, int paddingDp) {
        textView.setTextSize(textSizeSp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.main_color));
        // getTextSize is in pixels, so 10sp at density 2 gives 20px and a diameter of 30px. A
        // corner radius of half the height makes a single digit a circle, and setMinWidth keeps
        // the badge at least that wide. Side padding, used only for more than one character,
        // stretches longer numbers into a pill.
        int diameter = (int) (textView.getTextSize() * 1.5f);
        int padding = num == null || num.length() <= 1 ? 0 : DimensUtil.dpToPixels(context, paddingDp);
        background.setCornerRadius(diameter / 2f);
        textView.setPadding(padding, 0, padding, 0);
        textView.setMinWidth(diameter);
        textView.setHeight(diameter);
        textView.setBackground(background);
    }
}
