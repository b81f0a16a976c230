/*
 * TextWatcher that, after each edit, strips from the watched EditText every character outside
 * printable ASCII 0x21 to 0x7E and moves the cursor to the end; it also offers a 6 to 16 length
 * check.
 */
package com.sylarix.androidframe.common.verify;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 密码输入监听：只保留可见的 ASCII 字符（去掉空格、中文和表情）
 */
public class PasswordEditUtil implements TextWatcher {

    private final EditText editText;

    public PasswordEditUtil(EditText editText, Context context) {
        this.editText = editText;
    }

    /**
     * Passwords are 6 to 16 characters.
     */
    public static boolean verifiedPwdLength(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Spaces go too, as 0x20 lies outside the range; e.g. "ab c中" becomes "abc".
        String filtered = text.replaceAll("[^\\x21-\\x7E]", "");
        if (!filtered.equals(text)) {
            // setText runs this watcher again, but the text is now filtered, so the second pass
            // changes nothing and the recursion stops.
            editText.setText(filtered);
            editText.setSelection(filtered.length());
        }
    }
}
