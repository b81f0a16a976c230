/*
 * Keeps the login button enabled only while the trimmed phone text is exactly 11 characters and
 * the password is at least 6. It also switches the button's fill between the main colour and grey.
 * One instance listens to both fields, so an edit in either one checks both again. Call init()
 * once to attach the listener and set the starting disabled, grey state.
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
 * 登录界面的输入框监听
 */
public class LoginWatcher implements TextWatcher {

    private EditText phoneCet;
    private EditText pwdCet;
    private Button confirmBtn;

    public LoginWatcher(EditText phoneCet, EditText pwdCet, Button loginBtn) {
        this.phoneCet = phoneCet;
        this.pwdCet = pwdCet;
        this.confirmBtn = loginBtn;
    }

    /**
     * Until the first edit, the button stays disabled with the same grey fill used for invalid
     * input.
     */
    public void init() {
        phoneCet.addTextChangedListener(this);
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

        // The phone is trimmed but the password is not. For example, "12345 " (five characters and
        // a space) counts as six and passes.
        String phoneNum = phoneCet.getText().toString().trim();
        String password = pwdCet.getText().toString();


        // Only the length is checked, not the characters, so any 11 non-space characters are
        // accepted.
        boolean phoneValid = !phoneNum.isEmpty() && phoneNum.length() == 11;
        boolean passwordValid = !StringUtils.isEmpty(password) && password.length() >= 6;

        if (phoneValid && passwordValid) {
            // setFull gets a colour resource id, while setRawFull gets a parsed colour int. Both
            // use the same 3dp size.
            ShapeUtil.getInstance().setFull(confirmBtn, DimensUtil.dpToPixels(phoneCet.getContext(), 3.0F), R.color.main_color);
        } else {
            ShapeUtil.getInstance().setRawFull(confirmBtn, DimensUtil.dpToPixels(phoneCet.getContext(), 3.0F), Color.parseColor("#cccccc"));
        }

        confirmBtn.setEnabled(phoneValid && passwordValid);
    }
}
