/*
 * Regroups an EditText's text on each change into blocks of four separated by single spaces, and
 * puts the cursor back after the same character. Only afterTextChanged does any work; its own
 * replace re-enters it, and mFormatting turns that inner call away.
 */
package app.zalletix.presenter.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入：每 4 位数字后自动加空格，如 "6222 0000 1111 2222"
 */
public class BankAccountTextWatcher implements TextWatcher {
    private EditText mEditText;
    private boolean mFormatting;

    public BankAccountTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String text = s.toString();
        int cursor = mEditText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Every character but a space is kept, so letters or symbols get grouped just like
            // digits.
            if (c != ' ') {
                digits.append(c);
                // Counts the kept characters left of the old cursor; for "12345" with the cursor
                // at 5 this gives 5.
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Already grouped text is left alone, so typing inside well-formed text keeps its cursor.
        if (!formatted.toString().equals(text)) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            // The cursor stays after the same digit, past the spaces inserted before it.
            int position = digitsBeforeCursor + Math.max(0, (digitsBeforeCursor - 1) / 4);
            // Example: "12345" with the cursor at 5 gives 5 + (4 / 4) = 6, just after the 5 in
            // "1234 5"; the min keeps the position within the text.
            mEditText.setSelection(Math.min(position, s.length()));
        }
    }
}
