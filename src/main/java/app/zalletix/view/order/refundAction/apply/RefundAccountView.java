/*
 * Compound input view where the user picks Alipay or bank card as the refund channel and types the
 * account details. setRefundAccountBean stores a copy of the given bean, fills the text fields,
 * maps the account type to a radio choice and checks it. The radio group listener then shows the
 * matching input panel and moves the account type between its Alipay and bank variants. Callers
 * take a fresh clone with cloneRefundAccountModel(), then pass it to getResultModel, which checks
 * the inputs and writes them into that clone. destroy releases the bound widgets.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.BankAccountTextWatcher;
import app.zalletix.utils.AccountTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 退款账号输入 view
 */
public class RefundAccountView extends LinearLayout {

    @Bind(R.id.bankcard_rbtn)
    RadioButton bankcardRbtn;
    @Bind(R.id.alipay_rbtn)
    RadioButton alipayRbtn;
    @Bind(R.id.refund_mode_group)
    RadioGroup refundModeGroup;
    @Bind(R.id.bank_name_et)
    EditText bankNameEt;
    @Bind(R.id.bank_account_et)
    EditText bankAccountEt;
    @Bind(R.id.bank_account_name_et)
    EditText bankRealNameEt;
    @Bind(R.id.refund_account_bank_ll)
    LinearLayout bankLl;
    @Bind(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @Bind(R.id.alipay_account_name_et)
    EditText alipayNameEt;
    @Bind(R.id.refund_account_alipay_ll)
    LinearLayout alipayLl;
    @Bind(R.id.refund_mode_tips_tv)
    TextView noticeMsgTv;

    /**
     * Kept for the toasts that getResultModel shows.
     */
    private Context mContext;
    private BankAccountTextWatcher bankAccountTextWatcher;
    /**
     * Caps card number input at 23 characters; getResultModel also demands at least 19, so
     * accepted text is 19 to 23 characters long.
     */
    private InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(23);
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            onChecked(checkedId);
        }
    };

    /**
     * The view's own copy of the account; onChecked edits its account type, and it stays null
     * until a non-null bean is set.
     */
    private RefundAccountBean refundAccountBean;

    public RefundAccountView(Context context) {
        this(context, null);
    }

    public RefundAccountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundAccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Order matters: the layout is inflated into this view first so the ids exist, then the
        // fields are bound, and only then can initView use them.
        inflate(context, R.layout.layout_refund_account, this);
        ButterKnife.bind(this);
        initView();
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    private void initView() {
        bankAccountTextWatcher = new BankAccountTextWatcher(bankAccountEt);
        bankAccountEt.addTextChangedListener(bankAccountTextWatcher);
        // setFilters replaces the field's whole filter list with just the length cap.
        bankAccountEt.setFilters(new InputFilter[]{lengthFilter});
        refundModeGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * 设置退款信息
     *
     * @param refundAccountBean 退款信息实体类
     */
    public void setRefundAccountBean(RefundAccountBean refundAccountBean) {
        // A null bean is ignored, leaving the previous copy and the field contents as they were.
        if (null != refundAccountBean) {
            this.refundAccountBean = cloneRefundAccountModel(refundAccountBean);
            setRefundAccountInfo();
        }
    }

    private void setRefundAccountInfo() {
        StringUtils.setText(alipayAccountEt, refundAccountBean.getAlipayAccount());
        StringUtils.setText(alipayNameEt, refundAccountBean.getAlipayRealName());
        StringUtils.setText(bankNameEt, refundAccountBean.getBankName());
        // The card number is written only when non-empty; otherwise the field keeps whatever text
        // it had.
        if (!StringUtils.isEmpty(refundAccountBean.getBankCardNo())) {
            bankAccountEt.setText(refundAccountBean.getBankCardNo());
        }
        StringUtils.setText(bankRealNameEt, refundAccountBean.getBankRealName());

        int accountType = refundAccountBean.getAccountType();
        // When isEnableReturnBack() is false, the listed types fold to 0 or 3. For example, type 9
        // becomes 0 and type 11 becomes 3, and both then check Alipay below.
        if (!refundAccountBean.isEnableReturnBack()) {
            if (accountType == 5 || accountType == 7
                    || accountType == 9 || accountType == 10
                    || accountType == 12) {
                refundAccountBean.setAccountType("0");
            } else if (accountType == 6 || accountType == 8
                    || accountType == 11 || accountType == 13) {
                refundAccountBean.setAccountType("3");
            }
        }
        //选择默认支付方式
        int defaultPayType = refundAccountBean.getAccountType();
        // Types 0 and 3 select Alipay and types 1 and 4 select bank card. Any other type checks
        // nothing and leaves both panels as the layout set them.
        switch (defaultPayType) {
            case 0:
            case 3:
                // Checking a button that was not checked fires the group listener and so
                // onChecked, which switches the panels; checking one that already is checked fires
                // nothing.
                alipayRbtn.setChecked(true);
                break;
            case 1:
            case 4:
                bankcardRbtn.setChecked(true);
                break;
            default:
        }
    }

    /**
     * 对收款账户 RadioGroup 监听事件
     *
     * @param checkedId RadioButton ID
     */
    private void onChecked(int checkedId) {
        // With no bean, -1 skips every type change below, so only the panels and the tip text
        // switch.
        int accountType = refundAccountBean == null ? -1 : refundAccountBean.getAccountType();
        if (checkedId == R.id.alipay_rbtn) {
            // Types pair up as Alipay and bank variants, 0 with 1 and 3 with 4. Choosing Alipay
            // turns 1 into 0 and 4 into 3, and choosing bank card does the reverse, so for example
            // 3 becomes 4.
            if (accountType == 1) {
                refundAccountBean.setAccountType("0");
            } else if (accountType == 4) {
                refundAccountBean.setAccountType("3");
            }
            noticeMsgTv.setText("提醒：请确保填写正确的支付宝账户及绑定的用户姓名");
            alipayLl.setVisibility(VISIBLE);
            bankLl.setVisibility(GONE);
        } else {
            if (accountType == 0) {
                refundAccountBean.setAccountType("1");
            } else if (accountType == 3) {
                refundAccountBean.setAccountType("4");
            }
            alipayLl.setVisibility(GONE);
            bankLl.setVisibility(VISIBLE);
            bankNameEt.requestFocus();
            noticeMsgTv.setText("提醒：请确保填写正确的银行卡账户信息");
        }
    }

    /**
     * 克隆一个修改之后需要的 Model
     *
     * @param refundModel 默认的 Model
     * @return 克隆的 Model
     */
    public RefundAccountBean cloneRefundAccountModel(RefundAccountBean refundModel) {
        // A null input gives a null result.
        RefundAccountBean cloneModel = null;
        if (refundModel != null) {
            cloneModel = new RefundAccountBean();
            // Numeric values are turned into strings by concatenation before being set; for
            // example, an account type of 4 is set as "4".
            cloneModel.setAccountType("" + refundModel.getAccountType());
            cloneModel.setAlipayAccount(refundModel.getAlipayAccount());
            cloneModel.setAlipayRealName(refundModel.getAlipayRealName());
            cloneModel.setBankCardNo(refundModel.getBankCardNo());
            cloneModel.setBankName(refundModel.getBankName());
            cloneModel.setBankRealName(refundModel.getBankRealName());
            cloneModel.setRefundMethod("" + refundModel.getRefundMethod());
            cloneModel.setRefundMethodTips(refundModel.getRefundMethodTips());
            cloneModel.setRetundByAccountAmountTips(refundModel.getRetundByAccountAmountTips());
            cloneModel.setReceiveAccountMoneyTips(refundModel.getReceiveAccountMoneyTips());
            cloneModel.setAccountAmount("" + refundModel.getAccountAmount());
            cloneModel.setExtraAmount("" + refundModel.getExtraAmount());
            cloneModel.setRefundMoney("" + refundModel.getRefundMoney());
            cloneModel.setReturnMoney("" + refundModel.getReturnMoney());
            cloneModel.setItemList(refundModel.getItemList());
        }
        return cloneModel;
    }


    /**
     * 克隆一个修改之后需要的 Model
     *
     * @return 克隆的 实体
     */
    public RefundAccountBean cloneRefundAccountModel() {
        // Clones the view's current bean, including any account type change made through the radio
        // buttons; it returns null if no bean was set.
        return cloneRefundAccountModel(refundAccountBean);
    }

    /**
     * 检测修改后的数据，并写入传入的实体
     *
     * @return 数据是否有效，有效时外面再请求接口
     */
    public boolean getResultModel(RefundAccountBean refundModel) {
        // A null bean, such as a clone taken before any account was set, is rejected with a toast.
        if (refundModel == null) {
            ToastUtil.showToast(mContext, "未取到用户退款账户信息");
            return false;
        }
        int checkedType = refundModeGroup.getCheckedRadioButtonId();
        boolean hasWallect = AccountTypeUtil.hasWalletPay(refundModel);
        boolean hasAccount = AccountTypeUtil.hasAccountPay(refundModel);
        // Wallet payment without account payment needs no input, so it is valid at once and
        // nothing is written.
        if (hasWallect && !hasAccount) {
            return true;
        }
        // Fields are checked only when isEnableReturnBack() is false and the account type is not
        // 14; otherwise the bean is accepted unchanged. If neither radio button is checked, no
        // branch runs and the result is also true.
        if (!refundModel.isEnableReturnBack() && refundModel.getAccountType() != 14) {
            if (checkedType == R.id.alipay_rbtn) {
                if (StringUtils.isEmpty(alipayAccountEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(mContext, "支付宝账号不能为空!");
                    return false;
                }
                // Values are written as each check passes, so a failure partway leaves the earlier
                // fields already updated on the passed bean.
                refundModel.setAlipayAccount(alipayAccountEt.getText().toString().trim());
                if (StringUtils.isEmpty(alipayNameEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(mContext, "支付宝账户名不能为空!");
                    return false;
                }
                refundModel.setAlipayRealName(alipayNameEt.getText().toString().trim());
            } else if (checkedType == R.id.bankcard_rbtn) {
                if (StringUtils.isEmpty(bankNameEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(mContext, "开户银行名称不能为空!");
                    return false;
                }
                refundModel.setBankName(bankNameEt.getText().toString().trim());
                if (StringUtils.isEmpty(bankAccountEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(mContext, "银行卡卡号不能为空!");
                    return false;
                }
                // Length is measured on the untrimmed text, so an 18-character entry fails here
                // while 19 characters up to the 23-character cap pass.
                if (bankAccountEt.getText().toString().length() < 19) {
                    ToastUtil.showToastLong(mContext, "银行卡卡号格式不正确!");
                    return false;
                }
                // Unlike the other fields, the card number is stored untrimmed.
                refundModel.setBankCardNo(bankAccountEt.getText().toString());
                if (StringUtils.isEmpty(bankRealNameEt.getText().toString().trim())) {
                    ToastUtil.showToastLong(mContext, "银行卡持卡人姓名不能为空!");
                    return false;
                }
                refundModel.setBankRealName(bankRealNameEt.getText().toString().trim());
            }
        }
        return true;
    }
}
