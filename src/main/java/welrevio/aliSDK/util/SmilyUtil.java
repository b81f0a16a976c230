/*
 * Wraps chat text in a SpannableString and gives each emoji code point an absolute size in dp; the
 * constructor keeps nothing.
 */
package welrevio.aliSDK.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 聊天表情：把文本中的表情字符放大显示。
 */
public class SmilyUtil {

    public SmilyUtil(Context context) {
    }

    /**
     * @param size 表情的大小(dp)
     * @return 内容为 null 时返回 null
     */
    public SpannableString getSpannableString(String content, Context context, int size) {
        if (content == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(content);
        int i = 0;
        // Walks by code point rather than char, so U+1F600, stored as two chars, gets one span
        // covering both (end = i + 2).
        while (i < content.length()) {
            int codePoint = content.codePointAt(i);
            int end = i + Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                // The true flag makes size a dp value, so 20 means 20dp on any screen density.
                spannable.setSpan(new AbsoluteSizeSpan(size, true), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return spannable;
    }

    /**
     * Two ranges only, 0x1F300–0x1FAFF and 0x2600–0x27BF; any other code point, such as a digit or
     * CJK text, keeps its normal size.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F300 && codePoint <= 0x1FAFF
                || codePoint >= 0x2600 && codePoint <= 0x27BF;
    }
}
