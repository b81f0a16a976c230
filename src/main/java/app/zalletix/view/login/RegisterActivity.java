/*
 * Runs a two-step phone registration: step one takes a phone number, a verification code and an
 * optional invite code, and step two takes a password and submits. Taps arrive in onViewClicked,
 * which validates input and calls the presenter. The presenter answers through the
 * LoginContract.View callbacks, which move to the next step, start the code countdown or re-enable
 * buttons. mIsNext records which step is visible and decides what back does. mPhoneAreaCode and
 * mIsInternationPhone are set from the phone's country or the country picker, and choose the
 * length limit and the validation rule for the number.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshCountryAndCodeEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.PhoneUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.KeyBoardUtils;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 注册
 */
public class RegisterActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    /**
     * Intent extra key read in onCreateMvp. A value of 100 makes the submit send the guiderId
     * extra instead of the typed invite code, and after success it goes to the main screen even
     * when the user has no guider.
     */
    public static final String FLAG = "flag";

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
    @Bind(R.id.accept_protocol_iv)
    ImageView acceptProtocolIv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.inviter_tv)
    TextView inviterTv;
    @Bind(R.id.inviter_iv)
    ImageView inviterIv;
    @Bind(R.id.inviter_ll)
    LinearLayout inviterLl;
    @Bind(R.id.guider_code_cet)
    ClearEditText guiderCodeCet;
    @Bind(R.id.guider_code_fl)
    FrameLayout guiderCodeFl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Stays -1 when the extra is absent; only the value 100 is tested in this class.
     */
    private int mFlag = -1;
    /**
     * Taken from the "guiderId" extra, so it is null when the caller passes none; it is sent only
     * when mFlag is 100.
     */
    private String mGuiderCode;
    /**
     * An empty string stands for the +86 case. Any other area code is kept as digits without the
     * plus sign and is sent with both the verify-code and register requests.
     */
    private String mPhoneAreaCode = "";
    /**
     * 是否国际手机号码登录
     */
    private boolean mIsInternationPhone = false;
    /**
     * True while the password step is shown. next sets it, backPreSetting clears it, and both the
     * toolbar and back key branch on it.
     */
    private boolean mIsNext = false;
    /**
     * 同意协议
     */
    private boolean mIsSelected = true;
    /**
     * 展开邀请人信息
     */
    private boolean mIsOpen = false;

    /**
     * Created on the first successful code request and reused afterward; onDestroy cancels it.
     */
    private CountTimer mCountTimer;
    /**
     * One instance is checked by both onConfirm and the verify-code branch of onViewClicked.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    /**
     * The layout must contain every id the binder looks up, or binding fails.
     */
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
        // -1 keeps the normal path when no flag is passed.
        mFlag = getIntent().getIntExtra(FLAG, -1);
        mGuiderCode = getIntent().getStringExtra("guiderId");

        setImmersion();
        toolbarTitle.setText("注册");
        // Mirrors onKeyDown. On the password step it asks before returning to step one; on step
        // one it logs an analytics event and closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyBoard();
                if (mIsNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    finishAnimation();
                }
            }
        });

        initLocation();

        initViews();
    }

    private void initLocation() {
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
            }
        });
    }

    private void initViews() {
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("用户注册协议");
        // The invite-code section appears only when Constants.isBusinessPack() is true.
        if (Constants.isBusinessPack()) {
            inviterLl.setVisibility(View.VISIBLE);
        } else {
            inviterLl.setVisibility(View.GONE);
        }

        // Code type "1" shows the country picker and presets the country from the phone. For any
        // other value the picker is hidden, mPhoneAreaCode stays empty and mIsInternationPhone
        // stays false, so domestic validation applies.
        String codeType = SysHelper.getPhoneAreaCodeType(this);
        if ("1".equals(codeType)) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        // Pressing the keyboard's Go action in the password field submits just like the confirm
        // button.
        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                return false;
            }
        });
        pswCet.addTextChangedListener(new PasswordEditUtil(pswCet, this));
        // Tag 0 means the password is hidden. The psw_iv branch of onViewClicked unboxes this tag,
        // so it must be set before the first tap.
        pswIv.setTag(0);
    }

    /**
     * 根据手机号码判断用户地区
     */
    public void initLocationByTelephony() {
        // Index 0 is the calling code without a plus and index 1 the country name. For example,
        // "86" empties mPhoneAreaCode and caps input at 11 characters, while "44" stores "44",
        // caps input at 20 and switches to international validation.
        String[] PhoneNationcode = PhoneUtil.getPhoneCountry(this, true);
        if ("86".equals(PhoneNationcode[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = PhoneNationcode[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + PhoneNationcode[0]);
        countryNameTv.setText(PhoneNationcode[1]);
    }

    /**
     * 显示是否退出或设置密码dialog
     */
    private void showLogoutSettingPassword() {
        // The custom content is set after show() because AlertDialog builds its own layout the
        // first time it is shown, which would replace content set earlier.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_setting_password);

        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK returns to step one; cancel only closes the dialog and leaves the user on the
                // password step.
                backPreSetting();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 返回上一个布局
     */
    private void backPreSetting() {
        // Clears the password so a later return to step two starts empty.
        mIsNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pswLl.setVisibility(View.GONE);
        pswCet.setText("");
    }

    /**
     * Reached directly when no invite code was typed, or through getGuiderInfoByCodeSuccess once
     * the presenter accepts a typed code.
     */
    private void next() {
        mIsNext = true;
        hideSoftKeyBoard();

        accountLl.setVisibility(View.GONE);
        pswLl.setVisibility(View.VISIBLE);
    }

    /**
     * 当手机号码已经注册，提示信息
     */
    private void showPhoneAlreadyRegister() {
        // The title is built from a lead-in, then the number in highlight colour, then a closing
        // sentence.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView title = (TextView) alertDialog.getWindow().findViewById(R.id.tv_title);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("手机号");

        // With code type "1" and a stored phone code, the number is prefixed with that code in
        // parentheses; for example, code "44" and number "7700" display "(44)7700".
        // onActivityResult stores "" for 86, so domestic numbers show no prefix.
        if ("1".equals(SysHelper.getPhoneAreaCodeType(this)) && !StringUtils.isEmpty(SysHelper.getPhoneCode(this))) {
            spanUtils.append("(" + SysHelper.getPhoneCode(this) + ")" + phoneCet.getText().toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        } else {
            spanUtils.append(phoneCet.getText().toString())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        }

        spanUtils.append("已经是会员账号，您可以直接登录！");
        title.setText(spanUtils.create());
        alertDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, remembers the number and posts a sticky refresh event, so a
                // subscriber that registers later still receives it. It then opens login with the
                // number and fromRegister set to 1.
                finish();
                SysHelper.setRegisterPhone(phoneCet.getText().toString());
                EventBus.getDefault().postSticky(new RefreshCountryAndCodeEvent());

                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", phoneCet.getText().toString());
                intent.putExtra("fromRegister", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Submits from the password step. Checks run in order: fast click, empty trimmed password,
     * length by PasswordEditUtil, blank code. The password is sent as its MD5 hash. With mFlag 100
     * the invite value comes from the intent's mGuiderCode; otherwise it is the invite field text,
     * which may be empty.
     */
    private void onConfirm() {
        if (mFastClickAvoider.isFastClick())
            return;
        String pwd = pswCet.getText().toString().trim();
        String verifyCode = verifyCet.getText().toString();

        if (StringUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (!PasswordEditUtil.verifiedPwdLength(pwd)) {
            showToast("登录密码至少为6至16位");
            return;
        }

        if (StringUtils.isBlank(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        // Disabled before the request so repeated taps cannot resend; getMobileLoginResult
        // re-enables it only on failure.
        confirmBtn.setEnabled(false);
        // The fully qualified name refers to the same Constants class imported above.
        String businessId = app.zalletix.core.Constants.getBusinessId();

        if (mFlag == 100) {
            getPresenter().getMobileLogin(mGuiderCode, phoneCet.getText().toString(),
                    0, MD5Util.encrypt(pwd), businessId, verifyCode, mPhoneAreaCode);
        } else {
            getPresenter().getMobileLogin(guiderCodeCet.getText().toString(), phoneCet.getText().toString(),
                    0, MD5Util.encrypt(pwd), businessId, verifyCode, mPhoneAreaCode);
        }
    }

    /**
     * Lists the same nine ids the binder attaches listeners to; the switch picks the action by
     * view id.
     */
    @OnClick({R.id.choice_country_rl, R.id.verify_btn, R.id.accept_protocol_iv, R.id.protocol_tv, R.id.scan_code_iv
            , R.id.inviter_title_ll, R.id.next_btn, R.id.psw_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.confirm_btn:
                onConfirm();
                break;
            case R.id.choice_country_rl:
                // Request code 0 is handled in onActivityResult, which reads CountryName and
                // AreaCode from the result.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            case R.id.protocol_tv:
                new WebPageHandlePresenter(this).startRegisterIntroductionPage("用户注册协议");
                break;
            case R.id.verify_btn:
                String phoneNum = phoneCet.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号码");
                    return;
                }

                // Only one pattern applies: isMobileNO when domestic, isInternationPhone when
                // international.
                if (!PatternUtil.isMobileNO(phoneNum) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                if (!PatternUtil.isInternationPhone(phoneNum) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                // The fast-click check comes after validation, so invalid input always gets its
                // toast.
                if (mFastClickAvoider.isFastClick())
                    return;
                // The button stays disabled until the countdown takes over, or until
                // getVerifyCodeResult re-enables it on failure.
                verifyBtn.setEnabled(false);
                verifyCet.requestFocus();
                KeyBoardUtils.openKeybord(verifyCet, this);

                getPresenter().getVerifyCode(phoneNum, 0, Constants.getBusinessId(), mPhoneAreaCode);
                break;
            case R.id.accept_protocol_iv:
                // Toggles agreement and greys out the next button while unticked; the next_btn
                // branch refuses to continue while mIsSelected is false.
                if (mIsSelected) {
                    mIsSelected = false;
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose);
                    mIsSelected = true;
                }
                break;
            case R.id.inviter_title_ll:
                // Each tap flips between showing the invite field with a collapse label and hiding
                // it with the original prompt.
                mIsOpen = !mIsOpen;
                if (mIsOpen) {
                    guiderCodeFl.setVisibility(View.VISIBLE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui);
                    inviterTv.setText("收起");

                } else {
                    guiderCodeFl.setVisibility(View.GONE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui1);
                    inviterTv.setText("完善邀请人信息");
                }
                break;
            case R.id.scan_code_iv:
                // Request code 999 matches the scan branch of onActivityResult.
                intent = new Intent(this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "activityTag");
                startActivityForResult(intent, 999);
                break;
            case R.id.next_btn:
                // Step-one checks run in order: non-empty number; exactly 11 characters when
                // domestic or isInternationPhone when international; a non-blank code; an invite
                // code that is empty or exactly 6 characters; and a ticked agreement. For example,
                // the domestic number "12345" fails the length check. A typed invite code waits
                // for the presenter's lookup; without one, next runs at once.
                String phoneNum2 = phoneCet.getText().toString().trim();
                String guideEtText = guiderCodeCet.getText().toString().trim();
                if (phoneNum2.isEmpty()) {
                    showToast("请输入手机号码");
                    return;
                }
                if (phoneNum2.length() != 11 && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                if (!PatternUtil.isInternationPhone(phoneNum2) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                if (StringUtils.isBlank(verifyCet.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }

                if (!StringUtils.isEmpty(guideEtText) && guideEtText.length() != 6) {
                    showToast("邀请码格式错误");
                    return;
                }

                if (mIsSelected == false) {
                    showToast("请勾选用户注册协议");
                    return;
                }

                if (!StringUtils.isEmpty(guideEtText)) {
                    getPresenter().getGuiderInfoByGuiderCode(guideEtText);
                } else {
                    next();
                }
                break;
            case R.id.psw_iv:
                Integer tag = (Integer) view.getTag();
                if (tag == 0) {
                    // Tag 0 switches to visible text and tag 1; any other value restores the
                    // masked password and tag 0.
                    pswCet.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                //移动光标到文本末
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
        }
    }

    @Override
    public void getVisitorInfoResult(BaseAnalysis result) {

    }

    @Override
    public void getVerifyCodeResult(boolean success, BaseAnalysis result) {
        if (success) {
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verifyBtn);
                mCountTimer.setBackgroundColor(false);
            }
            mCountTimer.start();
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        } else {
            verifyBtn.setEnabled(true);
            if (result != null && result.isErrorCodeOne()) {
                showPhoneAlreadyRegister();
            }
        }
    }

    @Override
    public void getMobileLoginResult(boolean success, BaseAnalysis baseAnalysis) {
        if (success) {
            PreferencesUtils.putBooleanPreferences(this, "is_first_visit", true);
            UserBean userBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), UserBean.class);
            userBean.setMobile(phoneCet.getText().toString());
            userBean.setPassword(pswCet.getText().toString());
            Constants.saveUserBean(userBean);
            // The new account holds a new token, so no renewal of an old one is still running.
            RequestApi.getInstance().setIsHasGetNewToken(false);
            showToast("注册成功");

            int guiderId = 0;
            if (userBean != null) {
                guiderId = userBean.getGuiderId();
            }
            if (guiderId == 0 && mFlag != 100) {
                String verifyCode = verifyCet.getText().toString();
                UIHelper.startGuiderCodeActivity(this, verifyCode);
                finishAnimation();
            } else {
                UIHelper.startMainActivity(this);
                finishAnimation();
            }

            // This broadcast is sent after whichever screen was started, on every successful
            // registration.
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        } else {
            confirmBtn.setEnabled(true);
        }

    }

    @Override
    public void getGuiderInfoSuccess(BaseAnalysis result) {
        try {
            StringUtils.setText(guiderCodeCet, result.getStringFromResult("guiderCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGuiderInfoByCodeSuccess() {
        next();
    }

    @Override
    public void getMobileUpatePwd(boolean success) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned "code" extra is parsed. Type 1 puts the code itself into the invite field,
        // type 2 asks the presenter for guider info with the code as its second argument, and an
        // empty code does nothing.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            GuiderCodeAnalyis guiderCodeAnalyis = new GuiderCodeAnalyis();
            String scanResult = data.getStringExtra("code");
            guiderCodeAnalyis.getGuiderCode(scanResult, new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int type, String code) {
                    if (!StringUtils.isEmpty(code)) {
                        if (type == 1) {
                            guiderCodeCet.setText(code);
                        } else if (type == 2) {
                            getPresenter().getGuiderInfoByGuiderId("", code, "", "");
                        }
                    }
                }
            });
        }
        // The country branch checks only that data is present, not the result code. It updates the
        // labels, stores the country and code, and posts a non-sticky refresh event. It then sets
        // the mode: "86" becomes "" with an 11-character limit, and any other code keeps its
        // digits with a 20-character limit.
        if (requestCode == 0 && data != null) {
            String countryName = data.getStringExtra("CountryName");
            String phoneCode = data.getStringExtra("AreaCode");

            countryNameTv.setText(countryName);
            countryCodeTv.setText("+" + phoneCode);

            SysHelper.setCountrys(countryName);
            SysHelper.setCodes(phoneCode);
            EventBus.getDefault().post(new RefreshCountryAndCodeEvent());

            mPhoneAreaCode = phoneCode;
            if ("86".equals(mPhoneAreaCode)) {
                mPhoneAreaCode = "";
                mIsInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                mIsInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            // Stores the normalised value, so showPhoneAlreadyRegister later sees "" for 86.
            SysHelper.setPhoneCode(mPhoneAreaCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mIsNext && keyCode == KeyEvent.KEYCODE_BACK) {
            showLogoutSettingPassword();
        } else {
            if (!mIsNext && keyCode == KeyEvent.KEYCODE_BACK) {
                MobclickAgent.onEvent(this, "loginRegisterBackEvent");
                finishAnimation();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it stops updating verifyBtn after the screen is gone; unbind
        // then clears the bound view fields.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        ButterKnife.unbind(this);
    }
}
