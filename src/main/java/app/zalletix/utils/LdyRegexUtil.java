package app.zalletix.utils;

import java.util.regex.Pattern;

/**
 * 正则相关
 *
 */
public final class LdyRegexUtil {
    private LdyRegexUtil() {
        // Throwing also blocks instances created through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否匹配正则
     *
     * @param regex 正则表达式字符串
     * @param input 要匹配的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    private static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input is always false before any regex runs. Pattern.matches needs the
        // whole input to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 手机号输入有效性判断（1到20位数字）
     *
     * @param mobile 要匹配的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isPhoneInputValid(CharSequence mobile) {
        // Because the whole input must match, the trailing $ changes nothing. "138" passes, while
        // "+86" and 21 digits fail.
        return isMatch("\\d{1,20}$", mobile);
    }

    /**
     * 仅字母和汉字
     *
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isOnlyLetterAndChinese(CharSequence input) {
        return isMatch("^[A-Za-z\\u4E00-\\u9FA5]+$", input);
    }

    /**
     * 仅字母、数字、汉字
     */
    public static boolean isOnlyLetterAndNumberAndChinese(CharSequence input) {
        return isMatch("^[A-Za-z0-9\\u4E00-\\u9FA5]+$", input);
    }

    /**
     * 是否为单个大写字母
     */
    public static boolean isUpperLetter(CharSequence input) {
        // Exactly one character: "A" passes, while "AB" and "a" fail.
        return isMatch("[A-Z]", input);
    }
}
