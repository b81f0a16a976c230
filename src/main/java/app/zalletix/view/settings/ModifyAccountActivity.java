/*
 * Runs a two-step change of the login phone number. The first instance (pageType 1) checks the old
 * number: the user requests a code and types it, and the confirm button opens a second instance
 * with pageType 2 that carries that code as oldVerifyCode, with no server check of the first code
 * in between. The second instance takes the new number and its code, shows a confirmation dialog,
 * and then submits both codes and the area code through the presenter. Both instances listen on
 * EventBus, so a cancel in the dialog or a successful change finishes every open instance.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.event.ExitEvent;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.utils.PhoneUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.verify.PasswordEditUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyAccountActivity extends LdyBaseMvpActivity<ModifyAccountContract.View, ModifyAccountPresenter> implements ModifyAccountContract.View, View.OnClickListener {
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    /**
     * 1 means the old number is being verified and any other value means the new number is being
     * entered. It is read from the pageType extra in initContentView.
     */
    private int mPageType = 1;
    /**
     * Empty on step one. On step two it holds the code typed on step one and is sent together with
     * the new code in modifyAccount.
     */
    private String oldVerifyCode = "";
    private String mPhoneCode;
    private String mCountryName;//选择的国家

    @Bind(R.id.activity_modify_account_tv)
    TextView mModifyAccountTv;

    @Bind(R.id.activity_old_account_et)
    ClearEditText mOldAccountEt;
    @Bind(R.id.activity_modify_account_verify_btn)
    Button mModifyAccountVerifyBtn;
    @Bind(R.id.activity_modify_account_verify_et)
    ClearEditText mModifyAccountVerifyEt;
    @Bind(R.id.activity_modify_account_confirm_btn)
    Button modifyAccountConfirmBtn;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.country_name_tv)
    TextView mCountryNameTv;
    @Bind(R.id.country_code_tv)
    TextView mCountryCodeTv;
    @Bind(R.id.choice_county_rl)
    RelativeLayout mChoiceCountyRl;

    /**
     * Empty for 86 and whenever the country row is hidden, otherwise the selected code, for
     * example 852. It is sent with both the code request and the final submit.
     */
    private String mPhoneAreaCode = "";//手机号码的区号
    /**
     * Chooses which pattern check the verify-code button applies: PatternUtil.isMobileNO when
     * false and isInternationPhone when true.
     */
    private boolean mIsInternationPhone = false;//是否为国际手机号

    /**
     * Refreshed from the number field at the start of every onClick, before the switch on the view
     * id.
     */
    private String mPhoneNum;

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, "修改登录账号");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "修改登录账号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateMvp, so a finished instance stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the cancel button of the dialog in updateAccount. Every registered instance
     * finishes, so cancelling on step two also closes step one beneath it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshServiceAfterSaleEvent event) {
        finish();
    }

    /**
     * Posted from submitModifyMobileFinish after a successful change, which closes both steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent exitEvent) {
        finish();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar,true);
    }

    /**
     * setImmersion and the toolbar setup use mToolbar, and initContentView uses the other bound
     * views, so these steps need the views already bound. Event registration comes last.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "修改登录账号");
        initContentView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_account;
    }

    @NonNull
    @Override
    public ModifyAccountPresenter createPresenter() {
        return new ModifyAccountPresenter(mContext);
    }

    private void initContentView() {

        // A missing extra defaults to 1, so opening the screen without extras starts with
        // verifying the old number.
        mPageType = getIntent().getIntExtra("pageType", 1);
        if (1 == mPageType) {
            oldVerifyCode = "";
            modifyAccountConfirmBtn.setText("下一步");
            mOldAccountEt.setHint("请输入原手机号码");
            mModifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        } else {
            oldVerifyCode = getIntent().getStringExtra("oldVerifyCode");
            modifyAccountConfirmBtn.setText("确定");
            mOldAccountEt.setHint("请输入新手机号码");
            mModifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }

        mModifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setEnabled(true);
        mOldAccountEt.addTextChangedListener(new PasswordEditUtil(mOldAccountEt, this));

        mChoiceCountyRl.setOnClickListener(this);
        String phoneAreaCodeType = SysHelper.getPhoneAreaCodeType(this);
        // The country row appears only when SysHelper reports type "1". Otherwise mPhoneAreaCode
        // stays empty and mIsInternationPhone stays false, so only the isMobileNO check applies.
        if (!StringUtils.isEmpty(phoneAreaCodeType) && phoneAreaCodeType.equals("1")) {
            mChoiceCountyRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            mChoiceCountyRl.setVisibility(View.GONE);
        }

    }

    /**
     * 根据当前设备的网络状况实时地区，制定本地地区
     **/
    public void initLocationByTelephony() {
        // Index 0 is used as the dialing code and index 1 as the country name.
        String[] phoneCountry = PhoneUtil.getPhoneCountry(this, true);
        if ("86".equals(phoneCountry[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            // setFilters replaces any earlier filter array, so changing country swaps the 11 limit
            // for 20 and back rather than stacking limits.
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = phoneCountry[0];
            mIsInternationPhone = true;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        mCountryCodeTv.setText("+" + phoneCountry[0]);
        mCountryNameTv.setText(phoneCountry[1]);
    }


    @Override
    public void onClick(View v) {
        mPhoneNum = mOldAccountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.choice_county_rl:
                startActivityForResult(new Intent(mContext, ChoiceCountryActivity.class), mRequestCode);
                break;
            case R.id.activity_modify_account_verify_btn://获取验证码
                if (mPhoneNum.isEmpty()) {
                    showToast("请输入手机号码");
                } else if (!PatternUtil.isMobileNO(mPhoneNum) && !mIsInternationPhone) {
                    showToast("手机号码输入有误");
                } else if (!PatternUtil.isInternationPhone(mPhoneNum) && mIsInternationPhone) {
                    showToast("手机号码输入有误");
                }else {
                    // When isFastClick reports a fast repeat, nothing happens. Otherwise the
                    // button stays disabled until getVerifyCodeError re-enables it or
                    // getVerifyCodeFinish2 hands it to a CountTimer.
                    if (!mFastClickAvoider.isFastClick()) {
                        mModifyAccountVerifyBtn.setEnabled(false);
                        getVerificationCode(mPhoneNum);
                    }
                }
                break;

            case R.id.activity_modify_account_confirm_btn://下一步／确定
                String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();

                // Only emptiness of the number and the code is checked on this path. The pattern
                // checks run only for the verify-code button.
                if (1 == mPageType) {//第一步的下一步
                    if (StringUtils.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入原手机号码");
                        break;
                    }
                } else {
                    if (StringUtils.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入新手机号码");
                        break;
                    }
                }
                if (verifyCode.isEmpty()) {
                    showToast("请输入验证码");
                } else {
                    if (1 == mPageType) {
                        // Step one stays open underneath, and the typed code goes to the new
                        // instance as oldVerifyCode.
                        startActivity(new Intent(mContext, ModifyAccountActivity.class).putExtra("pageType", 2).putExtra("oldVerifyCode", verifyCode));
                    } else {
                        // Step two does not submit yet. It first asks for confirmation in a
                        // dialog.
                        updateAccount(mPhoneNum);
                    }
                }
                break;
        }
    }

    /**
     * 修改手机号码是否正确的提示提醒
     *
     * @param mPhoneNum 输入的新的手机号码
     */
    public void updateAccount(final String mPhoneNum) {
        int dsiplayWidth = DimensUtil.getDisplayWidth(mContext);
        // The dialog width is five sixths of the display, for example 1080 px gives 900.
        int width = dsiplayWidth * 5 / 6;
        final ConfirmDialog dialog = new ConfirmDialog(this, width);
        SpannableStringBuilder sssb;
        String phoneAreaCodeType = SysHelper.getPhoneAreaCodeType(this);
        // When the country row is shown and a code other than 86 is set, the number appears with
        // its code in brackets, for example (852)91234567. Every other case shows the bare number.
        // In each case the main color applies only to the number line, which is the segment
        // appended just before setForegroundColor.
        if (phoneAreaCodeType.equals("1")) {
            if (!StringUtils.isEmpty(mPhoneAreaCode)) {//如果不是中国手机号
                sssb = new SpanUtils()
                        .append("确定将登陆账号修改为").appendLine("(" + mPhoneAreaCode + ")" + mPhoneNum).setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆").create();
            } else {
                sssb = new SpanUtils()
                        .append("确定将登陆账号修改为").appendLine(mPhoneNum).setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆").create();
            }
        } else {
            sssb = new SpanUtils()
                    .append("确定将登陆账号修改为").appendLine(mPhoneNum).setForegroundColor(getResources().getColor(R.color.main_color))
                    .append("修改后需新登陆").create();
        }
        dialog.getTitleView().setText(sssb);
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new RefreshServiceAfterSaleEvent());
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submits the number captured when the dialog was built, not whatever the field
                // holds now.
                modifyAccount(mPhoneNum);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void getVerifyCodeError(String msg) {
        showToast(msg);
        // Re-enables the button that onClick disabled, so the user can ask for a code again.
        mModifyAccountVerifyBtn.setEnabled(true);
    }

    /**
     * 更改手机号
     *
     * @param mPhoneNum 输入的新的手机号码
     */
    public void modifyAccount(String mPhoneNum) {
        // The code is read again because the field can change while the dialog is open. An empty
        // field stops the submit with a toast.
        String newVerifyCode = mModifyAccountVerifyEt.getText().toString().trim();

        if (newVerifyCode.isEmpty()) {
            showToast("请输入验证码");
        } else {
            getPresenter().submitModifyMobile(mPhoneNum, oldVerifyCode, newVerifyCode, mPhoneAreaCode);
        }
    }

    /**
     * On success the ExitEvent finishes both steps, and Constants.logout is then called with an
     * empty second argument.
     */
    @Override
    public void submitModifyMobileFinish() {
        showToast("修改成功!");
        EventBus.getDefault().post(new ExitEvent());
        Constants.logout(mContext,"");
    }

    @Override
    public void submitModifyMobileError(String msg) {
        showToast(msg);
    }

    /**
     * Request code for ChoiceCountryActivity, matched by case 0 in onActivityResult.
     */
    private int mRequestCode = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Any returned Intent updates the country, whatever the result code.
                if (data != null) {
                    mCountryName = data.getStringExtra("CountryName");
                    mPhoneCode = data.getStringExtra("AreaCode");
                    mCountryNameTv.setText(mCountryName);
                    mCountryCodeTv.setText("+" + mPhoneCode);
                    SysHelper.setCountrys(mCountryName);
                    SysHelper.setCodes(mPhoneCode);
                    mPhoneAreaCode = mPhoneCode;
                    // Choosing 86 maps back to an empty area code and the 11 limit, the same as
                    // initLocationByTelephony. For example, 44 keeps "44" and the 20 limit.
                    if (mPhoneAreaCode.equals("86")) {//如果是中国手机号
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // Stored after the 86 mapping, so SysHelper receives an empty value for 86.
                    SysHelper.setPhoneCode(mPhoneAreaCode);
                }
                break;
        }
    }

    /**
     * 更改手机号码获取验证码－－
     */
    public void getVerificationCode(String customerMobile) {
        // The page type is passed to the request unchanged, along with the number and the area
        // code.
        getPresenter().getModifyMobileVerifyCode2(mPageType, customerMobile, mPhoneAreaCode);
    }

    @Override
    public void getVerifyCodeFinish2(String verificationCode) {

        // The argument is never read. A CountTimer is given the verify button, and the confirm
        // button switches to the main-color background once a code has been sent.
        CountTimer countTimer = new CountTimer(mModifyAccountVerifyBtn);
        countTimer.setBackgroundColor(false);
        countTimer.start();
        modifyAccountConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }
}
