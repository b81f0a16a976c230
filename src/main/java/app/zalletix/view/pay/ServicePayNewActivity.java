/*
 * Runs the payment screen for one service order, which can be paid from account balance, a
 * third-party method, or both. onCreateMvp reads the order id and requests order details. The
 * first reply stores payment and balance, records which third-party methods exist, starts the
 * countdown and lays out the page in initPage. Checkbox listeners and the setBalanceSelect,
 * setSelectPayType and setOtherPaySelected helpers keep mIsSelectBalancePay, mOtherPayType and
 * mIsBalanceEnough in step with the view, and getPayType turns them into a numeric pay type.
 * Pressing pay refetches the order, checks it against that first snapshot, then submits;
 * third-party outcomes return through OrderPayAction's callback or an order-status query in
 * onResume.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.app.AlertDialog;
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
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.storeService.WaitPayServiceOrderInfoBean;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.OrderPayAction;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.ModifyPayPwdActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.BaseAnalysis;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * desc ：服务单新支付
 */

public class ServicePayNewActivity extends LdyBaseMvpActivity<ServicePayContract.View, ServicePayPresenter> implements ServicePayContract.View {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.amount_tv)
    TextView amountTv;
    @Bind(R.id.pay_countdown_tv)
    TextView payCountdownTv;
    @Bind(R.id.balance_cb)
    CheckBox balanceCb;
    @Bind(R.id.balance_pay_tv)
    TextView balancePayTv;
    @Bind(R.id.balance_amount_tv)
    TextView balanceAmountTv;
    @Bind(R.id.balance_pay_tv02)
    TextView balancePayTv02;
    @Bind(R.id.balance_cb02)
    CheckBox balanceCb02;
    @Bind(R.id.balance_title_rl)
    RelativeLayout balanceTitleRl;
    @Bind(R.id.verify_code_remark_tv)
    TextView verifyCodeRemarkTv;
    @Bind(R.id.verify_code_et)
    EditText verifyCodeEt;
    @Bind(R.id.send_verify_code_btn)
    Button sendVerifyCodeBtn;
    @Bind(R.id.switch_verify_code_tv)
    TextView switchVerifyCodeTv;
    @Bind(R.id.verification_code_ll)
    LinearLayout verificationCodeLl;
    @Bind(R.id.balance_psw_et)
    EditText balancePswEt;
    @Bind(R.id.balance_psw_rl)
    RelativeLayout balancePswRl;
    @Bind(R.id.balance_content_ll)
    LinearLayout balanceContentLl;
    @Bind(R.id.other_cb)
    CheckBox otherCb;
    @Bind(R.id.other_title_tv)
    TextView otherTitleTv;
    @Bind(R.id.other_pay_tv)
    TextView otherPayTv;
    @Bind(R.id.alipay_select_iv)
    ImageView alipaySelectIv;
    @Bind(R.id.alipay_ll)
    LinearLayout alipayLl;
    @Bind(R.id.wechat_divide_v)
    View wechatDivideV;
    @Bind(R.id.wechat_select_iv)
    ImageView wechatSelectIv;
    @Bind(R.id.wechat_rl)
    RelativeLayout wechatRl;
    @Bind(R.id.other_content_ll)
    LinearLayout otherContentLl;
    @Bind(R.id.main_sv)
    ScrollView mainSv;

    /**
     * Order id from the launching Intent; an empty one ends the activity in onCreateMvp, so later
     * code can rely on it being present.
     */
    private String mOrderId;//服务单号
    private String mPayMode;//服务单类型
    /**
     * Created on the first submit success that is not a full-balance payment and reused
     * afterwards, so one payment callback stays registered.
     */
    private OrderPayAction mPayAction;
    /**
     * Starts as the logged-in mobile number and is overwritten with its masked form by initPage,
     * so after that it no longer holds the full number.
     */
    private String mMobile = "";//当前登录手机号
    private boolean mIsWechatpay;//是否有微信支付
    private boolean mIsAlipay;//是否有支付宝支付
    /**
     * 1 while a balance option is selected, 0 otherwise; getPayType reads it to choose between the
     * balance-plus-other types 5 and 6 and the plain types 1 and 2.
     */
    private int mIsSelectBalancePay = 0;//是否选中余额支付
    /**
     * Only setOtherPaySelected sets it to 1 or 2, and setSelectPayType resets it to 0 when balance
     * covers everything.
     */
    private int mOtherPayType = 0;//其它支付方式:0、1、微信；2、支付宝
    /**
     * Set by initPage and setBalanceSelect; getPayType returns the full-balance type 4 only when
     * this and balanceCb02 are both true.
     */
    private boolean mIsBalanceEnough = false;//余额是否足额支付
    /**
     * While true, the next order-info reply re-initialises the page; after that, replies are
     * treated as pre-submit checks. setPayFailure sets it back to true.
     */
    private boolean mIsFirstLoading = true;//是否是第一次加载页面
    /**
     * Chooses which credential payCheck demands: the payment password when true, the SMS code when
     * false; the two switch links toggle it.
     */
    private boolean mIsBalancePwdPay = false;//是否是账户余额密码支付
    /**
     * Keeps payCountdown from restarting the timer on each later order-info reply.
     */
    private boolean mIsStartCountdown = false;//是否开始支付倒计时
    private WaitPayServiceOrderInfoBean mBean;
    /**
     * Set just before handing off to the third-party flow and cleared whenever the balance choice
     * changes; onResume queries order status only while it is true.
     */
    public boolean mIsThirdPartyPayment = false;//是否是三方支付

    /**
     * Amount due as read on first load; a later reply whose payment differs from it triggers a
     * refresh dialog instead of a submit.
     */
    private double mPayAmount = 0.0;//初始应付金额
    /**
     * Balance as read on first load, refreshed only when a pre-submit check finds it has changed
     * and no longer covers the amount due.
     */
    private double mAccountAmount = 0.0;//初始账户余额
    private ConfirmDialog mShouldGobackDialog;
    /**
     * Blocks a second submit while one is running; the pay button sets it, and every dialog,
     * result and failure path clears it.
     */
    private boolean mIsPaying;
    private CountDownUtil mCountDownUtil;
    /**
     * Holds the encrypted password that payCheck prepares for submitPayOrderByOrderId.
     */
    private String mBalancePwd = "";
    /**
     * Area code read in initViews; while it is empty, initPage masks the mobile at fixed
     * positions.
     */
    private String mPhoneAreaCode = "";
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_pay_new;
    }

    /**
     * Reads the order id and order type from the Intent. Without an id it shows an error toast and
     * finishes before any listener is installed or any request is sent. Otherwise the toolbar back
     * arrow goes through the same cancel confirmation as the back key, the listeners are wired,
     * and order info is requested.
     */
    @Override
    protected void onCreateMvp() {
        Intent newIntent = getIntent();
        mOrderId = newIntent.getStringExtra("OrderId");//服务单号
        mPayMode = newIntent.getStringExtra("PayMode");//服务单类型

        // Must be read before initPage runs, because initPage masks this value.
        mMobile = Constants.cust.getMobile();

        if (StringUtils.isEmpty(mOrderId)) {
            showToast("数据错误");
            finish();
        } else {
            setImmersion();
            toolbarTitle.setText("订单支付");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShouldGoBack();
                }
            });

            // initViews runs before the fetch; its listeners read mBean, which the reply fills
            // before initPage changes any checkbox.
            initViews();
            getWaitPayServiceOrderInfoByOrderId();
        }
    }

    @NonNull
    @Override
    public ServicePayPresenter createPresenter() {
        return new ServicePayPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    /**
     * Back never leaves directly; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showShouldGoBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the foreground, only when the app-wide active flag reads false does this
        // set it back and, if a third-party payment was started, ask for the order status, whose
        // answer arrives in getOrderStatusSuccess.
        boolean active = App.getContext().getIsActive();
        if (!active) {
            App.getContext().setIsActive(true);
            //移动app支付
            if (mIsThirdPartyPayment) {
                //查询订单状态
                getPresenter().getServiceOrderStatusByOrderId(Constants.getCustomerId(), mOrderId);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps its onFinish from opening the expiry dialog on a
        // destroyed screen; the views are unbound last.
        if (null != mCountDownUtil) {
            mCountDownUtil.cancel();
            mCountDownUtil = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * The first load and each pay attempt both go through this request; getWaitPayOrderInfoSuccess
     * tells them apart by mIsFirstLoading.
     */
    private void getWaitPayServiceOrderInfoByOrderId() {
        //获取待支付的服务单信息（mOrderId订单编号是服务单编号）
        getPresenter().getWaitPayServiceOrderInfoByOrderId(mOrderId, mPayMode);
    }

    /**
     * Sends the pay type, the password prepared by payCheck and the SMS code as typed; the
     * presenter answers through submitPayOrderSuccess or submitPayOrderError.
     */
    private void submitPayOrderByOrderId(int orderPayType) {
        //获取输入的支付短信验证码
        String verifyCodeStr = verifyCodeEt.getText().toString();
        getPresenter().submitPayServiceOrderByOrderId(mOrderId, orderPayType, mBalancePwd, verifyCodeStr, mPayMode);
    }

    /**
     * 初始化相关布局
     */
    private void initViews() {
        // mPhoneAreaCode stays empty unless a code is available, and initPage uses that to pick
        // the masking rule.
        if (!StringUtils.isEmpty(SysHelper.getPhoneCode(this))) {
            mPhoneAreaCode = SysHelper.getPhoneCode(this);
        }
        //余额密码支付、短信支付
        balanceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // balanceCb is the partial-balance box. Ticking it recomputes the amounts with
                // balance and shows the password or SMS inputs unless no-password pay is on;
                // unticking hides them. mBean must already be set when this fires.
                setBalanceSelect(b);
                if (b) {
                    balanceContentLl.setVisibility(mBean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                } else {
                    balanceContentLl.setVisibility(View.GONE);
                }
            }
        });
        //余额全部支付
        balanceCb02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // balanceCb02 is the pay-all-from-balance box and is kept opposite to otherCb.
                // setChecked notifies only when the state changes, so the otherCb listener's call
                // back into balanceCb02 with the same value does not loop. The default third-party
                // method is then selected again.
                setBalanceSelect(b);
                setSelectPayType(b);
                otherCb.setChecked(!b);
                setOtherPaySelected(true, 0);
            }
        });

        //支付宝、微信支付
        otherCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // otherCb mirrors balanceCb02: choosing a third-party method deselects full
                // balance and the reverse, and the amounts and sections are refreshed to match.
                setBalanceSelect(!b);
                setSelectPayType(!b);
                balanceCb02.setChecked(!b);
            }
        });
    }

    /**
     * 初始支付页面显示
     */
    public void initPage() {
        //初始支付宝支付显示
        if (!this.mIsAlipay) {
            // Runs on first load and again from the type 0 dialog. When alipay is not offered, its
            // row and the divider are hidden and the default method is picked again, which falls
            // back to wechat when that is offered.
            alipayLl.setVisibility(View.GONE);
            wechatDivideV.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            alipayLl.setVisibility(View.VISIBLE);
        }
        //初始微信支付显示
        if (!this.mIsWechatpay) {
            wechatRl.setVisibility(View.GONE);
            // With neither method offered, the automatic pick keeps type 0, so both icons end
            // unselected and mOtherPayType keeps its previous value.
            setOtherPaySelected(true, 0);
        } else {
            wechatRl.setVisibility(View.VISIBLE);
        }
        //初始用户账号密码支付显示
        if (mBean.getIsOpenAccountBalancePwdPay() == 1) {
            // The switch-to-password link appears only when the server reports password pay as
            // enabled (1).
            switchVerifyCodeTv.setVisibility(View.VISIBLE);
        } else {
            switchVerifyCodeTv.setVisibility(View.GONE);
        }

        //余额:是否启用余额支付（0代表不启用；1代表启用）
        if (mBean.getEnableAccountBalance() == 0) {
            // With balance disabled (0), its header and inputs are hidden, and
            // setBalanceSelect(false) shows nothing from balance and the whole amount as extra.
            balanceTitleRl.setVisibility(View.GONE);
            balanceContentLl.setVisibility(View.GONE);
            setBalanceSelect(false);
        } else {
            balanceTitleRl.setVisibility(View.VISIBLE);
            balanceContentLl.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("余额支付需短信验证，验证码将发送至手机：");
            // Masks four middle digits. With an area code the cut is centred on the number: for
            // ten digits length / 2 = 5, so characters 3 to 6 become ****, giving 012****789 after
            // the bracketed code. Otherwise characters 3 to 6 are replaced at fixed positions, so
            // 12345678901 becomes 123****8901.
            if (SysHelper.getPhoneAreaCodeType(this).equals("1") && !StringUtils.isEmpty(mPhoneAreaCode)) {
                mMobile = mMobile.substring(0, mMobile.length() / 2 - 2) + "****"
                        + mMobile.substring(mMobile.length() / 2 + 2);
                spanUtils.append("(" + mPhoneAreaCode + ")" + mMobile)
                        .setForegroundColor(ContextCompat.getColor(this, R.color.main_color));
            } else {
                mMobile = mMobile.substring(0, 3) + "****" + mMobile.substring(7);
                spanUtils.append(mMobile).setForegroundColor(ContextCompat.getColor(this, R.color.main_color));
            }
            verifyCodeRemarkTv.setText(spanUtils.create());

            //账户余额为0或负数，不能选中余额支付，选中其它支付方式
            if (mAccountAmount <= 0) {
                // The three blocks below split on balance: at most zero, between zero and the
                // amount due, and enough to cover it. At zero or below, the full-balance box is
                // disabled and greyed, the third-party section is shown without its toggle, and no
                // balance is used.
                mIsBalanceEnough = false;
                balanceCb02.setEnabled(false);
                balancePayTv.setTextColor(Color.parseColor("#BBBBBB"));
                balanceAmountTv.setTextColor(Color.parseColor("#BBBBBB"));
                balanceContentLl.setVisibility(View.GONE);
                otherCb.setVisibility(View.GONE);
                otherTitleTv.setText("使用第三方平台支付");
                otherContentLl.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(false);
            }
            //账户余额不足额支付
            if (mPayAmount > mAccountAmount && mAccountAmount > 0) {
                // Partial cover, e.g. 100 due with 40 in balance: the partial box is ticked, the
                // remaining-amount line is shown, and a third-party method is picked for the rest.
                mIsBalanceEnough = false;
                balanceCb.setChecked(true);
                balanceCb.setVisibility(View.VISIBLE);
                balancePayTv02.setVisibility(View.VISIBLE);
                balanceCb02.setVisibility(View.GONE);
                balanceContentLl.setVisibility(mBean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                otherCb.setVisibility(View.GONE);
                otherTitleTv.setText("还需支付");
                otherContentLl.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(true);
            }
            //账户余额足额支付
            if (mPayAmount <= mAccountAmount) {
                // Full cover, e.g. 100 due with 150 in balance: pay-all is ticked, which through
                // its listener also unticks otherCb and hides the third-party section; otherCb
                // stays visible so the user can switch.
                mIsBalanceEnough = true;
                balanceCb02.setChecked(true);
                balanceContentLl.setVisibility(mBean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                otherCb.setVisibility(View.VISIBLE);
                otherContentLl.setVisibility(View.GONE);
                otherPayTv.setVisibility(View.GONE);
                setBalanceSelect(true);
            }
        }
    }

    /**
     * 余额支付选择事件
     *
     * @param isBalancePay
     */
    public void setBalanceSelect(boolean isBalancePay) {
        // Any change to the balance choice clears the pending third-party flag, so onResume will
        // not query status for a flow that no longer applies. When balance is selected, it is
        // compared with the amount due: with 100 due and 30 in balance it shows 30 from balance;
        // with 150 it shows 100 from balance and marks the balance as enough. Deselecting shows 0
        // from balance and the whole amount as extra.
        mIsThirdPartyPayment = false;
        if (isBalancePay) {
            mIsSelectBalancePay = 1;
            //账户余额为0或负数，不能选中余额支付，选中其它支付方式
            if (mAccountAmount <= 0) {
                mIsBalanceEnough = false;
                setTextValue(mPayAmount, 0, 0, mBean.getExtraAmount(), false);
            }
            //账户余额不足额支付
            if (mPayAmount > mAccountAmount && mAccountAmount > 0) {
                mIsBalanceEnough = false;
                setTextValue(mPayAmount, mAccountAmount, mAccountAmount, mBean.getExtraAmount(), false);
            } else if (mPayAmount <= mAccountAmount) {
                //账户余额足额支付
                mIsBalanceEnough = true;
                setTextValue(mPayAmount, mAccountAmount, mPayAmount, mBean.getExtraAmount(), mIsBalanceEnough);
            }
        } else {
            mIsSelectBalancePay = 0;
            setTextValue(mPayAmount, mAccountAmount, 0.0, mPayAmount, false);
        }
    }

    /**
     * 显示文本信息
     *
     * @param payAmount       待付款金额
     * @param accountAmount   账户余额
     * @param balancePay      余额支付金额
     * @param extraAmount     额外支付金额/还需支付
     * @param isBalanceEnough 余额是否足额支付
     */
    public void setTextValue(double payAmount, double accountAmount, double balancePay, double extraAmount, boolean isBalanceEnough) {
        // The balance label carries the highlighted amount only when the balance is enough;
        // otherwise it reads plain. The extra line is hidden when extraAmount is zero or below,
        // but its text is still updated.
        this.amountTv.setText("应付金额: ¥" + getDigitsText(payAmount));
        if (isBalanceEnough) {
            String strBalancePay = getDigitsText(balancePay);
            balancePayTv.setText(new SpanUtils()
                    .append("余额支付:")
                    .append("¥" + strBalancePay)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.main_color))
                    .create());
        } else {
            balancePayTv.setText("余额支付");
        }
        this.balanceAmountTv.setText("当前余额: ¥" + getDigitsText(accountAmount));
        this.balancePayTv02.setText("¥" + getDigitsText(balancePay));
        if (extraAmount > 0) {
            this.otherPayTv.setVisibility(View.VISIBLE);
        } else {
            this.otherPayTv.setVisibility(View.GONE);
        }
        this.otherPayTv.setText("¥" + getDigitsText(extraAmount));
    }

    /**
     * 两位小数显示
     *
     * @param number
     * @return
     */
    public String getDigitsText(Object number) {
        // DecimalFormat.format(Object) accepts any Number, here autoboxed doubles, and always
        // shows two decimals, so 3 becomes 3.00 and 12.5 becomes 12.50; an argument that is not a
        // Number throws IllegalArgumentException.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }

    /**
     * 切换支付方式
     *
     * @param isBalnancePayAll
     */
    public void setSelectPayType(boolean isBalnancePayAll) {
        // true means balance pays everything: the third-party section is hidden and mOtherPayType
        // is reset to 0, so getPayType cannot pick a third-party type.
        if (isBalnancePayAll) {
            this.balanceContentLl.setVisibility(mBean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
            this.otherContentLl.setVisibility(View.GONE);
            this.mOtherPayType = 0;
            this.alipaySelectIv.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            this.balanceContentLl.setVisibility(View.GONE);
            this.otherContentLl.setVisibility(View.VISIBLE);
            // The scroll to the bottom is posted 100 ms later so that it runs after the newly
            // visible section has been laid out.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //要延时的执行的方法
                    mainSv.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
            // The default third-party method is selected again each time this section opens.
            setOtherPaySelected(true, 0);
        }
    }

    /**
     * 其它支付方式选择
     *
     * @param bool true自动选择，false手动选择
     * @param type 0、1、微信；2、支付宝
     */
    public void setOtherPaySelected(boolean bool, int type) {
        // In automatic mode the passed type is ignored: alipay (2) wins when offered, else wechat
        // (1). In manual mode the tapped type is used.
        if (bool) {
            if (this.mIsAlipay) {
                type = 2;
            } else if (this.mIsWechatpay) {
                type = 1;
            }
        }

        // Both icons are cleared first so that at most one ends selected; a type other than 1 or 2
        // leaves both cleared and mOtherPayType unchanged.
        this.wechatSelectIv.setImageResource(R.drawable.ic_shopping_cart_unselected);
        this.alipaySelectIv.setImageResource(R.drawable.ic_shopping_cart_unselected);
        if (type == 1) {
            this.mOtherPayType = 1;
            this.wechatSelectIv.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (type == 2) {
            this.mOtherPayType = 2;
            this.alipaySelectIv.setImageResource(R.drawable.ic_shopping_cart_selected);
        }
    }

    /**
     * 展示普通提示对话框
     *
     * @param type：0、关闭提示框并刷新页面显示
     *                  1、仅关闭提示框
     *                  2、关闭当前页面
     *                  3、服务单下架或过期时关闭当前页面
     */
    private void showCheckDialog(int type, String msg) {
        // mIsPaying is cleared before the destroyed check, so paying is re-enabled even when no
        // dialog can be shown.
        mIsPaying = false;

        if (isDestroyed()) {
            return;
        }
        // When the screen is hosted inside a parent activity, the dialog is attached to the
        // parent.
        Activity activity = ServicePayNewActivity.this;
        if (getParent() != null) {
            activity = getParent();
        }
        // Type 2 always shows the fixed expiry text, whatever msg was passed.
        if (type == 2) {//如果是2则是服务单过期超时信息返回
            msg = "支付期限过了，下次要早点哦。";
        }
        if (activity != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            Window window = alertDialog.getWindow();
            // The content view is set after show(), replacing the layout AlertDialog builds while
            // it is shown; clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the
            // soft keyboard.
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);

            TextView tv_refund_apply_title = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            tv_refund_apply_title.setText(msg);

            // A final copy is needed because msg is reassigned above, and the listener can capture
            // only effectively final locals.
            final String finalMsg = msg;
            window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 rebuilds the page from the current values before closing; type 2
                    // always leaves the screen; type 3 leaves only when the message mentions
                    // removal (下架) or expiry (过期); type 1 and any other value just close the
                    // dialog.
                    if (type == 0) {
                        initPage();
                        alertDialog.dismiss();
                    } else if (type == 2) {
                        finishAnimation();
                        alertDialog.dismiss();
                    } else if (type == 3) {
                        if (!StringUtils.isEmpty(finalMsg)
                                && (finalMsg.contains("下架") || finalMsg.contains("过期"))) {
                            finishAnimation();
                        }
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Maps the current selection to the pay type sent to the server: 4 for balance paying
     * everything, 5 or 6 for balance plus method 1 or 2, 1 or 2 for a method alone, and 0 when
     * nothing is chosen. Full balance needs both balanceCb02 ticked and mIsBalanceEnough, so a
     * ticked box with too little balance falls through to the other cases.
     */
    public int getPayType() {
        int orderPayType = 0;

        boolean isBalanceAll = balanceCb02.isChecked();
        if (isBalanceAll && mIsBalanceEnough) {//余额全额支付
            orderPayType = 4;
        } else if (mIsSelectBalancePay == 1) {
            //余额和其他支付且是选择微信
            if (mOtherPayType == 1) {
                orderPayType = 5;
            } else if (mOtherPayType == 2) {
                orderPayType = 6;
            }
        } else {
            //其他方式支付0、1、微信；2、支付宝
            if (mOtherPayType == 1) {
                orderPayType = 1;
            } else if (mOtherPayType == 2) {
                orderPayType = 2;
            }
        }

        return orderPayType;
    }

    private void showShouldGoBack() {
        if (mShouldGobackDialog == null) {
            // Built once and reused; its width is five sixths of the display, e.g. 900 px on a
            // 1080 px screen. The left button just closes it; the right button closes it and
            // leaves the screen.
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
     * 倒计时
     */
    private void payCountdown() {
        // Remaining time is end time minus server time from the same reply, so the device clock
        // does not enter into it; an end 30 minutes after server time gives 1,800,000 ms. A
        // missing field hides the countdown, and a parse failure leaves times at 0, which hides it
        // too.
        String endPayTimeStr = mBean.getEndPayTime();
        String serverTimeStr = mBean.getServerTime();
        if (StringUtils.isEmpty(endPayTimeStr) || StringUtils.isEmpty(serverTimeStr)) {
            payCountdownTv.setVisibility(View.GONE);
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long times = 0;
        try {
            Date endPayTime = simpleDateFormat.parse(endPayTimeStr);
            Date serverTime = simpleDateFormat.parse(serverTimeStr);
            times = endPayTime.getTime() - serverTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (times > 0) {
            payCountdownTv.setVisibility(View.VISIBLE);
            // The listener is created only once. Only the CharSequence onTick is used, and it
            // wraps the remaining time in the highlighted deadline sentence; onFinish opens the
            // type 2 dialog, which closes the screen.
            if (mCountDownUtil == null) {
                mCountDownUtil = new CountDownUtil();
                mCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                    @Override
                    public void onTick(String day, String hour, String minute, String second, String millisecond) {

                    }

                    @Override
                    public void onTick(CharSequence charSequence) {
                        payCountdownTv.setText(new SpanUtils()
                                .append("请在 ")
                                .append(charSequence)
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_color))
                                .append(" 内完成支付，超时订单自动取消")
                                .create());
                    }

                    @Override
                    public void onFinish() {
                        showCheckDialog(2, "支付期限过了，下次要早点哦~");
                    }
                });
            }

            // Counts down from the computed remaining time in 1000 ms steps.
            mCountDownUtil.startCountdown(times, 1000, 2);

            // Set so that later order-info replies, including the pre-submit refetch, leave the
            // running timer alone.
            mIsStartCountdown = true;
        } else {
            payCountdownTv.setVisibility(View.GONE);
        }
    }

    /**
     * 提交订单判断
     */
    public boolean payCheck() {

        //是否选中余额支付
        boolean isBalancePayAll = balanceCb.isChecked();
        //是否选中账户余额全额支付
        boolean isBalanceAll = balanceCb02.isChecked();
        // A credential is checked only when a balance box is ticked and no-password pay is off;
        // otherwise nothing blocks the submit. balanceCb is the partial box and balanceCb02 the
        // full one.
        if (isBalancePayAll || isBalanceAll) {
            //是否开启无密支付
            if (!mBean.isOpenNoPwdPay()) {
                //获取输入的支付短信验证码
                String verifyCodeStr = verifyCodeEt.getText().toString();
                //获取输入的支付密码
                mBalancePwd = balancePswEt.getText().toString();

                // In password mode an empty password blocks the submit. A filled one is replaced
                // by DESUtils.getDES applied to its MD5 hash with the customer id and
                // Base64.DEFAULT, the form submitPayOrderByOrderId sends. In SMS mode only an
                // empty code is rejected here.
                if (mIsBalancePwdPay) {
                    //余额支付密码为空
                    if (StringUtils.isBlank(mBalancePwd)) {
                        showToast("请输入支付密码");
                        return false;
                    } else {
                        mBalancePwd = DESUtils.getDES("" + Constants.getCustomerId(), MD5Util.encrypt(mBalancePwd), android.util.Base64.DEFAULT);
                    }
                } else {
                    //短信验证码为空
                    if (StringUtils.isBlank(verifyCodeStr)) {
                        showToast("请输入短信验证码");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 支付失败
     */
    public void setPayFailure() {
        // Re-enables paying and sets the first-load flag, so the refetch started here re-reads
        // payment, balance and methods and rebuilds the page instead of submitting.
        mIsPaying = false;
        mIsFirstLoading = true;
        getWaitPayServiceOrderInfoByOrderId();
    }

    @OnClick({R.id.send_verify_code_btn, R.id.switch_verify_code_tv, R.id.switch_balance_psw_tv, R.id.foret_psw_tv
            , R.id.other_title_tv, R.id.alipay_select_iv, R.id.wechat_select_iv, R.id.pay_btn})
    public void onViewClicked(View view) {
        // Receives clicks from the view binder for all eight ids and dispatches on the clicked
        // view's id.
        switch (view.getId()) {
            //发送短信验证码
            case R.id.send_verify_code_btn:
                // The fast-click check keeps repeated taps from requesting several codes;
                // CountTimer is started on the button before the request is sent.
                if (!mFastClickAvoider.isFastClick()) {
                    CountTimer countTimer = new CountTimer(sendVerifyCodeBtn);
                    countTimer.start();
                    getPresenter().getServiceAccountVerifyCode(Constants.getCustomerId(), "" + mOrderId, SysHelper.getPhoneCode(this));
                }
                break;
            //切换至账号密码支付方式
            case R.id.switch_verify_code_tv:
                // Switching credential mode only swaps which input is visible; payCheck reads
                // mIsBalancePwdPay to decide what to require.
                mIsBalancePwdPay = true;
                balancePswRl.setVisibility(View.VISIBLE);
                verificationCodeLl.setVisibility(View.GONE);
                break;
            //切换至短信支付
            case R.id.switch_balance_psw_tv:
                mIsBalancePwdPay = false;
                balancePswRl.setVisibility(View.GONE);
                verificationCodeLl.setVisibility(View.VISIBLE);
                break;
            //忘记密码
            case R.id.foret_psw_tv:
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
            //还需支付、使用第三方平台支付
            case R.id.other_title_tv:
                // The title toggles the third-party section only when some amount remains beyond
                // balance or balance pay is off; toggling otherCb also fires its listener, which
                // updates balanceCb02 and the amounts again.
                mIsThirdPartyPayment = false;
                if (mBean.getExtraAmount() > 0 || !mBean.isEnableAccountBalance()) {
                    setBalanceSelect(!otherCb.isChecked());
                    setSelectPayType(!otherCb.isChecked());
                    otherCb.setChecked(otherCb.isChecked() ? false : true);
                }
                break;
            //支付宝
            case R.id.alipay_select_iv:
                // Manual picks apply the tapped type as passed.
                setOtherPaySelected(false, 2);
                break;
            //微信支付
            case R.id.wechat_select_iv:
                setOtherPaySelected(false, 1);
                break;
            //确认支付
            case R.id.pay_btn:
                // Three checks must all pass: no fast repeat, no submit already running, and
                // payCheck. Order info is then refetched rather than submitted directly; because
                // mIsFirstLoading is false by now, the reply runs the pre-submit checks and then
                // submits.
                if (!mFastClickAvoider.isFastClick() && !mIsPaying && payCheck()) {
                    mIsPaying = true;
                    getWaitPayServiceOrderInfoByOrderId();
                }
                break;
        }
    }

    @Override
    public void getWaitPayOrderInfoSuccess(WaitPayServiceOrderInfoBean bean) {
        // One handler serves both the initial load and the pre-submit refetch, chosen by
        // mIsFirstLoading; a null bean only shows a toast.
        if (bean == null) {
            showToast("获取待付款订单信息失败");
        } else {
            mBean = bean;

            //开始支付倒计时
            if (!mIsStartCountdown) {
                // Starts the countdown once, on the first reply that reaches here.
                payCountdown();
            }

            //初始化加载页面，并进行初始化相关数据
            if (mIsFirstLoading) {
                mIsFirstLoading = false;
                mPayAmount = mBean.getPayment();//初始化应付金额
                mAccountAmount = mBean.getAccountAmount();//初始化账户余额

                //初始化支持的支付方式
                ArrayList<WaitPayServiceOrderInfoBean.PayMethodBean> supportPayMethodBeen = mBean.getSupportPayMethodList();
                // Methods 1 and 2 are the only codes read, and each one only ever sets its flag to
                // true.
                if (supportPayMethodBeen != null && supportPayMethodBeen.size() > 0) {
                    for (WaitPayServiceOrderInfoBean.PayMethodBean payMethodBean : supportPayMethodBeen) {
                        if (payMethodBean.getPayMethod() == 1) {
                            mIsWechatpay = true;
                        }
                        if (payMethodBean.getPayMethod() == 2) {
                            mIsAlipay = true;
                        }
                    }
                }

                //初始页面显示
                initPage();
            } else {
                //直接提交支付，判断金额一致，再判断余额一致

                //获取支付类型
                int orderPayType = getPayType();

                //应付金额变更
                if (mBean.getPayment() != mPayAmount) {
                    // Payments are compared exactly; any difference updates the stored amount and
                    // opens the type 0 dialog, whose OK rebuilds the page with the new amount.
                    mPayAmount = mBean.getPayment();
                    showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
                } else {
                    //余额变更
                    if ((orderPayType == 4 || orderPayType == 5 || orderPayType == 6 || orderPayType == 8 || orderPayType == 10)
                            && mBean.getAccountAmount() != mAccountAmount && mPayAmount > mBean.getAccountAmount()) {
                        // Only balance-using types are checked again, and only when the balance
                        // has changed and can no longer cover the amount: with 100 due and 120
                        // stored, a new balance of 80 lands here, while 110 goes on to submit. The
                        // SMS code is cleared and the user is asked to check again.
                        verifyCodeEt.setText("");
                        mAccountAmount = mBean.getAccountAmount();//刷新用户余额值
                        if (orderPayType == 4) {
                            showCheckDialog(0, "您的账户余额不足，请重新核对。");
                        } else {
                            showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                        }
                    } else {
                        // Neither amount changed in a way that matters, so the order is submitted
                        // with the type computed above.
                        submitPayOrderByOrderId(orderPayType);
                    }
                }
            }
        }
    }

    @Override
    public void getWaitPayOrderInfoError(BaseAnalysis analysis) {
        // Status 004 shows the expiry dialog, which always closes the screen; 005 and anything
        // else use type 3, which closes it only when the message mentions removal or expiry.
        if ("005".equals(analysis.getStatus())) {
            //服务单下架，请到我的服务单中查看
            showCheckDialog(3, analysis.msg());
        } else if ("004".equals(analysis.getStatus())) {//支付期限过了，下次要早点哦
            showCheckDialog(2, analysis.msg());
        } else {
            //1.获取订单信息错误，请到我的服务单中查看；2.获取待付款订单信息失败
            showCheckDialog(3, analysis.msg());
        }
    }

    @Override
    public void getVerifyCodeSuccess(BaseAnalysis analysis) {
        //失败
        if (!analysis.success()) {
            // Only failures are handled: status 002 opens the expiry dialog and others the type 3
            // dialog; a successful send needs nothing further here.
            if ("002".equals(analysis.getStatus())) {//支付期限过了，下次要早点哦
                showCheckDialog(2, analysis.msg());
            } else {
                showCheckDialog(3, analysis.msg());
            }
        }
    }

    @Override
    public void submitPayOrderSuccess(int orderPayType, BaseAnalysis analysis) {
        // Type 4 is settled by balance alone, so the success screen opens at once.
        if (orderPayType == 4) {//全款支付
            UIHelper.startServiceSubscribeSuccessActivity(mContext, mOrderId);
            finishAnimation();
        } else {
            // The callback is registered once: result 0 opens the success screen, -1 and -2 show
            // the failure and cancel toasts, and any other value is ignored.
            if (mPayAction == null) {
                mPayAction = new OrderPayAction(this);
                mPayAction.setPayCallBack(new IPayCallBack() {
                    @Override
                    public void payCallBack(int p_result) {
                        switch (p_result) {
                            case 0: {
                                UIHelper.startServiceSubscribeSuccessActivity(mContext, mOrderId);
                                finishAnimation();
                            }
                            break;
                            case -1:
                                showToast("支付失败");
                                break;
                            case -2:
                                showToast("取消支付");
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            //开启第三方支付
            mIsThirdPartyPayment = true;

            // The flag is set before the hand-off so that onResume queries order status when the
            // user returns; the server's submit response is passed on as it is.
            mPayAction.orderNewPay(Constants.getCustomerId(), 2, orderPayType, "", 0, "", "", analysis);
        }
        // Paying is re-enabled as soon as the hand-off starts, not when the third-party result
        // arrives.
        mIsPaying = false;
    }

    @Override
    public void submitPayOrderError(int orderPayType, BaseAnalysis analysis) {
        //允许再次提交支付
        mIsPaying = false;
        //错误码为1时，余额全额支付刷新页面
        if (analysis.isErrorCodeOne()) {
            // Error code one refreshes a full-balance attempt through setPayFailure after a long
            // toast; other types get a dismiss-only dialog. Statuses 003 and 004 also get
            // dismiss-only dialogs, 005 the closing expiry dialog, 007 and 0010 a long toast, and
            // any other status the type 3 dialog.
            if (orderPayType == 4) {
                showToastLong(analysis.msg());
                setPayFailure();
            } else {
                showCheckDialog(1, analysis.msg());
            }
        } else if ("003".equals(analysis.getStatus())) {//操作失败提示（弹框）
            showCheckDialog(1, analysis.msg());
        } else if ("004".equals(analysis.getStatus())) {//账户余额发生变动。重新刷新所信息（弹框）
            showCheckDialog(1, analysis.msg());
        } else if ("005".equals(analysis.getStatus())) {//服务单下架（弹框）
            showCheckDialog(2, analysis.msg());
        } else if ("007".equals(analysis.getStatus())) {//短信验证错误
            showToastLong(analysis.msg());
        } else if ("0010".equals(analysis.getStatus())) {//账号被冻结
            showToastLong(analysis.msg());
        } else {
            showCheckDialog(3, analysis.msg());
        }
    }

    //订单状态
    @Override
    public void getOrderStatusSuccess(int orderStatus) {
        //如果当前订单是等待支付的情况
        if (orderStatus == 1) {
            // Status 1 means the order still awaits payment, so the page is reloaded for another
            // attempt; 3 or 4 open the success screen, and any other status changes nothing.
            setPayFailure();
        } else if (orderStatus == 3 || orderStatus == 4) {
            UIHelper.startServiceSubscribeSuccessActivity(mContext, mOrderId);
            finishAnimation();
        }
    }
}
