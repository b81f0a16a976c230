/*
 * Runs an order payment screen: it fetches the merchant's allowed payment methods and the order's
 * amount due, balance and deadline, and builds the page once both have arrived. Checkbox listeners
 * and click handlers keep mIsSelectBalancePay, mOtherPayType and mIsBalanceEnough in step with the
 * views, and getPayType turns them into the numeric pay type sent to the server. Pressing pay
 * re-fetches the amount due, compares it with the stored one and either asks the user to recheck
 * or submits; the presenter's reply then routes to success, a payment page or OrderPayAction.
 * mShouldPay blocks repeat submissions until an error, a dialog choice or onResume clears it.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.sdk.pay.OrderPayAction;
import app.zalletix.sdk.pay.OrderPayHelper;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ProductListDialog;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.shopcart.event.MainFragmentEvent;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Implements the presenter's view callbacks. Each ...Success and ...Error method below receives a
 * server reply from PayPresenter and then redraws the page, shows a dialog or leaves the screen.
 */
public class PayNewActivity extends LdyBaseMvpActivity<PayContract.View, PayPresenter> implements PayContract.View {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_pay_countdown)
    TextView tvPayCountdown;
    @Bind(R.id.llyt_amount)
    LinearLayout llytAmount;
    @Bind(R.id.tv_pay_countdown2)
    TextView tvPayCountdown2;
    @Bind(R.id.tv_amount2)
    TextView tvAmount2;
    @Bind(R.id.rlyt_pay_failure)
    LinearLayout rlytPayFailure;
    @Bind(R.id.tv_canUseDepositTips)
    TextView tvCanUseDepositTips;
    @Bind(R.id.iv_cod_select)
    ImageView ivCodSelect;
    @Bind(R.id.tv_pay_method)
    TextView tvPayMethod;
    @Bind(R.id.rlyt_cod)
    RelativeLayout rlytCod;
    @Bind(R.id.ckb_balance_box)
    CheckBox ckbBalanceBox;
    @Bind(R.id.tv_balance_pay)
    TextView tvBalancePay;
    @Bind(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @Bind(R.id.tv_balance_pay2)
    TextView tvBalancePay2;
    @Bind(R.id.ckb_balance)
    CheckBox ckbBalance;
    @Bind(R.id.tv_verify_code_remark)
    TextView tvVerifyCodeRemark;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_send_verify_code)
    Button btnSendVerifyCode;
    @Bind(R.id.tv_switch_vefication_code)
    TextView tvSwitchVeficationCode;
    @Bind(R.id.rlyt_use_verification_code)
    RelativeLayout rlytUseVerificationCode;
    @Bind(R.id.et_balance_pwd)
    EditText etBalancePwd;
    @Bind(R.id.rlyt_use_balance_password)
    RelativeLayout rlytUseBalancePassword;
    @Bind(R.id.rlyt_verification_code)
    RelativeLayout rlytVerificationCode;
    @Bind(R.id.black_vip_top_iv)
    ImageView blackVipTopIv;
    @Bind(R.id.llyt_balance_pay)
    LinearLayout llytBalancePay;
    @Bind(R.id.ckb_other_pay)
    CheckBox ckbOtherPay;
    @Bind(R.id.tv_other_pay_text)
    TextView tvOtherPayText;
    @Bind(R.id.tv_other_pay_amount)
    TextView tvOtherPayAmount;
    @Bind(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @Bind(R.id.rlyt_alipay)
    RelativeLayout rlytAlipay;
    @Bind(R.id.line5)
    View line5;
    @Bind(R.id.iv_wechatpay_select)
    ImageView ivWechatpaySelect;
    @Bind(R.id.rlyt_pay_wechat)
    RelativeLayout rlytPayWechat;
    @Bind(R.id.iv_lakalapay_select)
    ImageView ivLakalapaySelect;
    @Bind(R.id.rlyt_pay_lakala)
    RelativeLayout rlytPayLakala;
    @Bind(R.id.iv_onlinebankpay_select)
    ImageView ivOnlinebankpaySelect;
    @Bind(R.id.rlyt_pay_onlinebank)
    RelativeLayout rlytPayOnlinebank;
    @Bind(R.id.iv_unionpay_select)
    ImageView ivUnionpaySelect;
    @Bind(R.id.rlyt_pay_unionpay)
    RelativeLayout rlytPayUnionpay;
    @Bind(R.id.llyt_other_pay_select)
    LinearLayout llytOtherPaySelect;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.vip_explain_tv)
    TextView vipExplainTv;
    @Bind(R.id.sv_anim_scroll)
    ScrollView svAnimScroll;
    /**
     * Stays true until the first wait-pay reply has been stored. While it is true,
     * getWaitPayOrderInfoSuccess builds the page instead of treating the reply as a pre-payment
     * check. setPayFailure sets it back to true to force a reload.
     */
    private boolean mIsFirstLoading = true;
    /**
     * Holds the latest amount-due data and is null until the first reply, which is why initPage
     * returns early without it. It is replaced after each later reply, so the comparisons there
     * always run against the previous reply.
     */
    private WaitPayInfoBean mWaitPayInfoBean;
    /**
     * Gate for the pay button. It is cleared just before the pre-payment fetch and set again by
     * errors, dialog choices, method clicks and onResume, so one press leads to at most one
     * submission.
     */
    private boolean mShouldPay = true;
    /**
     * Set once a countdown has started, so that later wait-pay replies, including the reload after
     * a failure, do not start a second one.
     */
    private boolean mIsStartCountdown = false;
    /**
     * Holds the payment-method switches from the server and is null until
     * getBusinessPayMethodSuccess. initPage, setOtherPaySelected, payCheck and the balance
     * listeners all read it.
     */
    private BusinessPayMethodBean mPayMethodbean;
    /**
     * Comes from the isBlackVIP extra. It switches the screen to the yellow styling and turns on
     * mSingleMethod.
     */
    private boolean mIsBlackVIP;
    //判断余额是否够支付
    private boolean mIsBalanceEnough = false;

    /**
     * Created on the first back press and reused afterwards, so its button listeners are attached
     * only once.
     */
    private ConfirmDialog mShouldGobackDialog;
    //第三方支付回调
    public boolean mIsThirdPartyPayment = false;
    /**
     * Keeps the last dialog built by showCheckDialog so that cancelOrderReturn can dismiss it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Set in onDestroy and checked by showCheckDialog, so an expiring countdown or a late server
     * reply does not open a dialog on a destroyed activity.
     */
    private boolean mIsFinished = false;
  /**
   * True after the user switches from SMS code to balance password. payCheck then validates and
   * encodes the password field instead of checking the code.
   */
  private boolean mIsBalancePwdPay = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinished = true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_new;
    }

    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void setImmersion() {
        // Applies the dark status-bar text style for the toolbar. onCreateMvp calls this before
        // any other setup.
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    /**
     * 0=>"订单支付"
     * 1=>"支付失败"
     */
    private int mPageType = 0;
    /**
     * Comes from the model_order extra and is required: onCreateMvp calls getTid on it right after
     * initView, and every presenter call identifies the order by that tid.
     */
    private OrderBean mOrderBean;
    /**
     * The order number sent with each payment. It starts as the order's trade id and is replaced
     * by the server's order number whenever a wait-pay reply carries one.
     */
    private String mOrderNo;
    /**
     * Created on the first third-party payment and reused for later ones.
     */
    private OrderPayAction mPayAction;
    /**
     * Comes from IS_ORDERLIST_INTO_PAY. When it is 1, cancelOrderReturn sends refresh broadcasts
     * instead of opening the order list.
     */
    private int mIsOrderListInto = 1;
    /**
     * 是否使用余额支付
     * 0 不使用
     * 1 使用
     */
    private int mIsSelectBalancePay = 0;
    /**
     * 第三方支付类型
     * 0 不使用
     * 1 微信app支付
     * 2 支付宝app支付
     * 3 拉卡拉支付
     * 4 网银在线支付
     * 5 银联支付
     * 6 货到付款
     */
    private int mOtherPayType = 0;
    /**
     * Icon for the chosen third-party method. initView swaps it for the yellow variant for
     * black-card users before initPage draws any selection.
     */
    private int mSelectImage = R.drawable.ic_shopping_cart_selected;
    //顾客手机国际区号
    private String mPhoneAreaCode = "";
    /**
     * A single instance is used by both the send-code button and the pay button.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreateMvp() {
        // Order matters here: initView must read the intent and fill mOrderBean before the two
        // requests below use its tid. The two requests run independently, and initPage draws the
        // page only when the second reply arrives.
        setImmersion();
        toolbarTitle.setText("订单支付");
        // The toolbar's back arrow asks for confirmation instead of leaving directly.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShouldGoBack();
            }
        });
        initView();
        getPresenter().getBusinessPayMethod(mOrderBean.getTid());
        getWaitPayOrderInfoByOrderId();
    }

    /**
     * 获取待付款金额和待付款时间
     */
    private void getWaitPayOrderInfoByOrderId() {
        // Used both for the first load and for the check before each payment.
        // getWaitPayOrderInfoSuccess tells the two apart by mIsFirstLoading.
        getPresenter().getWaitPayOrderInfoByOrderId(mOrderBean.getTid());
    }

    /**
     * 余额支付密码
     */
    private String mBalancePwd = "";

    private void submitCancleOrder() {
        // Cancels the current order. Callers are the deadline dialog, the group-finished dialog
        // and the server status for a cancelled order.
        getPresenter().submitCancleOrder(Constants.getCustomerId(), mOrderBean.getTid());
    }

    private void submitPayOrderByOrderId(int payType) {
        // Submits with the current verification code text and mBalancePwd, which payCheck has
        // already filled. The constant 2 is the same value OrderPayAction.orderNewPay receives
        // later.
        getPresenter().submitNewPayOrderByOrderId(Constants.getCustomerId(), mOrderNo, 2, payType, etVerifyCode.getText().toString(), mBalancePwd);
    }

    //是否只支持单一支付方式
    private boolean mSingleMethod;

    /**
     * Reads the launch extras and installs the checkbox listeners; the page content itself waits
     * for initPage. When model_order is absent, none of the setup inside the null check runs.
     */
    private void initView() {
        Intent intent = getIntent();
        mIsBlackVIP = intent.getBooleanExtra("isBlackVIP", false);
        mPageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        mIsOrderListInto = intent.getIntExtra("IS_ORDERLIST_INTO_PAY", 1);
        mOrderBean = (OrderBean) intent.getSerializableExtra("model_order");
        if (mOrderBean != null) {
            mOrderNo = mOrderBean.getTaobaoTradeId();
            // The area code is read once and kept here. An empty result is stored as an empty
            // string, which later makes initPage use the domestic phone format.
            if (!StringUtils.isEmpty(SysHelper.getPhoneCode(this))) {
                mPhoneAreaCode = SysHelper.getPhoneCode(this);
            } else {
                mPhoneAreaCode = "";
            }
            mShouldPay = true;

            // Partial-balance checkbox. Toggling it recomputes the amounts and shows the
            // verification row only while balance is used and password-free payment is off. It
            // reads mPayMethodbean, which initPage has already set before this box is shown or
            // checked.
            ckbBalanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBalanceSelect(isChecked);
                    if (isChecked) {
                        rlytVerificationCode.setVisibility(mPayMethodbean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                    } else {
                        //不使用余额时不需要验证码
                        rlytVerificationCode.setVisibility(View.GONE);
                    }

                }
            });

            // ckbOtherPay and ckbBalance are kept opposite: each listener sets the other box to
            // the inverse of its own state. The chain stops after one round because CompoundButton
            // calls its listener only when setChecked actually changes the state.
            ckbOtherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBalanceSelect(!isChecked);
                    setSelectPayType(!isChecked);
                    ckbBalance.setChecked(!isChecked);
                }
            });

            ckbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBalanceSelect(isChecked);
                    setSelectPayType(isChecked);
                    ckbOtherPay.setChecked(!isChecked);
                    // This runs after setSelectPayType, so even when balance is chosen
                    // mOtherPayType ends up at the default method. getPayType still returns 4 in
                    // that case, because it checks ckbBalance and mIsBalanceEnough first.
                    setOtherPaySelected(true, 0);
                }
            });

            // The black-card styling has to be applied here, before initPage draws any selection
            // icon with mSelectImage.
            if (mIsBlackVIP) {
                ckbBalance.setBackgroundResource(R.drawable.bg_pay_balance_radio_selector_yellow);
                mSelectImage = R.drawable.ic_rounded_selected_yellow;
                btnSendVerifyCode.setBackgroundResource(R.drawable.bg_pay_al_yellow_btn);
                tvPay.setBackgroundResource(R.drawable.bg_pay_al_yellow_btn);

                vipExplainTv.setText(new SpanUtils()
                    .append("开通即视为同意")
                    .append("《黑卡会员权益说明》")
                    .setForegroundColor(Color.parseColor("#e3b857"))
                    .create());
                vipExplainTv.setVisibility(View.VISIBLE);
                blackVipTopIv.setVisibility(View.VISIBLE);
                // Single-method mode makes initPage treat an insufficient balance like an empty
                // one, so the layout that mixes partial balance with a third-party payment is not
                // offered.
                mSingleMethod = true;
            }
        }
    }

    /**
     * 当切换：订单支付&支付失败 时重新初始化界面
     */
    private void initPage() {
        // Needs both replies. Each success callback calls this, so it only gets past this check
        // for the reply that arrives second. It also runs again after a changed-amount dialog and
        // after the reload on failure.
        if (mPayMethodbean == null || mWaitPayInfoBean == null)
            return;
        // Page type 1 hides the normal amount block and shows the failure block instead.
        if (mPageType == 0) {
            toolbarTitle.setText("订单支付");
        } else if (mPageType == 1) {
            toolbarTitle.setText("支付失败");
            llytAmount.setVisibility(View.GONE);
            rlytPayFailure.setVisibility(View.VISIBLE);
        }
        // Each disabled method is hidden and the default choice recomputed.
        // setOtherPaySelected(true, 0) always picks the first enabled method, so calling it
        // several times gives the same result.
        if (mPayMethodbean.isEnableAlipay()) {
            rlytAlipay.setVisibility(View.VISIBLE);
        } else {
            rlytAlipay.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (mPayMethodbean.isEnableWechatpay()) {
            rlytPayWechat.setVisibility(View.VISIBLE);
        } else {
            rlytPayWechat.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (mPayMethodbean.isEnableLakalaPay()) {
            rlytPayLakala.setVisibility(View.VISIBLE);
        } else {
            rlytPayLakala.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (mPayMethodbean.isEnableOnlineBankPay()) {
            rlytPayOnlinebank.setVisibility(View.VISIBLE);
        } else {
            rlytPayOnlinebank.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (mPayMethodbean.isEnableUnionPay()) {
            rlytPayUnionpay.setVisibility(View.VISIBLE);
        } else {
            rlytPayUnionpay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }

        if (mPayMethodbean.isEnableCashOnDelivery()) {
            tvPayMethod.setText(mWaitPayInfoBean.getCashOnDeliveryTips());
            rlytCod.setVisibility(View.VISIBLE);
        } else {
            rlytCod.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }

        //开通余额密码支付的商家，default展示的是使用短信验证码支付，支持切换至使用余额密码支付
        if (mPayMethodbean.isOpenAccountBalancePwdPay()) {
            // The switch link is the only way into password mode. Without this flag, the SMS code
            // is the only check payCheck can ask for.
            tvSwitchVeficationCode.setVisibility(View.VISIBLE);
        } else {
            tvSwitchVeficationCode.setVisibility(View.GONE);
        }

        if (!mPayMethodbean.isEnableAccountBalance()) {
            //后台关闭余额支付
            llytBalancePay.setVisibility(View.GONE);
            setBalanceSelect(false);
        } else {
            llytBalancePay.setVisibility(View.VISIBLE);
            // Masks the middle of the customer's mobile number for the SMS hint. Only the local
            // copy is changed.
            String phoneNumber = Constants.getCust().getMobile();
            //开启余额支付
            int color = ContextCompat.getColor(this, R.color.color_FF5C30);
            // The international format applies when the area-code type is 1 and an area code is
            // known. For 12345678 the cut points are 8/2-2=2 and 8/2+2=6, giving 12****78. Numbers
            // shorter than 6 characters get no hint text.
            if ("1".equals(SysHelper.getPhoneAreaCodeType(this)) && !StringUtils.isEmpty(mPhoneAreaCode)) {
                //国际
                if (phoneNumber != null && phoneNumber.length() >= 6) {
                    phoneNumber = phoneNumber.substring(0, phoneNumber.length() / 2 - 2) + "****" + phoneNumber.substring(phoneNumber.length() / 2 + 2);
                    tvVerifyCodeRemark.setText(new SpanUtils()
                            .append("余额支付需短信验证，验证码将发送至手机：")
                            .append("(" + mPhoneAreaCode + ")" + phoneNumber)
                            .setForegroundColor(color)
                            .create());
                }
            } else {
                // The domestic format keeps the first 3 characters and everything from index 7 on,
                // so 12345678901 becomes 123****8901. Numbers of 8 characters or fewer leave the
                // hint unchanged.
                if (phoneNumber != null && phoneNumber.length() > 8) {
                    phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
                    tvVerifyCodeRemark.setText(new SpanUtils()
                            .append("余额支付需短信验证，验证码将发送至手机：")
                            .append(phoneNumber)
                            .setForegroundColor(color)
                            .create());
                }
            }
            //余额为0或负，或只支持单一支付方式且余额不足
            if (mWaitPayInfoBean.getAccountAmount() <= 0 || (mWaitPayInfoBean.getPayment() > mWaitPayInfoBean.getAccountAmount() && mSingleMethod)) {
                // Case 1, for example payment 100 with balance 0, or balance 30 in single-method
                // mode. Balance payment is disabled, the other-pay toggle is hidden, and the
                // third-party list is shown with its default method selected.
                mIsBalanceEnough = false;
                ckbBalance.setEnabled(false);
                tvBalancePay.setTextColor(Color.parseColor("#BBBBBB"));
                tvBalanceAmount.setTextColor(Color.parseColor("#BBBBBB"));
                rlytVerificationCode.setVisibility(View.GONE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("使用第三方平台支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(false);
            } else if (mWaitPayInfoBean.getPayment() > mWaitPayInfoBean.getAccountAmount() && mWaitPayInfoBean.getAccountAmount() != 0) {
                // Case 2, for example payment 100 with balance 30. Checking the partial-balance
                // box fires its listener, and tvOtherPayText becomes a still-to-pay label that
                // onViewClicked will not toggle. The third-party list stays open for the
                // remainder.
                mIsBalanceEnough = false;
                ckbBalanceBox.setChecked(true);
                ckbBalanceBox.setVisibility(View.VISIBLE);
                tvBalancePay2.setVisibility(View.VISIBLE);
                ckbBalance.setVisibility(View.GONE);
                rlytVerificationCode.setVisibility(mPayMethodbean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("还需支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(true);
            } else if (mWaitPayInfoBean.getPayment() <= mWaitPayInfoBean.getAccountAmount()) {
                // Case 3, for example payment 50 with balance 80, preselects full balance payment.
                // If ckbBalance was unchecked, its listener runs, unchecks ckbOtherPay and hides
                // the third-party list. A payment of exactly 0 with a positive balance also ends
                // up here.
                mIsBalanceEnough = true;
                ckbBalance.setChecked(true);
                rlytVerificationCode.setVisibility(mPayMethodbean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                ckbOtherPay.setVisibility(View.VISIBLE);
                llytOtherPaySelect.setVisibility(View.GONE);
                tvOtherPayAmount.setVisibility(View.GONE);
                setBalanceSelect(true);
            }
        }

        //不可使用储值时显示后台配置的文字提示
        if (mPayMethodbean.getIsCanUseDeposit() == 0 && !StringUtils.isEmpty(mPayMethodbean.getCanUseDepositTips())) {
            // The tip is shown only when deposits are not allowed and a tip text exists. line17 is
            // looked up by id because it is not a bound field.
            tvCanUseDepositTips.setText(mPayMethodbean.getCanUseDepositTips());
            tvCanUseDepositTips.setVisibility(View.VISIBLE);
            findViewById(R.id.line17).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirmation on back: the left button only dismisses the dialog, while the right one
     * dismisses it and calls finishAnimation. The width is five sixths of the display, so a 900 px
     * wide display gives 750.
     */
    private void showShouldGoBack() {
        if (mShouldGobackDialog == null) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            mShouldGobackDialog = new ConfirmDialog(this, width);
            mShouldGobackDialog.getTitleView().setText("确定取消支付？");
            mShouldGobackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShouldGobackDialog.dismiss();
                }
            });
            mShouldGobackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShouldGobackDialog.dismiss();
                    finishAnimation();
                }
            });
        }
        mShouldGobackDialog.show();
    }

    /**
     * Time left to pay in milliseconds, recomputed on each payCountdown call. A value of 0 means
     * no countdown is shown.
     */
    private long mEndPayMillisecond;

    /**
     * 付款倒计时
     */
    private void payCountdown(final TextView tvPayCountdown) {
        // The remaining time is the end time minus the server's own time, so a wrong device clock
        // does not shift it: 10:30:00 minus 10:00:00 gives 1,800,000 ms. Both strings must match
        // yyyy-MM-dd HH:mm:ss; a parse failure is only logged and leaves the value at 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mEndPayMillisecond = 0;
        boolean hasEndPayTime = (!StringUtils.isEmpty(mWaitPayInfoBean.getEndPayTime())) ? true : false;
        if (hasEndPayTime) {
            try {
                Date endPayDate = sdf.parse(mWaitPayInfoBean.getEndPayTime());
                Date serverDate = sdf.parse(mWaitPayInfoBean.getServerTime());
                mEndPayMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With time left, the countdown runs and its expiry opens the deadline dialog, which
        // cancels the order when confirmed. Without time left, the failure page shows a retry hint
        // and the normal page hides the line.
        if (mEndPayMillisecond > 0) {
            tvPayCountdown.setVisibility(View.VISIBLE);
            CountDownUtil countDownUtil = new CountDownUtil();
            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {
                }

                @Override
                public void onTick(CharSequence countDownText) {
                    tvPayCountdown.setText(new SpanUtils()
                            .append("请在 ")
                            .append(countDownText)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                            .append(" 内完成支付，超时订单自动取消")
                            .create());
                }

                @Override
                public void onFinish() {
                    // The text passed here is replaced inside showCheckDialog, because type 2
                    // always uses its own fixed message.
                    showCheckDialog(2, "支付期限过了，下次要早点哦~");
                }
            });
            countDownUtil.startCountdown(mEndPayMillisecond, 1000, 1);
            mIsStartCountdown = true;
        } else {
            if (mPageType == 1) {
                tvPayCountdown.setText("你可以尝试再次支付哦~");
            } else {
                tvPayCountdown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets mIsSelectBalancePay and mIsBalanceEnough and redraws the amounts through setTextValue.
     * It also clears mIsThirdPartyPayment, so changing the selection after a third-party attempt
     * stops onResume from checking the order status.
     */
    public void setBalanceSelect(boolean isbalancePay) {
        mIsThirdPartyPayment = false;
        if (isbalancePay) {
            //余额支付
            mIsSelectBalancePay = 1;
            // The checks below are separate ifs rather than an else chain. A later branch can
            // therefore overwrite these texts when its own condition also holds.
            if (mWaitPayInfoBean.getAccountAmount() <= 0) {
                mIsBalanceEnough = false;
                setTextValue(mWaitPayInfoBean.getPayment(), 0, 0,
                    mWaitPayInfoBean.getExtraAmount(), false);
            }
            // Partial balance, for example payment 100 and balance 30. The balance line shows
            // 30.00, and the remainder shown is the server's extraAmount; it is not computed here.
            if (mWaitPayInfoBean.getPayment() > mWaitPayInfoBean.getAccountAmount() && mWaitPayInfoBean.getAccountAmount() != 0) {
                //余额不够，则需要显示其它支付类型还需支付的金额
                mIsBalanceEnough = false;
                setTextValue(mWaitPayInfoBean.getPayment(), mWaitPayInfoBean.getAccountAmount(), mWaitPayInfoBean.getAccountAmount(),
                    mWaitPayInfoBean.getExtraAmount(), false);
            } else if (mWaitPayInfoBean.getPayment() <= mWaitPayInfoBean.getAccountAmount()) {
                // Full balance, for example payment 50 and balance 80. The balance charge shown is
                // the payment, 50.00, and the true flag makes setTextValue put that amount in the
                // balance label.
                mIsBalanceEnough = true;
                //余额足够，则显示需要余额支付的金额
                setTextValue(mWaitPayInfoBean.getPayment(), mWaitPayInfoBean.getAccountAmount(), mWaitPayInfoBean.getPayment(),
                    mWaitPayInfoBean.getExtraAmount(), mIsBalanceEnough);
            }
        } else {
            // Without balance, the whole payment goes to the third party: payment 100 with balance
            // 30 shows 0.00 from balance and 100.00 still to pay.
            mIsSelectBalancePay = 0;
            //非余额支付
            setTextValue(mWaitPayInfoBean.getPayment(), mWaitPayInfoBean.getAccountAmount(), 0,
                mWaitPayInfoBean.getPayment(), false);
        }
    }

    /**
     * 格式化为两位小数
     */
    public String getDigitsText(Object object) {
        // Always gives two decimals, so 5 becomes 5.00 and 0.5 becomes 0.50. The argument must be
        // a Number, because DecimalFormat.format(Object) rejects other types.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(object);
    }

    /**
     * Writes every amount label from the given values, and callers pass 0 for amounts that do not
     * apply. tvBalancePay2 always gets balancePay, which keeps it in step with the partial-balance
     * box.
     */
    public void setTextValue(double payAmount, double accountAmount, double balancePay,
                             double extraAmount, boolean isBalanceEnough) {
        tvAmount.setText("应付金额: ¥" + getDigitsText(payAmount));
        tvAmount2.setText("¥" + getDigitsText(payAmount));

        //余额足够，无论是黑卡还是普通支付方式，均展示 "余额支付 ¥ xx" 样式
        if (isBalanceEnough) {
            String strBalancePay = getDigitsText(balancePay);
            tvBalancePay.setText(new SpanUtils()
                    .append("余额支付: ")
                    .append("¥" + strBalancePay)
                    .setForegroundColor(Color.parseColor("#FF5C30"))
                    .create()
            );
        } else {
            //余额不足，只显示 "余额支付"
            tvBalancePay.setText("余额支付");
        }
        tvBalanceAmount.setText("当前余额: ¥" + getDigitsText(accountAmount));
        tvBalancePay2.setText("¥" + getDigitsText(balancePay));
        //显示其它平台还需支付的金额
        if (extraAmount > 0) {
            // The remainder line is shown only for a positive amount, but its text is written
            // either way.
            tvOtherPayAmount.setVisibility(View.VISIBLE);
        } else {
            tvOtherPayAmount.setVisibility(View.GONE);
        }
        tvOtherPayAmount.setText("¥" + getDigitsText(extraAmount));
    }

    /**
     * Switches the page between balance mode and third-party mode. Balance mode hides the method
     * list, sets mOtherPayType to 0 and resets only the Alipay icon. Third-party mode shows the
     * list and reselects the default method.
     */
    public void setSelectPayType(boolean isBalanceSelected) {
        if (isBalanceSelected) {
            //用余额支付
            rlytVerificationCode.setVisibility(mPayMethodbean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
            llytOtherPaySelect.setVisibility(View.GONE);
            mOtherPayType = 0;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            rlytVerificationCode.setVisibility(View.GONE);
            // The scroll is posted 100 ms later so that the list made visible just above has been
            // laid out before fullScroll measures the content.
            llytOtherPaySelect.setVisibility(View.VISIBLE);
            //选择第三方支付，自动滑动到最底部
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    svAnimScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
            setOtherPaySelected(true, 0);
        }
    }

    /**
     * @param isSetDefault 是否需要设置默认的支付方式
     * @param selectedType 选择第三方支付类型
     */
    public void setOtherPaySelected(boolean isSetDefault, int selectedType) {
        // With isSetDefault, the passed type is replaced by the first enabled method in this
        // order: Alipay 2, WeChat 1, Lakala 3, online bank 4, UnionPay 5, cash on delivery 6. If
        // no method is enabled, the passed type is kept.
        if (isSetDefault) {
            if (mPayMethodbean.isEnableAlipay()) {
                selectedType = 2;
            } else if (mPayMethodbean.isEnableWechatpay()) {
                selectedType = 1;
            } else if (mPayMethodbean.isEnableLakalaPay()) {
                selectedType = 3;
            } else if (mPayMethodbean.isEnableOnlineBankPay()) {
                selectedType = 4;
            } else if (mPayMethodbean.isEnableUnionPay()) {
                selectedType = 5;
            } else if (mPayMethodbean.isEnableCashOnDelivery()) {
                selectedType = 6;
            }
        }

        // All icons are reset first, so at most one shows mSelectImage afterwards. A type outside
        // 1 to 6 leaves every icon unselected and mOtherPayType unchanged.
        ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivOnlinebankpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivUnionpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivCodSelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        tvPay.setText("确认支付");
        if (selectedType == 1) {
            mOtherPayType = 1;
            ivWechatpaySelect.setImageResource(mSelectImage);
        } else if (selectedType == 2) {
            mOtherPayType = 2;
            ivAlipaySelect.setImageResource(mSelectImage);
        } else if (selectedType == 3) {
            mOtherPayType = 3;
            ivLakalapaySelect.setImageResource(mSelectImage);
        } else if (selectedType == 4) {
            mOtherPayType = 4;
            ivOnlinebankpaySelect.setImageResource(mSelectImage);
        } else if (selectedType == 5) {
            mOtherPayType = 5;
            ivUnionpaySelect.setImageResource(mSelectImage);
        } else if (selectedType == 6) {
            // Cash on delivery changes the button text to a plain confirm. Every other choice
            // keeps the pay text set above.
            mOtherPayType = 6;
            ivCodSelect.setImageResource(mSelectImage);
            tvPay.setText("确认");
        }
    }

    /**
     * 获取提交订单的支付方式
     *
     * @return
     */
    public int getPayType() {
        // Maps the selection to the server's pay type. Full balance, 4, wins whenever ckbBalance
        // is checked and the balance is enough. Balance combined with WeChat, Alipay, Lakala,
        // online bank or UnionPay gives 5, 6, 8, 10 or 20. Third-party only gives 1, 2, 7, 9 or
        // 19, and 21 for cash on delivery. Anything unmatched returns 0.
        int payType = 0;
        boolean isBalancePay2;
        //百分百余额支付
        isBalancePay2 = ckbBalance.isChecked();
        if (isBalancePay2 && mIsBalanceEnough) {
            payType = 4;
        } else if (mIsSelectBalancePay == 1) {
            if (mOtherPayType == 1) {
                payType = 5;//余额+微信支付
            } else if (mOtherPayType == 2) {
                payType = 6;//余额+支付宝支付
            } else if (mOtherPayType == 3) {
                payType = 8;//余额+拉卡拉支付
            } else if (mOtherPayType == 4) {
                payType = 10;//余额+网银在线支付
            } else if (mOtherPayType == 5) {
                payType = 20;//余额+银联支付
            }
        } else {
            if (mOtherPayType == 1) {
                payType = 1;//微信支付
            } else if (mOtherPayType == 2) {
                payType = 2;//支付宝
            } else if (mOtherPayType == 3) {
                payType = 7; //拉卡拉支付
            } else if (mOtherPayType == 4) {
                payType = 9; //网银在线支付
            } else if (mOtherPayType == 5) {
                payType = 19; //银联支付
            } else if (mOtherPayType == 6) {
                payType = 21; //货到付款
            }
        }
        return payType;
    }

    /**
     * 待付款数据更新后，提示用户重新确认
     * 0=>"数据已变动，已为您刷新最新订单信息"
     * 1=>"付款失败返回"
     * 2=>"支付期限过了"
     *
     * 3="订单不存在"
     */
    private void showCheckDialog(int type, String msg) {
        // The pay gate is reopened before the finished check, so it is reset even when no dialog
        // follows.
        setShouldPay(true);
        if (mIsFinished)
            return;
        // When this activity is hosted inside a parent, the parent is used as the dialog's
        // context.
        Activity activity = this;
        if (getParent() != null) {
            activity = getParent();
        }
        // Type 2 always shows its fixed deadline text, whatever message the caller passed.
        if (type == 2) {
            msg = "支付期限过了，下次要早点哦。";
        }
        if (activity != null) {
            mAlertDialog = new AlertDialog.Builder(activity).create();
            Window window = mAlertDialog.getWindow();
            // show() is called before the window's setContentView, so the custom layout replaces
            // the content the AlertDialog builds when it is first shown.
            mAlertDialog.show();
            mAlertDialog.setCanceledOnTouchOutside(false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);
            TextView tvTitle = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            tvTitle.setText(msg);
            window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 redraws from the data getWaitPayOrderInfoSuccess has already stored.
                    // Type 2 cancels the order without dismissing the dialog here. Type 3 goes to
                    // cancelOrderReturn. Type 1 and any other type send refreshes and call
                    // finishAnimation.
                    if (type == 0) {//数据已变动，已为您刷新最新订单信息
                        initPage();
                        mAlertDialog.dismiss();
                    } else if (type == 2) { //支付期限过了，自动提交取消订单
                        submitCancleOrder();
                    } else if (type == 3) {
                        BroadCastManager.refreshOrderDetail(PayNewActivity.this);
                        cancelOrderReturn();
                    } else {
                        BroadCastManager.refreshOrderDetail(PayNewActivity.this);
                        BroadCastManager.sendRefreshOrder(PayNewActivity.this, 0);
                        BroadCastManager.sendRefreshOrder(PayNewActivity.this, 1);
                        mAlertDialog.dismiss();
                        finishAnimation();
                    }
                }
            });
        }
    }

    //重新开团确认
    public void showReGroupOnDialog(final int payType) {
        // Cancel reopens the pay gate. Confirm submits with the pay type computed before the
        // dialog and leaves mShouldPay false until the submit result arrives.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouldPay(true);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayOrderByOrderId(payType);
                dialog.dismiss();
            }
        });
    }

    /**
     * 拼团结束dialog
     */
    public void showGroupFinishDialog() {
        // The dialog cannot be cancelled, so the button is the only way out: it cancels the order,
        // posts MainFragmentEvent, starts MainActivity and calls finishAnimation.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_group_finish);
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCancleOrder();
                dialog.dismiss();
                EventBus.getDefault().post(new MainFragmentEvent());
                startActivity(new Intent(mContext, MainActivity.class));
                finishAnimation();
            }
        });
    }

    /**
     * Validates input only when one of the balance boxes is checked and password-free payment is
     * off. It returns false after a toast when the required field is blank. mBalancePwd is
     * refreshed only inside that branch; otherwise it keeps its last value.
     */
    public boolean payCheck() {
        boolean isBalancePay, isBalancePay2;
        isBalancePay = ckbBalanceBox.isChecked();
        isBalancePay2 = ckbBalance.isChecked();
        if (isBalancePay || isBalancePay2) {
            //未开通免密支付时，需校验支付密码或短信验证码
            if (!mPayMethodbean.isOpenNoPwdPay()) {
              String inPutVerifyCode = etVerifyCode.getText().toString();
              // In SMS mode mBalancePwd becomes empty, so the submit calls send an empty password
              // along with the code.
              mBalancePwd = mIsBalancePwdPay ? etBalancePwd.getText().toString() : "";
              if (mIsBalancePwdPay) {
                if (StringUtils.isBlank(mBalancePwd)) {
                  setShouldPay(true);
                  showToastLong("请输入支付密码");
                  return false;
                } else {
                  // The password is hashed with MD5Util and passed to DESUtils.getDES together
                  // with the customer id. The result replaces the plain text in mBalancePwd before
                  // submission.
                  mBalancePwd = DESUtils.getDES("" + Constants.getCustomerId(), MD5Util.encrypt(mBalancePwd), 0);
                }
              } else if (StringUtils.isBlank(inPutVerifyCode)) {
                setShouldPay(true);
                showToastLong("请输入短信验证码");
                return false;
              }
            }
        }
        return true;
    }

    /**
     * Handles status 0013, whose reply lists the items still available. With no items, it shows
     * the message, opens the order detail and calls finishAnimation. Otherwise it lists the items
     * in a dialog whose button adds all of them to the cart.
     */
    public void dealActivityInvaild(BaseAnalysis baseAnalysis) {
        try {
            List<AvailableGoodsBean> availableGoodsBeanList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("availableItemList"), AvailableGoodsBean.class);
            if (availableGoodsBeanList == null || availableGoodsBeanList.size() == 0) {
                showToast(baseAnalysis.msg());
                UIHelper.startOrderDetail(this, mOrderBean.getTid(), true, false);
                finishAnimation();
                return;
            }
            // Builds the JSON by hand, and every value is quoted. For example, one item with id 7,
            // count 2 and sku 3 gives { "ItemIds": [{"itemId":"7","itemCount":"2","skuId":"3"}]}.
            // Each later item is prefixed with a comma.
            final StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{ \"ItemIds\": [");
            for (int i = 0; i < availableGoodsBeanList.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(String.format("{\"itemId\":\"%s\"", availableGoodsBeanList.get(i).getLocalItemId()));
                    stringBuffer.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeanList.get(i).getNum()));
                    stringBuffer.append(String.format(",\"skuId\":\"%s\"}", availableGoodsBeanList.get(i).getSkuId()));
                } else {
                    stringBuffer.append(String.format(",{\"itemId\":\"%s\"", availableGoodsBeanList.get(i).getLocalItemId()));
                    stringBuffer.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeanList.get(i).getNum()));
                    stringBuffer.append(String.format(",\"skuId\":\"%s\"}", availableGoodsBeanList.get(i).getSkuId()));
                }
            }
            stringBuffer.append("]}");
            Debug.e("-----------JsonItemIds:" + stringBuffer.toString());
            // The final StringBuffer is captured by the button listener, which sends it to
            // batchAddShoppingCart. On success, batchAddShoppingCartSuccess opens the shopping
            // cart.
            final ProductListDialog dialog = new ProductListDialog(this, availableGoodsBeanList, 0);
            dialog.setBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getPresenter().batchAddShoppingCart(Constants.getCustomerId(), stringBuffer.toString());
                }
            });
            dialog.setIvCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //跳转订单详情
                    UIHelper.startOrderDetail(PayNewActivity.this, mOrderBean.getTid(), true, false);
                    finishAnimation();
                }
            });
            dialog.show();

        } catch (JSONException e) {
            // A parse failure is only logged and no dialog appears. submitPayError reopens the pay
            // gate after this returns.
            e.printStackTrace();
        }
    }

    /**
     * The WeChat switch is turned off before the bean is stored, so both initPage and the default
     * selection see it as disabled.
     */
    @Override
    public void getBusinessPayMethodSuccess(BusinessPayMethodBean payMethodbean) {
        //满足该账号类型条件时关闭微信支付
        if (payMethodbean.getBusinessAppType() > 0 && payMethodbean.getBusinessAccountType() == 0) {
            payMethodbean.setEnableWechatpay("0");
        }
        mPayMethodbean = payMethodbean;
        initPage();
    }

    /**
     * Handles both the first load and the check before payment. Later replies are compared with
     * the stored data: a changed payment asks the user to recheck, and so does a changed balance
     * that no longer covers the payment for pay types 4, 5, 6, 8 and 10. Otherwise it submits, or
     * first asks to reopen the group when isReOpenGroup is 1.
     */
    @Override
    public void getWaitPayOrderInfoSuccess(WaitPayInfoBean infoBean) {
        if (infoBean == null) {
            // A null reply reopens the pay gate so the user can press pay again.
            showToast("待付款订单数据错误");
            setShouldPay(true);
            return;
        }
        if (mIsFirstLoading) {
            mIsFirstLoading = false;
            mWaitPayInfoBean = infoBean;
            initPage();
        } else {
            // The pay type is read from the current selection before the new data replaces the
            // stored reply.
            int payType = getPayType();
            // This is an exact double comparison. For example, stored 100.00 and new 120.00 opens
            // the recheck dialog, and because the new data is stored below before the user
            // answers, initPage then draws 120.00.
            if (infoBean.getPayment() != mWaitPayInfoBean.getPayment()) {
                //提示用户订单金额变更
                showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
            } else if (payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10) {
                //CheckCash
                if (infoBean.getAccountAmount() != mWaitPayInfoBean.getAccountAmount()) {
                    if (infoBean.getPayment() > infoBean.getAccountAmount()) {
                        // The entered code is cleared before the recheck dialog appears.
                        etVerifyCode.setText("");
                        if (payType == 4) {
                            showCheckDialog(0, "您的账户余额不足，请重新核对。");
                        } else {
                            showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                        }
                    } else {
                        if (infoBean.getIsReOpenGroup() == 1) {
                            showReGroupOnDialog(payType);
                        } else {
                            submitPayOrderByOrderId(payType);
                        }
                    }
                } else {
                    if (infoBean.getIsReOpenGroup() == 1) {
                        showReGroupOnDialog(payType);
                    } else {
                        submitPayOrderByOrderId(payType);
                    }
                }
            } else {
                if (infoBean.getIsReOpenGroup() == 1) {
                    showReGroupOnDialog(payType);
                } else {
                    submitPayOrderByOrderId(payType);
                }
            }
            // Stored after the comparisons, so they see the previous reply, and before any dialog
            // answer, so initPage uses the new one.
            mWaitPayInfoBean = infoBean;
        }

        // Runs only until a countdown has started. The failure page shows its countdown in
        // tvPayCountdown2.
        if (!mIsStartCountdown) {
            if (mPageType == 0) {
                payCountdown(tvPayCountdown);
            } else if (mPageType == 1) {
                payCountdown(tvPayCountdown2);
            }
        }

        // When present, the server's order number replaces the trade id used for submission and
        // for the payment pages.
        if (!StringUtils.isEmpty(mWaitPayInfoBean.getOrderNo())) {
            mOrderNo = mWaitPayInfoBean.getOrderNo();
        }
    }

    @Override
    public void getWaitPayOrderInfoError(BaseAnalysis baseAnalysis) {
        // Status 005 and any unlisted status open the type 3 dialog, which ends in
        // cancelOrderReturn. Status 004 opens the deadline dialog and 006 the group-finished
        // dialog.
        if ("005".equals(baseAnalysis.getStatus())) {//提示用户订单不存在
            showCheckDialog(3, baseAnalysis.msg());
        } else if ("004".equals(baseAnalysis.getStatus())) {
            showCheckDialog(2, baseAnalysis.msg());
        } else if ("006".equals(baseAnalysis.getStatus())) {
            showGroupFinishDialog();
        } else {
            showCheckDialog(3, baseAnalysis.msg());
        }
    }

    /**
     * 取消订单后返回页面
     */
    @Override
    public void cancelOrderReturn() {
        //1代表从订单列表界面跳转
        if (mIsOrderListInto == 1) {
            // Coming from the order list, refresh broadcasts are sent with 0 and 1 along with an
            // order-detail refresh. Otherwise the order list screen is started.
            BroadCastManager.refreshOrderDetail(PayNewActivity.this);
            BroadCastManager.sendRefreshOrder(PayNewActivity.this, 0);
            BroadCastManager.sendRefreshOrder(PayNewActivity.this, 1);
        } else {
            //跳转订单列表
            UIHelper.startOrderList(this, 1);
        }
        // mAlertDialog is null when showCheckDialog never built a dialog.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        finishAnimation();
    }

    /**
     * Nothing to do on success, because the button's timer was already started when the code was
     * requested.
     */
    @Override
    public void getAccountVerifyCodeSuccess(String verifyCode) {

    }

    @Override
    public void getAccountVerifyCodeError(BaseAnalysis baseAnalysis) {
        // Status 002 is the deadline case. Every other error opens the type 3 dialog, which ends
        // in cancelOrderReturn.
        if ("002".equals(baseAnalysis.getStatus())) {
            //支付期限过了
            showCheckDialog(2, baseAnalysis.msg());
        } else {
            showCheckDialog(3, baseAnalysis.msg());
        }
    }

    @Override
    public void getOrderStatusSuccess(int orderStatus) {
        // If the order is still waiting for payment after the return from the payment app, the
        // page reloads as a failure page. Any other status is handed to OrderPayHelper.paySucceed.
        if (orderStatus == StringConstantUtils.ORDER_STATUS_TO_PAY) {
            setPayFailure();
        } else {
            OrderPayHelper.paySucceed(this, 0, mOrderNo, mOrderBean.getTid());
        }
    }

    @Override
    public void batchAddShoppingCartSuccess() {
        UIHelper.startShoppingCart(this);
    }

    @Override
    public void submitPaySuccess(int payType, BaseAnalysis analysis) {
        // Routes by the submitted pay type. 4 is complete with balance alone. The Lakala, online
        // bank and UnionPay types, with or without balance, start their own UIHelper flow and call
        // finishAnimation, and 21 starts the success page for cash on delivery. Any other type,
        // such as 1, 2, 5 or 6, goes to OrderPayAction along with the server reply.
        if (payType == 4) {
            OrderPayHelper.paySucceed(this, 0, mOrderNo, mOrderBean.getTid() + "");
        } else if (payType == 7 || payType == 8) {
            UIHelper.startPayByLakala(this, mOrderNo, mOrderBean.getTid() + "");
            finishAnimation();
        } else if (payType == 9 || payType == 10) {
            UIHelper.startPayByOnLineBank(this, mOrderNo, mOrderBean.getTid() + "");
            finishAnimation();
        } else if (payType == 19 || payType == 20) {
            UIHelper.startPayByUnionBank(this, mOrderNo, mOrderBean.getTid() + "");
            finishAnimation();
        } else if (payType == 21) {
            //货到付款
            UIHelper.startPaySucceed(this, mOrderNo, 0);
            finishAnimation();
        } else {
            if (mPayAction == null) {
                mPayAction = new OrderPayAction(this, mOrderBean);
            }
            // Set before the OrderPayAction call, so that onResume queries the order status once
            // the app comes back from the background.
            mIsThirdPartyPayment = true;
            mPayAction.orderNewPay(Constants.getCustomerId(), 2, payType, mOrderNo, 0, mBalancePwd, etVerifyCode.getText().toString(), analysis);
        }
    }

    @Override
    public void submitPayError(int payType, BaseAnalysis baseAnalysis) {
        // With error code one, a full-balance payment turns the page into the failure page. Other
        // pay types get the type 1 dialog, which ends in finishAnimation.
        if (baseAnalysis.isErrorCodeOne()) {
            if (payType == 4) {
                showToastLong(baseAnalysis.msg());
                setPayFailure();
            } else {
                showCheckDialog(1, baseAnalysis.msg());
            }
        } else if ("003".equals(baseAnalysis.getStatus())) {// 003 已完付，不允许继续支付
            showCheckDialog(1, baseAnalysis.msg());
        } else if ("004".equals(baseAnalysis.getStatus())) {//该订单已过期
            showCheckDialog(1, baseAnalysis.msg());
        } else if ("005".equals(baseAnalysis.getStatus())) {//005 超出支付时间
            showCheckDialog(2, baseAnalysis.msg());
        } else if ("006".equals(baseAnalysis.getStatus())) {//订单取消
            showToastLong(baseAnalysis.msg());
            submitCancleOrder();
        } else if ("007".equals(baseAnalysis.getStatus())) {//检验密码接口时密码错误
            showToastLong(baseAnalysis.msg());
        } else if ("008".equals(baseAnalysis.getStatus())) {
            showToastLong(baseAnalysis.msg());
            BroadCastManager.sendRefreshOrder(PayNewActivity.this, 0);
            BroadCastManager.sendRefreshOrder(PayNewActivity.this, 1);
            UIHelper.startOrderDetail(PayNewActivity.this, mOrderBean.getTid());
            finishAnimation();
        } else if ("0010".equals(baseAnalysis.getStatus())) {//0010 余额不足
            showToastLong(baseAnalysis.msg());
        } else if ("0012".equals(baseAnalysis.getStatus())) {//支付方式不支持
            showToastLong(baseAnalysis.msg());
        } else if ("0013".equals(baseAnalysis.getStatus())) {//商城实时活动库存
            // Only this status carries an item list, which dealActivityInvaild parses.
            dealActivityInvaild(baseAnalysis);
        } else if ("0014".equals(baseAnalysis.getStatus())) {//拼团结束
            showGroupFinishDialog();
        } else if ("0015".equals(baseAnalysis.getStatus())) {
            showReGroupOnDialog(payType);
        } else if ("0016".equals(baseAnalysis.getStatus())) {//闪购被抢完
            showToastLong(baseAnalysis.msg());
        } else {
            showCheckDialog(3, baseAnalysis.msg());
        }
        // Every error branch reopens the pay gate once it has run.
        setShouldPay(true);
    }

    @Override
    public void setShouldPay(boolean shouldPay) {
        mShouldPay = shouldPay;
    }


    /**
     * The single handler for every clickable view listed above, dispatched by view id.
     * vip_explain_tv has no case and falls through to default.
     */
    @OnClick({R.id.iv_cod_select, R.id.btn_send_verify_code, R.id.tv_switch_vefication_code, R
            .id.tv_switch_balance_pwd, R.id.tv_forget_balance_pwd, R.id.tv_other_pay_text,
            R.id.iv_alipay_select, R.id.iv_wechatpay_select, R.id.iv_lakalapay_select, R.id
            .iv_onlinebankpay_select, R.id.iv_unionpay_select, R.id.tv_pay, R.id.vip_explain_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cod_select:
                //选择货到付款
                setShouldPay(true);
                // Order matters here. Unchecking ckbBalance fires its listener, which selects the
                // default method; setBalanceSelect and setSelectPayType then switch to third-party
                // mode. The last call selects cash on delivery, so it overrides those defaults.
                ckbBalance.setChecked(false);
                setBalanceSelect(false);
                setSelectPayType(false);
                setOtherPaySelected(false, 6);
                break;
            case R.id.btn_send_verify_code:
                // A fast click returns before a second timer or request starts.
                if (mFastClickAvoider.isFastClick())
                    return;
                CountTimer countTimer = new CountTimer(btnSendVerifyCode);
                countTimer.start();
                // The area code is read again here rather than taken from mPhoneAreaCode.
                getPresenter().getAccountVerifyCode(mOrderBean.getTid(), SysHelper.getPhoneCode(this));
                break;
            case R.id.tv_switch_vefication_code:
                //切换至余额密码支付
        mIsBalancePwdPay = true;
        // Shows the password row and hides the code row. The enclosing verification section keeps
        // its current visibility.
        rlytUseBalancePassword.setVisibility(View.VISIBLE);
        rlytUseVerificationCode.setVisibility(View.GONE);
        break;
      case R.id.tv_switch_balance_pwd:
        //切换至短信验证码支付
        mIsBalancePwdPay = false;
        rlytUseBalancePassword.setVisibility(View.GONE);
        rlytUseVerificationCode.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_forget_balance_pwd:
        //忘记密码
        startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
        break;
      case R.id.tv_other_pay_text:
        // Skipped in the partial-balance state, where this text is a still-to-pay label. Otherwise
        // the direct calls use the state before the toggle. setChecked then flips ckbOtherPay, and
        // its listener reapplies the selection for the new state and sets ckbBalance to the
        // opposite, so the listener decides the final result.
        mIsThirdPartyPayment = false;
        if (!(mWaitPayInfoBean.getPayment() > mWaitPayInfoBean.getAccountAmount() && mWaitPayInfoBean.getAccountAmount() != 0)) {
          setBalanceSelect(!ckbOtherPay.isChecked());
          setSelectPayType(!ckbOtherPay.isChecked());
          ckbOtherPay.setChecked(ckbOtherPay.isChecked() ? false : true);
        }
        break;
      case R.id.iv_alipay_select:
        //支付宝支付
        setShouldPay(true);
        // Each method icon reopens the pay gate and selects that method directly, without the
        // default lookup.
        setOtherPaySelected(false, 2);
        break;
      case R.id.iv_wechatpay_select:
        //微信支付
        setShouldPay(true);
        setOtherPaySelected(false, 1);
        break;
      case R.id.iv_lakalapay_select:
        //拉卡拉支付
        setShouldPay(true);
        setOtherPaySelected(false, 3);
        break;
      case R.id.iv_onlinebankpay_select:
        //网银在线支付
        setShouldPay(true);
        setOtherPaySelected(false, 4);
        break;
      case R.id.iv_unionpay_select:
        //银联在线
        setShouldPay(true);
        setOtherPaySelected(false, 5);
        break;
      case R.id.tv_pay:
        //确认支付 防止支付问题多次点击
        if (!mFastClickAvoider.isFastClick() && mShouldPay) {
          boolean payCheck = payCheck();
          if (payCheck) {
            setShouldPay(false);
            getWaitPayOrderInfoByOrderId();
          }
        }
        break;
      default:
        break;
            }
        }

        /**
         * Switches to the failure page. mIsFirstLoading makes the next reply redraw the page
         * instead of submitting, and a countdown that is already running is not restarted.
         */
        public void setPayFailure() {
            mPageType = 1;
            setShouldPay(true);
            mIsFirstLoading = true;
            getWaitPayOrderInfoByOrderId();
        }


    /**
     * Marks the app inactive once it has left the foreground, for example while a payment app is
     * open. onResume reads this flag to detect the return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 应用切入后台
        if (!isAppOnForeground()) {
            // 关闭 本应用 isActive
            App.getContext().setIsActive(false);
        }
    }

    /**
     * onResume生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The pay gate reopens on every resume, whether or not the app had been inactive.
        setShouldPay(true);
        boolean isActive = App.getContext().getIsActive();
        // Only a return from the background triggers the status query, and only after a
        // third-party payment was started. The active flag is set again first, so later resumes do
        // not repeat the query.
        if (!isActive) {
            App.getContext().setIsActive(true);

            //仅在第三方支付回调时，做检测
            if (mIsThirdPartyPayment) {
                getPresenter().getOrderStatusByOrderId(Constants.getCustomerId(), BaseParser.parseInt(mOrderBean.getTid()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 判断Android程序是否运行在前台
     *
     * @return
     */
    public boolean isAppOnForeground() {
        // The app counts as foreground when a process with this package name reports
        // IMPORTANCE_FOREGROUND. A null process list counts as background.
        boolean isOnForeground = false;
        // Context.ACTIVITY_SERVICE 声明
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // 获得当前运行的进程
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return isOnForeground;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager
                    .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isOnForeground = true;
                break;
            }
        }
        return isOnForeground;
    }

}
