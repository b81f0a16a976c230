/*
 * Lets a customer change the six-digit payment password. It shows a masked copy of the stored
 * mobile number, asks the server to send a verification code, then submits the new password
 * together with that code. initViews fills mPhoneAreaCode and mPhone, which both the masking text
 * and getVerificationCode use later. The confirm button stays disabled until a code request
 * succeeds, is disabled again while an update is in flight, and is re-enabled by the update's
 * error callbacks.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ModifyPayPwdActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.modify_pwd_tv)
    TextView modifyPwdTv;
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    @Bind(R.id.new_pwd_cet)
    ClearEditText newPwdCet;
    @Bind(R.id.input_type_iv)
    ImageView inputTypeIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    private String mPhoneAreaCode = "";

    /**
     * Kept for the activity's lifetime so isFastClick can compare each verify-button press with
     * the one before it.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    private String mPhone;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "修改支付密码");
        initViews();
    }

    private void initViews() {
        // An empty result from SysHelper.getPhoneCode is stored as the empty string, so the later
        // isEmpty check and the code request see the same value.
        if(!StringUtils.isEmpty(SysHelper.getPhoneCode(this)))
        {
            mPhoneAreaCode = SysHelper.getPhoneCode(this);
        }
        else
        {
            mPhoneAreaCode = "";
        }
        // Called before Constants.cust is read; when cust is null, mPhone stays null.
        Constants.getCustomer();
        if (Constants.cust != null) {
            mPhone = Constants.cust.getMobile();
        }
        confirmBtn.setEnabled(false);
        if(SysHelper.getPhoneAreaCodeType(this).equals("1") && !StringUtils.isEmpty(mPhoneAreaCode))
        {
            String phone = mPhone;
            if(!StringUtils.isEmpty(mPhone) && mPhone.length() >=6)
            {
                // Masks four characters around the middle. For 12345678, length/2 is 4, so it
                // keeps substring(0,2) and substring(6), giving 12****78; with at least 6
                // characters both indexes stay in range.
                phone = mPhone.substring(0, mPhone.length()/2-2) + "****" + mPhone.substring(mPhone.length()/2+2);
            }

            modifyPwdTv.setText("我们会向您的手机号码：(" + mPhoneAreaCode + ")" + phone + "，发送一条验证短信，验证通过后，可修改支付密码。");
        }
        else
        {
            String phone = mPhone;
            if(!StringUtils.isEmpty(mPhone) && mPhone.length() >=8)
            {
                // Keeps the first three characters and everything from index 7, so 12345678901
                // becomes 123****8901.
                phone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
            }
            modifyPwdTv.setText("我们会向您的手机号码：" + phone + "，发送一条验证短信，验证通过后，可修改支付密码。");
        }

        newPwdCet.addTextChangedListener(new PasswordEditUtil(newPwdCet,this));
    }

    /**
     * 控制密码是否显示
     *
     */
    public void toggleInputType() {
        ImageView inputTypeImg = inputTypeIv;
        // Only this exact numeric-password type counts as hidden; any other type is switched to
        // hidden on the tap.
        if (newPwdCet.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {// 密码不可见

            newPwdCet.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputTypeImg.setImageResource(R.drawable.ic_eyes_on);

        } else {// 密码可见

            newPwdCet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            inputTypeImg.setImageResource(R.drawable.ic_eyes_off);

        }
    }

    @OnClick({R.id.confirm_btn, R.id.verify_btn, R.id.input_type_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                final String verifyCode = verifyCet.getText().toString().trim();
                final String nextPwd = newPwdCet.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    showToast("请输入验证码");

                } else if (nextPwd.isEmpty()) {
                    showToast("请输入新密码");

                } else if (nextPwd.length() != 6) {
                    showToast("支付密码为6位数字");
                }else {
                    // Disabling the button first means repeated taps send one update; the error
                    // callbacks turn it back on.
                    confirmBtn.setEnabled(false);
                    // The new password is MD5-hashed and then passed through DESUtils.getDES along
                    // with the customer id as a string and 0, so the plain password is not what
                    // gets submitted.
                    updatePassword(DESUtils.getDES(Constants.getCustomerId() + "", MD5Util.encrypt(nextPwd), 0));
                }
                break;
            case R.id.verify_btn:
                // The countdown starts before the fast-click check, so it runs on every tap while
                // the request itself is skipped for fast repeats.
                CountTimer countTimer = new CountTimer(verifyBtn);
                countTimer.start();
                if (!mFastClickAvoider.isFastClick()) {
                    getVerificationCode(mPhone);
                }
                break;
            case R.id.input_type_iv:
                toggleInputType();
                break;
        }
    }

    public void updatePassword(String customerPwd) {
        showRequestLoading();
        RequestApi.getInstance().submitModifyAccountBalancePwd(Constants.getCustomerId(), customerPwd, verifyCet.getText().toString().trim(), new StandardCallback(this, false, false) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                dismissRequestLoading();
                showToast("更改成功");
                finishAnimation();
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                dismissRequestLoading();
                showToast(baseAnalysis.msg());
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onError(int errType) {
                // Only TYPE_VOLLEY_ERROR is handled: it hides the loading indicator, shows the
                // generic error text and re-enables confirm.
                if (errType == TYPE_VOLLEY_ERROR) {
                    dismissRequestLoading();
                    showToast(getErrorToast());
                    confirmBtn.setEnabled(true);
                }
            }
        });
    }

    public void getVerificationCode(String mobile) {
        showRequestLoading();
        RequestApi.getInstance().getModifyAccountBalancePwdVerifyCode(Constants.getCustomerId(), mobile, mPhoneAreaCode, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                dismissRequestLoading();
                // A successful code request is what first enables confirm and switches it to the
                // main-colour background.
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
            }

            @Override
            public void onError(int errType) {
                dismissRequestLoading();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label must match the one in onPause so the analytics service can pair the start and
        // end calls.
        StatService.onPageStart(this,"修改支付密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"修改支付密码");
    }
}
