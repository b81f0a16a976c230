/*
 * Applies colour, bold, pixel size or click spans to a range of text. The builder-taking methods
 * change and return the given builder, so calls can be chained on one builder. getColoredText
 * reuses a SpannableStringBuilder passed as text instead of copying it, while getColorText always
 * makes a new SpannableString.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 富文本工具：给一段文字的 [start, end) 范围加颜色、粗体、字号或点击
 */
public class SpannableStringUtil {

    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start) {
        // Colours from start to the end of the text.
        return getColoredText(text, color, start, text.length());
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start, int end) {
        // When text is already a SpannableStringBuilder, the caller's object is changed in place
        // and returned.
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range from taking
        // the colour; start and end must lie within the text, or setSpan throws.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, String color, int start) {
        return getColoredText(text, color, start, text.length());
    }

    /**
     * color is a colour text such as "#FF5252".
     */
    public static SpannableStringBuilder getColoredText(CharSequence text, String color, int start, int end) {
        // Color.parseColor throws IllegalArgumentException for colour text it cannot read.
        return getColoredText(text, Color.parseColor(color), start, end);
    }

    /**
     * Unlike getColoredText, always builds a new SpannableString from the text, whose characters
     * cannot be edited afterwards.
     */
    public static SpannableString getColorText(String text, String color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableStringBuilder getBoldText(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * size is in pixels.
     */
    public static SpannableStringBuilder getDifferentSizeText(SpannableStringBuilder builder, int size, int start, int end) {
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The TextView showing the text needs {@link LinkMovementMethod} for the click to fire.
     */
    public static void getClickableText(SpannableStringBuilder builder, ClickableSpan span, int start, int end) {
        // Returns nothing; the span is added to the given builder.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
