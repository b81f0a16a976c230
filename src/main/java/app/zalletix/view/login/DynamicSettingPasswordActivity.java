/*
 * Lets a user who signed in with a phone verification code set a login password, or skip that
 * step, and then continues into the authorization flow. onCreate reads the phone, area code,
 * verification code and a JSON customer response from the launching intent. Confirm validates the
 * typed password, disables the button and sends the password hashed, together with the
 * verification code. A successful request and the toolbar skip both hand the customer response to
 * TBaoAuthUtil. Leaving through the back key or toolbar navigation first asks for confirmation in
 * a dialog.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:动态登录设置密码
 */

public class DynamicSettingPasswordActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.pwd_cet)
    ClearEditText pwdCet;
    @Bind(R.id.show_password)
    ImageView showPassword;
    @Bind(R.id.blank_password)
    ImageView blankPassword;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Filled once in onCreate from intent extras, then reused by the request and by the
     * authorization callback.
     */
    private String mPhone, mPhoneAreaCode, mVerifyCode;
    private JSONObject mCuastomerResponse;
    /**
     * Shared by the confirm button and the keyboard Go action, so both paths are throttled
     * together.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_dynamic_setting_password;
    }

    @Override
    public void setImmersion() {
        // 设置状态栏黑字体
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        toolbarTitle.setText("设置登录密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutSettingPassword();
            }
        });
        toolbarRightTv.setText("跳过");
        toolbarRightTv.setVisibility(View.VISIBLE);
        pwdCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor still run its default handling after the confirm
                // attempt.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirmSetting();
                }
                return false;
            }
        });
        pwdCet.addTextChangedListener(new PasswordEditUtil(pwdCet, this));
        mPhoneAreaCode = getIntent().getStringExtra("phoneAreaCode");
        mPhone = getIntent().getStringExtra("phone");
        mVerifyCode = getIntent().getStringExtra("verifyCode");
        // With area code 86 and phone 123456 the label reads 手机账号：(86)123456. Without an area code
        // the parentheses are left out.
        if (!StringUtils.isEmpty(mPhoneAreaCode)) {
            phoneTv.setText("手机账号：(" + mPhoneAreaCode + ")" + mPhone);
        } else {
            phoneTv.setText("手机账号：" + mPhone);
        }
        // If the extra is not valid JSON, the stack trace is printed and mCuastomerResponse stays
        // null, and that null is what later reaches loadCustomerInfo.
        try {
            mCuastomerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same leave-confirmation dialog as toolbar navigation.
        // super.onKeyDown is not called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        }
        return false;
    }

    private void showLogoutSettingPassword() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The layout is swapped in only after show(), because the dialog builds its own default
        // content when first shown and would replace a layout set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming finishes the whole activity without saving a password. The dialog
                // itself is not dismissed here.
                DynamicSettingPasswordActivity.this.finish();
            }
        });
    }

    /**
     * The mVerifyCode parameter shadows the field of the same name. The password goes out only as
     * its MD5 hash, while the plain text is kept for the authorization step. Every callback path
     * hides the loading view and re-enables confirmBtn, undoing the disable in onConfirmSetting.
     */
    private void settingPassword(final String pwd, String mVerifyCode) {
        String businessId = Constants.getBusinessId();
        showRequestLoading();
        RequestApi.getInstance().getMobileUpatePwd(mPhone, MD5Util.encrypt(pwd),
                businessId, mVerifyCode, mPhoneAreaCode, new StandardCallback(this, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // Skips all view work once the activity is destroyed, since onDestroy has
                        // already unbound and nulled the views.
                        if (!isDestroyed()) {
                            dismissRequestLoading();
                            showToast("账号密码设置成功");
                            confirmBtn.setEnabled(true);
                            // 进行淘宝免登
                            loadCustomerInfo(mCuastomerResponse, mPhone, pwd);
                        }
                    }

                    @Override
                    public void onError(int statueCode) {
                        if (!isDestroyed()) {
                            dismissRequestLoading();
                            confirmBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // Unlike the status-code overload, this one runs the base error handling
                        // first and then shows the server's message.
                        super.onError(baseAnalysis);
                        if (!isDestroyed()) {
                            showToast(baseAnalysis.msg());
                            dismissRequestLoading();
                            confirmBtn.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 淘宝进行登陆授权
     *
     * @param jo             淘宝授权时需要的参数
     * @param phoneNumber    手机号
     * @param passwordString 密码
     */
    private void loadCustomerInfo(JSONObject jo, final String phoneNumber, final String passwordString) {
        // A failed authorization is ignored, leaving the user on this screen. On success the
        // existence flag is passed to loginMainOrLoginGuiderCode along with 0 and the stored
        // verification code.
        TBaoAuthUtil.loadCustomerInfo(mContext, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int isExistCustomer) {
                TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer,
                        DynamicSettingPasswordActivity.this, 0, mVerifyCode);
            }

            @Override
            public void onFailure() {
            }
        }, " ", jo, phoneNumber, passwordString);
    }

    @OnClick({R.id.show_password, R.id.blank_password, R.id.confirm_btn, R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_password:
                // Changing the input type resets the cursor, so the selection is moved back to the
                // end of the trimmed text. The two eye icons swap so that only the icon for the
                // opposite action shows.
                pwdCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPassword.setVisibility(View.VISIBLE);
                showPassword.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.blank_password:
                pwdCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPassword.setVisibility(View.VISIBLE);
                blankPassword.setVisibility(View.GONE);
                pwdCet.setSelection(pwdCet.getText().toString().trim().length());
                break;
            case R.id.confirm_btn:
                onConfirmSetting();
                break;
            case R.id.toolbar_right_tv:
                MobclickAgent.onEvent(mContext, "loginJumpSettingEvent");
                // 进行淘宝免登
                loadCustomerInfo(mCuastomerResponse, mPhone, "");
                break;
            default:
                break;
        }
    }

    private void onConfirmSetting() {
        // Rapid repeats are ignored. An empty password or one that fails the length check only
        // shows a toast. Otherwise the button is disabled before the request, so the password
        // cannot be resent until a callback re-enables it.
        if (!mFastClickAvoider.isFastClick()) {
            String pwd = pwdCet.getText().toString().trim();
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.showToast(this, "请输入密码");
            } else if (!PasswordEditUtil.verifiedPwdLength(pwd)) {
                ToastUtil.showToast(mContext, "登录密码为6至16位数字或字母");
            } else {
                confirmBtn.setEnabled(false);
                settingPassword(pwd, mVerifyCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same name so the statistics service can pair them.
        StatService.onPageStart(this, "设置登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "设置登录密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views through the generated binder. Any request callback that arrives
        // later sees isDestroyed and leaves the views alone.
        ButterKnife.unbind(this);
    }
}
