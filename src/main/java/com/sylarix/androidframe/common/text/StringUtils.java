package com.sylarix.androidframe.common.text;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串处理工具
 */
public class StringUtils {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or text made only of whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean notBank(String str) {
        return !isBlank(str);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullOrStrToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Null and the text "null" both become "".
     */
    public static String filterNull(String str) {
        return str == null || "null".equals(str) ? "" : str;
    }

    /**
     * Two decimals, e.g. "12.5" gives "12.50". Text that is no number gives "0.00".
     */
    public static String formatPrice(String price) {
        double value;
        try {
            value = Double.parseDouble(price.trim());
        } catch (Exception e) {
            value = 0;
        }
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * Whole amounts lose their decimals (12 gives "12"); others keep two (12.5 gives "12.50").
     */
    public static String formatPrice2(double price) {
        if (price == Math.floor(price) && !Double.isInfinite(price)) {
            return String.valueOf((long) price);
        }
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * Formats a date text (or milliseconds) as yyyy-MM-dd HH:mm.
     */
    public static String format(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Formats a date text (or milliseconds) with the pattern; unparsable text comes back as it is.
     */
    public static String format(String time, String pattern) {
        Date date = parseDate(time, null);
        return date == null ? nullOrStrToEmpty(time) : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Reads time with fromPattern and writes it with toPattern.
     */
    public static String formatStrToStr(String time, String fromPattern, String toPattern) {
        Date date = parseDate(time, fromPattern);
        return date == null ? nullOrStrToEmpty(time) : new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
    }

    private static Date parseDate(String time, String pattern) {
        if (isBlank(time)) {
            return null;
        }
        time = time.trim();
        if (pattern == null && TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        String[] patterns = pattern == null ? DATE_PATTERNS : new String[]{pattern};
        for (String p : patterns) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Distance in metres: below 1000 as "800m", otherwise as kilometres, e.g. "1.5km".
     */
    public static String getDistanceText(String prefix, double distance) {
        String text = distance < 1000 ? (int) distance + "m" : new DecimalFormat("0.#").format(distance / 1000) + "km";
        return nullOrStrToEmpty(prefix) + text;
    }

    /**
     * The text between the first start and the following end; "" when either is missing.
     */
    public static String interceptBetween(String start, String end, String source) {
        if (source == null) {
            return "";
        }
        int from = source.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = source.indexOf(end, from);
        return to < 0 ? "" : source.substring(from, to);
    }

    public static String listToStringWithSplit(List<?> list, String split) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(split);
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * Shows text with every occurrence of colored in the main colour.
     */
    public static void setColoredText(Context context, TextView textView, String text, String colored) {
        SpannableStringBuilder builder = new SpannableStringBuilder(nullOrStrToEmpty(text));
        if (!isEmpty(colored) && text != null) {
            int color = ContextCompat.getColor(context, R.color.main_color);
            for (int i = text.indexOf(colored); i >= 0; i = text.indexOf(colored, i + colored.length())) {
                builder.setSpan(new ForegroundColorSpan(color), i, i + colored.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    /**
     * Null shows as "".
     */
    public static void setText(TextView textView, String text) {
        textView.setText(nullOrStrToEmpty(text));
    }

    public static void setText(TextView textView, String prefix, String text) {
        setText(textView, prefix, text, true);
    }

    /**
     * Shows prefix + text; with showIfEmpty false an empty text hides the view instead.
     */
    public static void setText(TextView textView, String prefix, String text, boolean showIfEmpty) {
        if (isEmpty(text) && !showIfEmpty) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(nullOrStrToEmpty(prefix) + nullOrStrToEmpty(text));
    }

    /**
     * Lets a single-line text scroll when it is too long.
     */
    public static void enableTextMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }
}
