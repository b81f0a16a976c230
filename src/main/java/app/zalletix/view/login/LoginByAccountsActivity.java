/*
 * Runs the login screen that takes a phone number and a password. onCreateMvp prefills the phone
 * field and tip text from the launching intent. When SysHelper.getPhoneAreaCodeType returns "1",
 * it also shows the country picker and reads the area code from the SIM. mPhoneAreaCode and
 * mIsInternationPhone are set there, or by onActivityResult after the picker returns, and they
 * decide the phone length limit and which format check login applies. login validates the fields
 * and passes the MD5-hashed password to LoginPresenter, whose result arrives in
 * getMobileLoginResult and on success continues through TBaoAuthUtil. A broadcast with the close
 * action finishes the screen.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.RefreshCountryAndCodeEvent;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.PhoneUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录Activity
 */
public class LoginByAccountsActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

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
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.show_password_iv)
    ImageView showPasswordIv;
    @Bind(R.id.blank_password_iv)
    ImageView blankPasswordIv;
    @Bind(R.id.tip_tv)
    TextView tipTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    /**
     * Empty for the code 86, otherwise the chosen code without "+", such as "44". It is passed as
     * the last argument of getMobileLogin.
     */
    private String mPhoneAreaCode = "";                //国家码
    /**
     * Set together with mPhoneAreaCode: false for 86 and true for any other code. It chooses
     * between the domestic and international phone checks in login.
     */
    private boolean mIsInternationPhone = false;       //是否国际区号
    /**
     * Makes login return early when FastClickAvoider judges a click too fast.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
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
        // This action string must match the one checked in onReceiveBroadCast, which finishes the
        // screen when that broadcast arrives.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));//关闭绑定淘宝账号登录界面
        setImmersion();
        setU1cityBaseToolBar(toolbar, "账号密码登录");

        initIntent();

        //画下划线
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("《用户注册协议》");

        //密码键盘-输入完成，登录
        passwordEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                login();
            }
            return false;
        });

        //输入监听
        passwordEt.addTextChangedListener(new PasswordEditUtil(passwordEt, this));


        //国际区号限制
        String codeType = SysHelper.getPhoneAreaCodeType(this);
        // Only the exact value "1" shows the country row. An empty or any other value hides it,
        // leaving mPhoneAreaCode empty and the domestic check in force.
        if (!StringUtils.isEmpty(codeType) && codeType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }
    }

    /**
     * 处理前一页面传递的数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The phone number arrives under the key "mobeil". When present, it fills the field
            // and the caret moves to its end.
            String mobeil = intent.getStringExtra("mobeil");
            if (!StringUtils.isEmpty(mobeil)) {
                phoneCet.setText(mobeil);
                phoneCet.setSelection(mobeil.length());
            }

            // A missing fromRegister extra reads as 0, so only callers that pass 1 get the
            // member-password hint; every other case clears the tip.
            if (intent.getIntExtra("fromRegister", 0) == 1) {
                tipTv.setText("*如您通过网页或" + SysHelper.getGuiderAlias(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
            } else {
                tipTv.setText("");
            }
        }

    }

    /**
     * 通过读取手机sim卡获取国家码，初始化国家名和区号
     */
    private void initLocationByTelephony() {
        // strings[0] is used as the dialing code and strings[1] as the country name for the two
        // labels below.
        String[] strings = PhoneUtil.getPhoneCountry(this, true);
        // Example: "86" gives mPhoneAreaCode "", an 11-character limit and the label "+86". "44"
        // keeps "44", allows 20 characters and shows "+44".
        if ("86".equals(strings[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = strings[0];             //其他国家代码
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + strings[0]);
        countryNameTv.setText(strings[1]);
    }

    /**
     * 登录
     */
    private void login() {
        // Returns silently, with no toast, when clicks come too fast.
        if (mFastClickAvoider.isFastClick())
            return;


        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty phone, then isMobileNO when
        // mIsInternationPhone is false or isInternationPhone when it is true, then empty password.
        // A domestic number that fails isMobileNO shows the invalid-number toast, and the password
        // is never checked.
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (!PatternUtil.isMobileNO(phone) && !mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (!PatternUtil.isInternationPhone(phone) && mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            // The trimmed password is hashed with MD5Util, and only that hash is passed to the
            // presenter here.
            getPresenter().getMobileLogin("", phone, 1, MD5Util.encrypt(password), Constants.getBusinessId(), null, mPhoneAreaCode);
        }
    }

    /**
     * 登录成功后，执行的操作
     *
     * @param analysis 登录接口返回的数据
     */
    private void loadCustomerInfo(JSONObject analysis) {
        // The fields are read again here rather than passed in from login, so the values are those
        // in the inputs when the result arrives.
        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();

        // On success the callback moves on through loginMainOrLoginGuiderCode with the flag it
        // receives. On failure it only re-enables the login button.
        TBaoAuthUtil.loadCustomerInfo(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int isExistCustomer) {

                TBaoAuthUtil.loginMainOrLoginGuiderCode(isExistCustomer, LoginByAccountsActivity.this, 0, "");
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", analysis, phone, password);
    }

    /**
     * Empty because this screen acts only on the mobile login result; the contract still requires
     * the method.
     */
    @Override
    public void getVisitorInfoResult(BaseAnalysis analysis) {

    }

    @Override
    public void getVerifyCodeResult(boolean success, BaseAnalysis baseAnalysis) {

    }

    /**
     * Called with the login outcome. Success hands the response JSON to loadCustomerInfo, and
     * failure re-enables the login button so the user can retry.
     */
    @Override
    public void getMobileLoginResult(boolean success, BaseAnalysis baseAnalysis) {
        if (success) {
            loadCustomerInfo(baseAnalysis.getJson());
        } else {
            loginBtn.setEnabled(true);
        }
    }

    @Override
    public void getGuiderInfoSuccess(BaseAnalysis analysis) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    @Override
    public void getMobileUpatePwd(boolean success) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when onViewClicked starts ChoiceCountryActivity. A result
        // with no data changes nothing.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String countryName = data.getStringExtra("CountryName");
                    String phoneCode = data.getStringExtra("AreaCode");
                    countryNameTv.setText(countryName);
                    countryCodeTv.setText("+" + phoneCode);

                    // The chosen country and code are stored through SysHelper, and a
                    // RefreshCountryAndCodeEvent is posted so subscribers elsewhere can refresh.
                    SysHelper.setCountrys(countryName);
                    SysHelper.setCodes(phoneCode);
                    EventBus.getDefault().post(new RefreshCountryAndCodeEvent());

                    // Same rule as initLocationByTelephony: "86" becomes an empty code with the
                    // 11-character limit, and any other code is kept and allows 20 characters.
                    mPhoneAreaCode = phoneCode;
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }

                    //保存当前phoneCode
                    SysHelper.setPhoneCode(mPhoneAreaCode);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Each id here is also wired in the view binder, and the switch below routes clicks by id.
     */
    @OnClick({R.id.choice_country_rl, R.id.show_password_iv, R.id.blank_password_iv, R.id.forget_password_tv, R.id.login_btn, R.id.protocol_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_country_rl:
                Intent intent = new Intent(this, ChoiceCountryActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.show_password_iv:
                // Shows the password as plain text and swaps the eye icons so only the one that
                // reverses this state is visible. The caret is then set after the input type
                // change.
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password_iv:
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.forget_password_tv:
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                // The current phone text is passed as telNo so the next screen receives it.
                forgetPwdIntent.putExtra("telNo", phoneCet.getText().toString().trim());
                startActivity(forgetPwdIntent, true);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.protocol_tv:
                new WebPageHandlePresenter(this).startRegisterIntroductionPage("用户注册协议");
                break;
        }
    }

    /**
     * Only the close action registered in onCreateMvp finishes the screen; any other action goes
     * only to the base class.
     */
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
        // Logs the back event, then closes with finishAnimation instead of calling
        // super.onBackPressed.
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        finishAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same page name, which must stay
        // identical for the two calls to pair up.
        StatService.onPageStart(this, "账号密码登录");

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }
}
