/*
 * Input filter that passes each inserted range through EmojiUtils.filterEmoji and swaps in the
 * result whenever that changes it.
 */
package com.sylarix.androidframe.common.text;

import android.text.InputFilter;
import android.text.Spanned;

import com.sylarix.androidframe.utils.text.EmojiUtils;

/**
 * 输入框过滤表情符号
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the newly typed range of source is checked; text already in dest is left untouched.
        String input = source.subSequence(start, end).toString();
        String filtered = EmojiUtils.filterEmoji(input);
        // null keeps the input as typed.
        return filtered.equals(input) ? null : filtered;
    }
}
