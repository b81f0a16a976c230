/*
 * Runs a two-step password reset by phone. The first step shows the phone field, optional country
 * chooser and verification code; the next button switches visibility to the password panel and
 * sets mIsNext. Confirm sends the phone, MD5 of the new password, code and area code to the
 * presenter. A successful update triggers a login with the new password, and a successful login
 * loads customer info and finishes the screen. mPhoneAreaCode and mIsInternationPhone are set from
 * telephony or the chooser's result, and they drive both the input length limit and the phone
 * checks. Back, from either the toolbar or the system, first returns from the password step before
 * finishing.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.RefreshCountryAndCodeEvent;
import app.zalletix.utils.PhoneUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.KeyBoardUtils;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseAnalysis;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter>
        implements LoginContract.View  {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    @Bind(R.id.protocol_ll)
    LinearLayout protocolLl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Empty means the domestic "86" code; any other value is the chosen area code and is sent with
     * the verify, update and login requests.
     */
    private String mPhoneAreaCode = "";
    /**
     * True for a non-86 code, which switches the phone field to a 20-character limit and to the
     * international pattern check.
     */
    private boolean mIsInternationPhone = false;
    /**
     * Created lazily on the first successful code request and reused afterwards; onDestroy cancels
     * it.
     */
    private CountTimer mCountTimer;

    /**
     * True while the password panel is showing; both back paths read it to choose between stepping
     * back and finishing.
     */
    private boolean mIsNext=false;

    /**
     * One instance guards both the confirm path and the verification-code request.
     */
    private FastClickAvoider mFastClickAvoider=new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        // Runs after binding, so toolbar and the other fields are already set when they are used
        // here.
        setImmersion();
        toolbarTitle.setText("找回密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                // Step back from the password panel to the account panel instead of leaving the
                // screen, matching onBackPressed.
                if (mIsNext) {
                    accountLl.setVisibility(View.VISIBLE);
                    pswLl.setVisibility(View.GONE);
                    mIsNext=false;
                } else {
                    finishAnimation();
                }
            }
        });
        initViews();
    }

    private void initViews() {
        // A null extra is passed straight to setText, leaving the phone field empty.
        String telNo=getIntent().getStringExtra("telNo");
        phoneCet.setText(telNo);
        protocolLl.setVisibility(View.GONE);
        // Next is enabled from the start because protocol_ll, which the shared layout shows for
        // registration, is hidden on this screen.
        nextBtn.setClickable(true);
        nextBtn.setEnabled(true);

        // The chooser appears only when the stored type is exactly "1"; for example an empty or
        // "0" value hides it, and the area code then stays empty and domestic.
        String codeType = SysHelper.getPhoneAreaCodeType(this);
        if (!StringUtils.isEmpty(codeType) && codeType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 根据actionId来处理不同的点击事件
                //如果是前往键，则提交
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                // Returning false leaves the IME's default handling in place after confirming.
                return false;
            }
        });
        pswCet.addTextChangedListener(new PasswordEditUtil(pswCet, this));
        // onViewClicked unboxes this tag with tag == 0, so it must be set before psw_iv can be
        // clicked; 0 means hidden and 1 means visible.
        pswIv.setTag(0);
    }

    /**
     * @description 获取所在国家及区号并显示
     */
    private void initLocationByTelephony() {
        String[] phoneCountry = PhoneUtil.getPhoneCountry(this,true);
        // Index 0 is the calling code and index 1 the country name. For example {"44", name}
        // stores "44", marks the number international, allows 20 characters and shows "+44".
        if ("86".equals(phoneCountry[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = phoneCountry[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        countryCodeTv.setText("+" + phoneCountry[0]);
        countryNameTv.setText(phoneCountry[1]);
    }

    private void onConfirm(){
        // The whole validation is skipped on a too-quick repeat; otherwise the checks run in order
        // and the first failing one shows its toast.
        if (!mFastClickAvoider.isFastClick()) {
            String pwd = pswCet.getText().toString().trim();
            if (StringUtils.isBlank(pwd)) {
                showToast("请输入新密码");
            } else if (!PasswordEditUtil.verifiedPwdLength(pwd)) {
                showToast("登录密码为6至16位数字、字母或特殊字符");
            } else if (StringUtils.isBlank(verifyCet.getText().toString())) {
                showToast("请输入验证码");
            } else {
                // Disabled until a result arrives; getMobileUpatePwd or getMobileLoginResult
                // re-enable it on failure.
                confirmBtn.setEnabled(false);
                // Only the MD5 of the trimmed password is sent. The area code is empty for
                // domestic numbers.
                getPresenter().getMobileUpatePwd(phoneCet.getText().toString(),
                        MD5Util.encrypt(pwd),
                        Constants.getBusinessId(),
                        verifyCet.getText().toString(),
                        mPhoneAreaCode);
            }
        }
    }
    @OnClick({R.id.confirm_btn, R.id.choice_country_rl, R.id.verify_btn, R.id.next_btn, R.id.psw_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                onConfirm();
                break;
            case R.id.choice_country_rl:
                // Request code 0 is the one onActivityResult handles.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            case R.id.verify_btn:
                String phoneNum = phoneCet.getText().toString().trim();
                if (StringUtils.isBlank(phoneNum)) {
                    showToast("请输入手机号码");
                } else if (PatternUtil.isMobileNO(phoneNum) || mIsInternationPhone) {
                    if (!PatternUtil.isInternationPhone(phoneNum) && mIsInternationPhone) {
                        showToast("手机号码不正确");
                    } else if(!mFastClickAvoider.isFastClick()){
                        verifyBtn.setEnabled(false);
                        verifyCet.requestFocus();
                        KeyBoardUtils.openKeybord(verifyCet, this);
                        getPresenter().getVerifyCode(phoneNum, 1, Constants.getBusinessId(), mPhoneAreaCode);
                    }
                } else {
                    showToast("手机号码不正确");
                }
                break;
            case R.id.next_btn:
                String phoneNum2 = phoneCet.getText().toString().trim();
                if(StringUtils.isEmpty(phoneNum2)){
                    showToast("请输入手机号码");
                } else if (phoneNum2.length() == 11 || mIsInternationPhone) {
                    if (!PatternUtil.isInternationPhone(phoneNum2) && mIsInternationPhone) {
                        showToast("手机号码不正确");
                    } else if(StringUtils.isEmpty(verifyCet.getText().toString())){
                        showToast("请输入验证码");
                    } else{
                        // Sets the flag before swapping panels so that a back press now returns to
                        // the phone step.
                        mIsNext=true;
                        hideSoftKeyBoard();
                        accountLl.setVisibility(View.GONE);
                        pswLl.setVisibility(View.VISIBLE);
                        confirmBtn.setText("完成");
                    }
                    } else {
                        showToast("手机号码不正确");
                    }
                    break;
                case R.id.psw_iv:
                    // Flips between 0 and 1 on each tap, changing the input type and icon together
                    // so they stay in step.
                    Integer tag = (Integer) view.getTag();
                    if (tag == 0) {
                        pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);    // 密码明文显示
                        view.setTag(1);
                        ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                    } else {
                        pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);        // 密码不可见
                        view.setTag(0);
                        ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                    }
                    // Changing the input type resets the cursor, so it is moved back to the end of
                    // the trimmed text.
                    pswCet.setSelection(pswCet.getText().toString().trim().length());
                    break;
            }
        }

        @Override
        public void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 0 from the country chooser is handled, and only when data is
            // present; resultCode is not checked.
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        String countryName = data.getStringExtra("CountryName");
                        String phoneCode = data.getStringExtra("AreaCode");
                        countryNameTv.setText(countryName);
                        countryCodeTv.setText("+" + phoneCode);
                        SysHelper.setCountrys(countryName);
                        SysHelper.setCodes(phoneCode);
                        EventBus.getDefault().post(new RefreshCountryAndCodeEvent());
                        mPhoneAreaCode = phoneCode;
                        // "86" is stored as an empty area code, matching initLocationByTelephony,
                        // so domestic requests carry no code and the field is capped at 11
                        // characters.
                        if (mPhoneAreaCode.equals("86")) {
                            mPhoneAreaCode = "";
                            mIsInternationPhone = false;
                            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        } else {
                            mIsInternationPhone = true;
                            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }
                        // The normalized value is saved, so "86" is stored as empty. The country
                        // name and raw code above are saved before normalizing, and the event
                        // tells other screens to refresh.
                        SysHelper.setPhoneCode(mPhoneAreaCode);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void getVisitorInfoResult (BaseAnalysis analysis){

        }

        @Override
        public void getVerifyCodeResult ( boolean success, BaseAnalysis analysis){
            if (success) {
                // Reusing one timer means a repeat success restarts the same countdown on
                // verifyBtn instead of creating another.
                if (mCountTimer == null) {
                    mCountTimer = new CountTimer(verifyBtn);
                    mCountTimer.setBackgroundColor(false);
                }
                mCountTimer.start();
                // Only restyles next; it was already enabled in initViews.
                nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            } else {
                verifyBtn.setEnabled(true);
            }
        }

        @Override
        public void getMobileLoginResult ( boolean success, BaseAnalysis baseAnalysis){
            if (success) {
                String phone = phoneCet.getText().toString().trim();
                String pwd = pswCet.getText().toString().trim();
                // The callback picks the next screen from isExistCustomer, passing the
                // verification code. The toast and finish below run right after this call is made,
                // without waiting for the callback.
                TBaoAuthUtil.loadCustomerInfo(this, new TBaoAuthUtil.TAuthCallBack() {
                    @Override
                    public void onSucess ( int isExistCustomer){
                        TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, ForgetPwdActivity.this, 0, verifyCet.getText().toString());
                    }

                    @Override
                    public void onFailure () {
                    }
                }, " ", baseAnalysis.getJson(), phone, pwd);
                showToast("更改成功");
                finishAnimation();
            } else {
                // Lets the user retry confirm after a failed login with the new password.
                confirmBtn.setEnabled(true);
            }
        }

        @Override
        public void getGuiderInfoByCodeSuccess () {

        }

        @Override
        public void getMobileUpatePwd ( boolean success){
            if (success) {
                String phone = phoneCet.getText().toString().trim();
                // Trimmed values are re-read from the fields; they must match what onConfirm sent,
                // because the password panel is still showing.
                String pwd = pswCet.getText().toString().trim();
                //密码修改成功后用新密码登录
                getPresenter().getMobileLogin("", phone, 1, MD5Util.encrypt(pwd), Constants.getBusinessId(), verifyCet.getText().toString(), mPhoneAreaCode);
            } else {
                confirmBtn.setEnabled(true);
            }
        }

        @Override
        public void getGuiderInfoSuccess (BaseAnalysis analysis){

        }

        @Override
        public void onBackPressed () {
            // Same step-back rule as the toolbar navigation, except it does not hide the keyboard
            // first.
            if (mIsNext) {
                accountLl.setVisibility(View.VISIBLE);
                pswLl.setVisibility(View.GONE);
                mIsNext=false;
            } else {
                finishAnimation();
            }
        }

        @Override
        protected void onResume () {
            super.onResume();
            // The page name here must match the one passed to onPageEnd in onPause so that the
            // start and end pair up.
            StatService.onPageStart(this, "找回密码");
        }

        @Override
        protected void onPause () {
            super.onPause();
            StatService.onPageEnd(this, "找回密码");
        }

        @Override
        protected void onDestroy () {
            super.onDestroy();
            // Cancelling stops the countdown from updating verifyBtn after the activity is gone.
            if (mCountTimer != null) {
                mCountTimer.cancel();
                mCountTimer = null;
            }
            // Unbinding after super.onDestroy nulls every bound field, so nothing that runs later
            // may touch the views.
            ButterKnife.unbind(this);
        }
    }
