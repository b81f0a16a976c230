/*
 * Runs the login screen that uses a phone number and a verification code. onCreateMvp sets up the
 * status bar and keyboard behaviour, registers for EventBus events and a close broadcast, sets the
 * default area to mainland China with code 86, and asks the presenter for visitor settings. The
 * answer goes to getVisitorInfoResult, which shows or hides the tourist entry and sets the
 * protocol title. Requesting a code and logging in both check the phone number against the
 * domestic or the international pattern, chosen by mIsInternationPhone. The presenter reports back
 * through getVerifyCodeResult, which starts the countdown, and getMobileLoginResult, which either
 * goes to password setup or loads the customer. mPhoneAreaCode and mIsInternationPhone are set
 * from device telephony, from the country picker result and from the refresh event.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.CloseProcressEvent;
import app.zalletix.model.event.RefreshCountryAndCodeEvent;
import app.zalletix.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.PhoneUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.barlibrary.OnKeyboardListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.KeyBoardUtils;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 手机号动态密码登录页
 */

public class LoginActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, CountTimer.OnBacllkCountTimer {
    public String TAG = LoginActivity.class.getSimpleName();
    @Bind(R.id.tourist_tv)
    TextView touristTv;
    @Bind(R.id.tourist_line_view)
    View touristLineTv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_county_rl)
    RelativeLayout choiceCountyRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView verificationTv;
    @Bind(R.id.login_root)
    View loginRoot;
    /**
     * Created on the first successful code request and reused after that; it is cancelled and
     * cleared in onDestroy.
     */
    private CountTimer mCountTimer;
    /**
     * Read from the "flag" extra; a value of 1 together with a non-empty "msg" extra shows the
     * tips dialog.
     */
    private int mFlag;
    private AlertDialog mLogoutTipsdialog;
    /**
     * Empty for code 86, otherwise the chosen numeric area code; it is passed to both the
     * verify-code and the login requests.
     */
    private String mPhoneAreaCode = "";
    /**
     * Selects which phone pattern validates the input and the length limit on the phone field: 11
     * characters when false, 20 when true.
     */
    private boolean mIsInternationPhone = false;
    /**
     * A single instance shared by the login, verify-code, register and account-switch click paths.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login_new;
    }
    
    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }
    
    @Override
    public void setImmersion() {
        getImmersion().statusBarColor2(R.color.background_color, true);
        getImmersion().keyboardEnable();
        // loginRoot is hidden while the soft keyboard is up and shown again when the keyboard
        // closes.
        getImmersion().keyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            loginRoot.setVisibility(View.GONE);
                        } else {
                            loginRoot.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    
    @Override
    protected void onCreateMvp() {
        setImmersion();
        
        // Required for onEvent to receive RefreshCountryAndCodeEvent; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        
        // A broadcast with this action makes onReceiveBroadCast finish the screen.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        // These stored defaults are what onEvent reads back if no other country is chosen.
        SysHelper.setCountrys("中国大陆");
        SysHelper.setCodes("86");
        
        // setFlags replaces all paint flags, so antialiasing has to be turned on again on the next
        // line.
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("《用户注册协议》");
        
        mFlag = getIntent().getIntExtra("flag", 0);
        String msg = getIntent().getStringExtra("msg");
        if (mFlag == 1 && !StringUtils.isEmpty(msg)) {
            // The button listener dismisses the dialog through the field, which is assigned before
            // the dialog can be shown or clicked.
            mLogoutTipsdialog = new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mLogoutTipsdialog.dismiss();
                }
            }).setMessage(msg).create();
            mLogoutTipsdialog.show();
        }
        
        verificationCodeCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action on the code field starts a login; returning false lets the default
                // editor handling go on as well.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        
        // Pre-fills the phone field when a "mobile" extra is passed in.
        String mobileNum = getIntent().getStringExtra("mobile");
        if (!StringUtils.isEmpty(mobileNum)) {
            phoneCet.setText(mobileNum);
        }
        String codeType = SysHelper.getPhoneAreaCodeType(this);//	表示是否显示区号选择（0：不显示，1：显示）
        
        // Only a parsed value of 1 shows the area picker and reads the device country; otherwise
        // the fields keep their defaults of an empty area code and domestic validation.
        if (BaseParser.parseInt(codeType) == 1) {
            choiceCountyRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountyRl.setVisibility(View.GONE);
        }
        // The answer arrives in getVisitorInfoResult.
        getPresenter().getVisitorInfoByVersion(Constants.getRawAppVersion(), Constants.getBusinessId());
    }
    
    /**
     * 根据手机信息对国际区号电话号码进行设置
     */
    public void initLocationByTelephony() {
        // Index 0 holds the area code and index 1 the country name. For example "86" clears the
        // area code and limits input to 11 characters, while "44" keeps "44" as the area code and
        // allows 20.
        String[] phoneCountry = PhoneUtil.getPhoneCountry(this, false);
        if ("86".equals(phoneCountry[0])) {
            //国内
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            //国外
            mPhoneAreaCode = phoneCountry[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // Both cases display the code with a "+" prefix, for example "+86".
        countryCodeTv.setText("+" + phoneCountry[0]);
        countryNameTv.setText(phoneCountry[1]);
        
    }
    
    private void login() {
        // The whole attempt is skipped when the avoider reports a fast click.
        if (!mFastClickAvoider.isFastClick()) {
            String phone = phoneCet.getText().toString().trim();//店铺手机号／游客手机号
            String verifyCode = verificationCodeCet.getText().toString().trim();//验证码
            // Checks run in order: blank phone, then the pattern for the current mode, then a
            // blank code. The first failure shows a toast and stops. For example, in international
            // mode "12345" is checked only against isInternationPhone.
            if (StringUtils.isBlank(phone)) {
                showToast("请输入手机号码");
                return;
            } else if (!(PatternUtil.isMobileNO(phone))&&!mIsInternationPhone) {
                showToast("手机号码不正确");
                return;
            } else if (!(PatternUtil.isInternationPhone(phone))&&mIsInternationPhone) {
                showToast("手机号码不正确");
                return;
            } else if (StringUtils.isBlank(verifyCode)) {
                showToast("请输入验证码");
                return;
            }
            // The literal 2 is the same value passed to getVerifyCode and
            // loginMainOrLoginGuiderCode; mPhoneAreaCode is empty for domestic numbers.
            getPresenter().getMobileLogin("", phone, 2, "", Constants.getBusinessId(), verifyCode, mPhoneAreaCode);
        }
    }
    
    /**
     * 获取用户信息
     *
     * @param response
     */
    private void loadCustomerInfo(final JSONObject response) {
        // Values are read again from the fields when the login response arrives, not taken from
        // the request.
        final String verifyCode = verificationCodeCet.getText().toString().trim();
        final String phoneNum = phoneCet.getText().toString().trim();
        TBaoAuthUtil.loadCustomerInfo(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(final int isExistCustomer) {
                ConstantsInfoModelWork constantsInfoModelWork = new ConstantsInfoModelWork();
                // Success and failure of the tab info both go on to the same navigation, so a
                // failed tab request does not block the login.
                constantsInfoModelWork.getConstantsJustTabInfo(LoginActivity.this, new ConstantsInfoModelWork.GetTabInfoCallBack() {
                    @Override
                    public void getTabInfoCallBack() {
                        TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, LoginActivity.this,
                                2, verifyCode);
                    }
                    
                    @Override
                    public void getTabInfoFailCallBack() {
                        TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, LoginActivity.this,
                                2, verifyCode);
                    }
                });
            }
            
            @Override
            public void onFailure() {
                // Makes the login button usable again when the customer load fails.
                loginBtn.setEnabled(true);
            }
        }, " ", response, phoneNum, verifyCode);
         
    }
    
    @OnClick({R.id.login_btn, R.id.protocol_tv, R.id.choice_county_rl, R.id.verification_tv, R.id.tourist_tv, R.id.register_tv, R.id.dynamic_login_tv})
    public void onViewClicked(View view) {
        // Receives the clicks from every listener wired in the view binder, dispatched by view id.
        switch (view.getId()) {
            case R.id.dynamic_login_tv:
                //跳转到账号密码登录界面，带入手机号码
                if (mFastClickAvoider.isFastClick()) {
                    return;
                } else {
                    MobclickAgent.onEvent(this, "loginAccountEvent");
                    Intent intent2 = new Intent(this, LoginByAccountsActivity.class);
                    // Passes the trimmed phone number under the key "mobeil".
                    intent2.putExtra("mobeil", phoneCet.getText().toString().trim());
                    startActivity(intent2);
                }
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.protocol_tv://跳转到用户注册协议
                new WebPageHandlePresenter(this).startRegisterIntroductionPage("用户注册协议");
                break;
            case R.id.choice_county_rl:
                Intent countrysIntent = new Intent(this, ChoiceCountryActivity.class);
                // Request code 0 is handled in onActivityResult.
                startActivityForResult(countrysIntent, 0);
                break;
            case R.id.verification_tv:
                //获取验证码
                String phoneNum = phoneCet.getText().toString().trim();
                if (StringUtils.isBlank(phoneNum)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!(PatternUtil.isMobileNO(phoneNum))&&!mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }else if (!(PatternUtil.isInternationPhone(phoneNum))&&mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!mFastClickAvoider.isFastClick()) {
                    // Stays disabled until getVerifyCodeResult re-enables it on failure or
                    // endTimerTvColor runs when the countdown ends.
                    verificationTv.setEnabled(false);
                    verificationCodeCet.requestFocus();
                    KeyBoardUtils.openKeybord(verificationCodeCet, this);
                    getPresenter().getVerifyCode(phoneNum, 2, Constants.getBusinessId(), mPhoneAreaCode);
                }
                break;
            case R.id.tourist_tv:
                Intent intent = new Intent(this, ScannerCameraActivity.class);
                intent.putExtra("activityTag", "login");
                startActivity(intent);
                break;
            case R.id.register_tv://免费注册
                if (!mFastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginRegisterEvent");

                    Intent it = new Intent(this, RegisterActivity.class);
                    startActivity(it);
                }
                break;
        }
    }
    
    @Override
    public void getVisitorInfoResult(BaseAnalysis analysis) {
        // The default of 0 keeps the tourist entry hidden when analysis is null or parsing fails.
        int isOpenStoreScanCode = 0;
        if (analysis != null) {
            try {
                // If this throws, protocolTitle is not read and the default title stays.
                isOpenStoreScanCode = analysis.getIntFromResult("isOpenStoreScanCode");
                String protocolTitle = analysis.getStringFromResult("protocolTitle");
                if (!StringUtils.isEmpty(protocolTitle)) {
                    protocolTv.setText("《" + protocolTitle + "》");
                    SysHelper.setProtocolTitle(protocolTitle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isOpenStoreScanCode == 1) {
            touristTv.setVisibility(View.VISIBLE);
            touristLineTv.setVisibility(View.VISIBLE);
            // When the tourist entry is shown, registerTv gets a 100dp bottom margin; the cast
            // relies on its parent being a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) registerTv.getLayoutParams();
            lp.setMargins(0, 0, 0, DensityUtil.dp2px(100f));
            registerTv.setLayoutParams(lp);
        } else {
            touristTv.setVisibility(View.GONE);
            touristLineTv.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void getGuiderInfoSuccess(BaseAnalysis analysis) {
    }
    
    @Override
    public void getGuiderInfoByCodeSuccess() {
    
    }
    
    @Override
    public void getVerifyCodeResult(boolean success, BaseAnalysis analysis) {
        if (success) {
            // The timer is bound to verificationTv once and restarted on each successful request.
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setBackgroundColor(false);
                mCountTimer.setBacllkCountTimer(this);
            }
            mCountTimer.start();
        } else {
            verificationTv.setEnabled(true);//获取失败,立刻启动验证码按钮
        }
        // The login button is re-enabled on both outcomes.
        loginBtn.setEnabled(true);//初始化登录按钮
        
    }
    
    @Override
    public void getMobileUpatePwd(boolean success) {
    
    }
    
    //未设置密码时跳转到设置密码页面，额外传参手机号码、区域号码、验证码
    // 已设置密码时获取用户信息, 失败设置登录按钮可点击
    @Override
    public void getMobileLoginResult(boolean success, BaseAnalysis baseAnalysis) {
        if (success) {
            
            // A missing key leaves this at 0, which sends the user to password setup.
            int isSettingPassword = 0;//是否设置密码（1：是，0：否）
            JSONObject result = null;
            try {
                result = new JSONObject(baseAnalysis.getJson().getString("Result"));
                // Guards getInt, which throws a JSONException when the key is absent.
                if (result.toString().contains("isSettingPassword")) {//isSettingPassword标识是否设置密码(1：是 0：否)
                    isSettingPassword = result.getInt("isSettingPassword");
                }
                if (isSettingPassword == 0) {
                    //跳转到设置密码界面
                    hideSoftKeyBoard();
                    String verifyCode = verificationCodeCet.getText().toString().trim();
                    String phoneNum = phoneCet.getText().toString().trim();
                    // Hands the raw response, phone, area code and code to the password-setup
                    // screen.
                    UIHelper.goSettingPassword(this, baseAnalysis.getJson(),phoneNum,mPhoneAreaCode,verifyCode);
                }else {
                    // With a password already set, login goes on through loadCustomerInfo.
                    loadCustomerInfo(baseAnalysis.getJson());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loginBtn.setEnabled(true);
        }
    }
    


    @Override
    public void startTimerTvColor() {
        // CountTimer callback: dims the button text while the countdown runs.
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }
    
    @Override
    public void endTimerTvColor() {
        // CountTimer callback: re-enables the button and restores its colour when the countdown
        // finishes.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCountryAndCodeEvent event) {//账号动态登录界面接收事件，
        // Copies the shared values into this screen's phone field and country display.
        if (!StringUtils.isEmpty(SysHelper.getRegisterPhone(this))) {
            phoneCet.setText(SysHelper.getRegisterPhone(this));
        }
        // The mode is updated only when both the country and the code are non-empty; code "86"
        // maps to domestic mode with an empty area code.
        if (!StringUtils.isEmpty(SysHelper.getCountrys(this)) && !StringUtils.isEmpty(SysHelper.getCodes(this))) {
            countryNameTv.setText(SysHelper.getCountrys(this));
            countryCodeTv.setText("+" + SysHelper.getCodes(this));
            if (SysHelper.getCodes(this).equals("86")) {
                mPhoneAreaCode = "";
                mIsInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }else {
                mPhoneAreaCode = SysHelper.getCodes(this);
                mIsInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }

        }
       
    }
    
    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(action)) {
            finish();
        }
    }
    
    
    @Override
    public void onBackPressed() {
        // Posts CloseProcressEvent after finishing so that subscribers can close as well.
        finish();//结束当前activity
        EventBus.getDefault().post(new CloseProcressEvent());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        if (mLogoutTipsdialog != null) {
            if (mLogoutTipsdialog.isShowing()) {
                mLogoutTipsdialog.dismiss();
            }
            mLogoutTipsdialog = null;
        }
        if (mCountTimer != null) {
            //取消计时,避免内存泄露  建议在Destroy中进行
            mCountTimer.cancel();
            mCountTimer = null;
        }
        // Unregisters after super.onDestroy, then unbind clears the bound fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and exits the whole app. False is returned for every
        // key, and super.onKeyDown is not called.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            AppUtils.exitApp();
        }
        return false;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //0表示选择手机区号
            case 0:
                // Null data, as when the picker is closed without a choice, leaves the current
                // selection unchanged.
                if (data != null) {
                    String countryName = data.getStringExtra("CountryName");
                    String phoneCode = data.getStringExtra("AreaCode");
                    countryNameTv.setText(countryName);
                    countryCodeTv.setText("+" + phoneCode);
                    SysHelper.setCountrys(countryName);
                    SysHelper.setCodes(phoneCode);
                    // This activity is itself registered, so its own onEvent also runs and reads
                    // back the values stored just above.
                    EventBus.getDefault().post(new RefreshCountryAndCodeEvent());
                    mPhoneAreaCode = phoneCode;
                    // For example, a picked "86" clears the area code and sets the 11-character
                    // limit; "852" is kept as the area code and allows 20 characters.
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // Stores the resulting area code, which is empty for 86.
                    SysHelper.setPhoneCode(mPhoneAreaCode);
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the named analytics page; onPause ends it with the same name.
        StatService.onPageStart(this, "动态密码登录");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }
}
