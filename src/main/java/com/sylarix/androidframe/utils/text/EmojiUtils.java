/*
 * Removes from text every character that falls in a fixed set of code-point ranges. It tests whole
 * code points, so a surrogate pair is kept or dropped as one character.
 */
package com.sylarix.androidframe.utils.text;

/**
 * 表情符号过滤
 */
public class EmojiUtils {

    /**
     * True for the listed ranges and for three single code points; every other code point is kept.
     */
    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FFFF)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F;
    }

    /**
     * Drops every emoji from the text; null stays null.
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        // The output is never longer than the input, so the input length is an upper bound for the
        // capacity.
        StringBuilder builder = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            // Steps two chars past a supplementary code point, such as one above 0xFFFF stored as
            // a surrogate pair, so its low half is never tested on its own.
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
