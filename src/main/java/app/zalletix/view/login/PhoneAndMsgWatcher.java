/*
 * Keeps the next button enabled only while the trimmed phone text is exactly 11 characters and the
 * trimmed verification code is exactly 6. It also switches the fill between the main colour and
 * grey. A single instance watches both fields and checks both on every edit. Call init() to attach
 * the listener and show the disabled grey state.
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
 * 手机号与验证码输入监听
 */
public class PhoneAndMsgWatcher implements TextWatcher {

    private EditText phoneCet;
    private EditText verifyCet;
    private Button nextBtn;

    public PhoneAndMsgWatcher(EditText phoneCet, EditText verifyCet, Button nextBtn) {
        this.phoneCet = phoneCet;
        this.verifyCet = verifyCet;
        this.nextBtn = nextBtn;
    }

    public void init() {
        phoneCet.addTextChangedListener(this);
        verifyCet.addTextChangedListener(this);
        // Until the user types, the button stays disabled in grey.
        nextBtn.setEnabled(false);
        ShapeUtil.getInstance().setRawFull(nextBtn, DimensUtil.dpToPixels(nextBtn.getContext(), 3.0F), Color.parseColor("#cccccc"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String phoneNum = phoneCet.getText().toString().trim();
        // Both values are trimmed before checking. For example, "123456 " becomes six characters
        // and passes, while "1234567" fails.
        String verify = verifyCet.getText().toString().trim();

        boolean phoneValid = !phoneNum.isEmpty() && phoneNum.length() == 11;
        boolean verifyValid = !StringUtils.isEmpty(verify) && verify.length() == 6;

        if (phoneValid && verifyValid) {
            ShapeUtil.getInstance().setFull(nextBtn, DimensUtil.dpToPixels(phoneCet.getContext(), 3.0F), R.color.main_color);
        } else {
            ShapeUtil.getInstance().setRawFull(nextBtn, DimensUtil.dpToPixels(phoneCet.getContext(), 3.0F), Color.parseColor("#cccccc"));
        }

        // A code longer than six characters disables the button again.
        nextBtn.setEnabled(phoneValid && verifyValid);
    }
}
