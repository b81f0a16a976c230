/*
 * Keeps the confirm button enabled only while the password field holds at least 6 characters,
 * counted without trimming. It also switches the fill between the main colour and grey. The
 * constructor already disables the button. init() attaches the listener and applies the grey
 * style.
 */
package app.zalletix.view.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 密码输入监听
 */
public class PasswordWatcher implements TextWatcher {

    private EditText pwdCet;
    private Button confirmBtn;

    public PasswordWatcher(EditText pwdCet, Button confirmBtn) {
        this.pwdCet = pwdCet;
        this.confirmBtn = confirmBtn;
        // The button is disabled from construction, even before init() runs. init() disables it
        // again and sets the fill.
        confirmBtn.setEnabled(false);
    }

    public void init(){
        pwdCet.addTextChangedListener(this);
        confirmBtn.setEnabled(false);
        ShapeUtil.getInstance().setRawFull(confirmBtn, DimensUtil.dpToPixels(confirmBtn.getContext(), 3.0F), Color.parseColor("#cccccc"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // No trimming is done, so six spaces pass the length check.
        String password = pwdCet.getText().toString();
        boolean passwordValid = !StringUtils.isEmpty(password) && password.length() >= 6;

        if (passwordValid){
            ShapeUtil.getInstance().setFull(confirmBtn, DimensUtil.dpToPixels(confirmBtn.getContext(), 3.0F), R.color.main_color);
        }
        else {
            ShapeUtil.getInstance().setRawFull(confirmBtn, DimensUtil.dpToPixels(confirmBtn.getContext(), 3.0F), Color.parseColor("#cccccc"));
        }

        // Enabled state and colour come from the same check, so they always match after an edit.
        confirmBtn.setEnabled(passwordValid);
    }
}
