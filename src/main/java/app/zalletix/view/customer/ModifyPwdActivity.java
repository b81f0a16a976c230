/*
 * Lets a customer change the login password. The activity validates input and shows results, while
 * ModifyPwdPresenter makes the requests and answers through the ModifyPwdContract.View methods.
 * onCreateMvp reads the area code and mobile number, and initContentView shows the masked number
 * and attaches the click listener. A code request disables the verify button until a result comes
 * back; on success the countdown starts and confirm is enabled. On confirm the new password is
 * sent as an MD5 hash, and the screen then either closes or re-enables the button.
 */
package app.zalletix.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;

public class ModifyPwdActivity
        extends LdyBaseMvpActivity<ModifyPwdContract.View, ModifyPwdPresenter>
        implements
        ModifyPwdContract.View,
        View.OnClickListener
{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_modify_pwd_tv)
    TextView mNotifyTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText mVerifyEt;
    @Bind(R.id.activity_modify_pwd_verify_btn)
    Button mVerifyBtn;
    @Bind(R.id.activity_modify_pwd_next_et)
    ClearEditText mNextPwdEt;
    @Bind(R.id.activity_modify_pwd_input_type_iv)
    ImageView mPwdEyeIv;
    @Bind(R.id.activity_modify_pwd_confirm_btn)
    Button mConfirmBtn;

    private String mPhoneAreaCode = "";

    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    private String mPhone;

    @Override
    protected void onResume() {
        super.onResume();
        // The label must match the one in onPause so the analytics service pairs start and end.
        StatService.onPageStart(mContext,"修改登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext,"修改登录密码");
    }
    @Override
    public void setImmersion(){
        getImmersion().setImmersionDarkFont(mToolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "修改登录密码");

        if(!StringUtils.isEmpty(SysHelper.getPhoneCode(mContext)))
        {
            mPhoneAreaCode = SysHelper.getPhoneCode(mContext);
        }
        else
        {
            mPhoneAreaCode = "";
        }

        // Called before Constants.cust is read; if cust is null, mPhone stays null and
        // initContentView leaves the notice text unchanged.
        Constants.getCustomer();
        if (Constants.cust != null) {
            mPhone = Constants.cust.getMobile();
        }
        initContentView();
    }

    @NonNull
    @Override
    public ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter(mContext);
    }


    private void initContentView()
    {
        mVerifyBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        mConfirmBtn.setEnabled(false);
        // With area-code type 1 and a non-empty area code, the middle four characters are masked,
        // so 12345678 becomes 12****78. A number too short for its branch leaves the text as set
        // in the layout.
        if(SysHelper.getPhoneAreaCodeType(mContext).equals("1"))
        {
            if(!StringUtils.isEmpty(mPhoneAreaCode))
            {
                if(mPhone != null && mPhone.length() >= 6)
                {
                    String phone = mPhone.substring(0, mPhone.length()/2-2) + "****" + mPhone.substring(mPhone.length()/2+2);
                    mNotifyTv.setText("我们会向您的手机号码：" + "(" + mPhoneAreaCode + ")" + phone + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }
            else
            {
                // Needs more than 8 characters, and 12345678901 becomes 123****8901 by keeping the
                // first three and everything from index 7.
                if(mPhone != null && mPhone.length() > 8)
                {
                    String phone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
                    mNotifyTv.setText("我们会向您的手机号码：" + phone + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }
        }
        else
        {
            if(mPhone != null && mPhone.length() > 8)
            {
                String phone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
                mNotifyTv.setText("我们会向您的手机号码：" + phone + "，发送一条验证短信，验证通过后，可修改登录密码。");
            }
        }

        mNextPwdEt.addTextChangedListener(new PasswordEditUtil(mNextPwdEt,mContext));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.activity_modify_pwd_verify_btn: // 获取验证码

                // isFastClick drops rapid repeats; the type 1 and the area code go to the
                // presenter unchanged.
                if (!mFastClickAvoider.isFastClick()) {
                    getVerificationCode(mPhone, 1, mPhoneAreaCode);
                }

                break;
            case R.id.activity_modify_pwd_confirm_btn: // 确认修改密码

                final String verifyCode = mVerifyEt.getText().toString().trim();
                final String nextPwd = mNextPwdEt.getText().toString().trim();

                if (verifyCode.isEmpty())
                {
                    showToast("请输入验证码");
                }
                else if (nextPwd.isEmpty())
                {
                    showToast("请输入新密码");
                }
                else if(!PasswordEditUtil.verifiedPwdLength(nextPwd))
                {
                    showToast("登录密码为6至16位数字或字母或特殊符号");
                }
                else
                {
                    // Disabled before the request so repeated taps send one update; upatePwdError
                    // turns it back on, while success closes the screen.
                    mConfirmBtn.setEnabled(false);
                    updatePassword(mPhone , MD5Util.encrypt(nextPwd) , verifyCode);
                }

                break;
        }
    }

    /**
     * 控制密码是否显示
     *
     * @param view
     */
    public void toggleInputType(View view) {
        // The caller must pass an ImageView because the view is cast before use. The exact
        // text-password type counts as hidden, and anything else is switched to hidden.
        ImageView inputTypeImg = (ImageView) view;
        if (mNextPwdEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {// 密码不可见

            mNextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            inputTypeImg.setImageResource(R.drawable.ic_eyes_on);

        } else {// 密码可见

            mNextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            inputTypeImg.setImageResource(R.drawable.ic_eyes_off);

        }
    }

    // 更新密码

    private void updatePassword(String mobile, String newPwd, String code) {
        getPresenter().getMobileUpatePwd(mobile, newPwd, code ,mPhoneAreaCode);
    }

    @Override
    public void upatePwdFinish() {
        showToast("更改成功");
        finishAnimation();
    }

    @Override
    public void upatePwdError() {
        showToast("更改失败");
        mConfirmBtn.setEnabled(true);
    }

    //获取验证码

    public void getVerificationCode(String mobile, final int type, final String areaCode) {

        // Disabled before the request so only one request is in flight; getVerifyCodeFinish or
        // getVerifyCodeError decides what happens next.
        mVerifyBtn.setEnabled(false);
        getPresenter().getVerificationCode(mobile , type , areaCode);
    }

    @Override
    public void getVerifyCodeFinish(String checkCode) {
        // The countdown starts only once the code has been sent, and confirm is enabled here for
        // the first time.
        CountTimer countTimer = new CountTimer(mVerifyBtn);
        countTimer.start();
        mConfirmBtn.setEnabled(true);
        //设置按钮的颜色
        mConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }

    @Override
    public void getVerifyCodeError() {
        // Only the verify button is restored; confirm keeps whatever state it had.
        mVerifyBtn.setEnabled(true);

    }

}
