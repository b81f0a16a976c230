/*
 * Shows the refund methods of a service refund and collects the account details the user enters
 * for a manual refund. setData hides the whole block when the method list is empty. Otherwise it
 * hides the three method sections and re-shows each one named in the list: code 1 fills the manual
 * section with its bank and alipay rows, 2 the original-route section, and 3 the balance section.
 * mSelectType holds the chosen manual row (0 alipay, 1 bank); showManualMethod sets it first and
 * onViewClicked changes it later. The getters read it together with whether returnLlyt is shown.
 */
package app.zalletix.view.storeService.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class RefundMethodView extends LinearLayout {
    @Bind(R.id.method_main_view)
    View methodMainView;
    @Bind(R.id.method_summary_tv)
    TextView methodSummaryTv;
    @Bind(R.id.refund_return_money_tv)
    TextView refundReturnMoneyTv;
    @Bind(R.id.bank_method_llyt)
    LinearLayout bankMethodLlyt;
    @Bind(R.id.alipay_method_llyt)
    LinearLayout alipayMethodLlyt;
    @Bind(R.id.bank_check_iv)
    ImageView bankCheckIv;
    @Bind(R.id.alipay_check_iv)
    ImageView alipayCheckIv;
    @Bind(R.id.bank_info_llyt)
    LinearLayout bankInfoLlyt;
    @Bind(R.id.alipay_info_llyt)
    LinearLayout alipayInfoLlyt;
    @Bind(R.id.bank_name_et)
    EditText bankNameEt;
    @Bind(R.id.bank_num_et)
    EditText bankNumEt;
    @Bind(R.id.mine_name_et)
    EditText mineNameEt;
    @Bind(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @Bind(R.id.alipay_bind_name_et)
    EditText alipayBindNameEt;
    @Bind(R.id.refund_original_money_tv)
    TextView refundOriginalMoneyTv;
    @Bind(R.id.original_prompt_tv)
    TextView originalPromptTv;
    @Bind(R.id.original_hint_tv)
    TextView originalHintTv;
    @Bind(R.id.refund_balance_money_tv)
    TextView refundBalanceMoneyTv;
    @Bind(R.id.balance_hint_tv)
    TextView balanceHintTv;
    @Bind(R.id.balance_rlyt)
    RelativeLayout balanceRlyt;
    @Bind(R.id.original_rlyt)
    RelativeLayout originalRlyt;
    @Bind(R.id.return_llyt)
    LinearLayout returnLlyt;

    /**
     * Chosen manual account: 0 alipay, 1 bank, and -1 when showManualMethod found neither. It is 0
     * before any setData.
     */
    private int mSelectType;

    public RefundMethodView(Context context) {
        super(context);
    }

    public RefundMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called once the child views exist and before setData or any getter, since every
     * bound field is null until then.
     */
    public void bind() {
        ButterKnife.bind(this);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * isShown is false when returnLlyt or any ancestor is not VISIBLE, so this and the account
     * getters return empty strings whenever no manual method was shown.
     */
    public String getRefundMethod() {
        return returnLlyt.isShown() ? "1" : "";//固定为人工退款
    }

    /**
     * Sends the selection as text, e.g. "1" after the bank row was chosen. If showManualMethod saw
     * no account of type 0 or 1, this gives "-1".
     */
    public String getAccountType() {
        return !returnLlyt.isShown() ? "" : ("" + mSelectType);
    }

    /**
     * Reads the name box of the chosen row: alipayBindNameEt for 0, otherwise mineNameEt, so a
     * value of -1 also reads the bank box.
     */
    public String getRealName() {
        return !returnLlyt.isShown() ? "" : (mSelectType == 0 ? alipayBindNameEt.getText().toString() : mineNameEt.getText().toString());
    }

    public String getAccount() {
        return !returnLlyt.isShown() ? "" : (mSelectType == 0 ? alipayAccountEt.getText().toString() : bankNumEt.getText().toString());
    }

    /**
     * Unlike the other getters this does not check returnLlyt, so it returns whatever bankNameEt
     * holds even while the manual section is hidden.
     */
    public String getAccountName() {
        return bankNameEt.getText().toString();
    }

    public void setData(ServiceRefundInfoBean bean) {
        ArrayList<ServiceRefundInfoBean.ServiceRefundMethodBean> refundMethodList = bean.getRefundMethodList();
        // A null or empty list hides the whole block. The sections inside keep whatever visibility
        // an earlier call left them.
        if (refundMethodList == null || refundMethodList.size() == 0){
            methodMainView.setVisibility(GONE);
        }else {
            methodMainView.setVisibility(VISIBLE);
            // Hiding all three sections first means only the methods in this list end up visible
            // when setData runs again with new data.
            balanceRlyt.setVisibility(GONE);
            originalRlyt.setVisibility(GONE);
            returnLlyt.setVisibility(GONE);
            methodSummaryTv.setText(bean.getRefundMethodSummary());
            for (ServiceRefundInfoBean.ServiceRefundMethodBean methodBean : refundMethodList) {
                // Codes other than 1, 2 and 3 are skipped. If the list repeats a code, the later
                // entry overwrites the texts of the earlier one.
                switch (methodBean.getRefundMethod()){
                    case 1:
                        showManualMethod(bean, methodBean);
                        break;
                    case 2:
                        showOriginalMethod(methodBean);
                        break;
                    case 3:
                        showBalanceMethod(methodBean);
                        break;
                }
            }
        }
    }

    private void showManualMethod(ServiceRefundInfoBean bean, ServiceRefundInfoBean.ServiceRefundMethodBean methodBean) {
        ArrayList<ServiceRefundInfoBean.ServiceRefundManualBean> manualAccountList = methodBean.getManualAccountList();
        // Without at least one manual account the section stays hidden, so getRefundMethod and the
        // account getters return empty strings.
        if (manualAccountList != null && manualAccountList.size() != 0) {
            returnLlyt.setVisibility(VISIBLE);
            refundReturnMoneyTv.setText("¥" + methodBean.getRefundAmount());
            // Both rows and both detail blocks start hidden. The loop shows only rows that have an
            // account entry, and the switch after it opens the detail block of the chosen row.
            bankMethodLlyt.setVisibility(GONE);
            alipayMethodLlyt.setVisibility(GONE);
            bankInfoLlyt.setVisibility(GONE);
            alipayInfoLlyt.setVisibility(GONE);
            // Reset so that the first alipay entry can claim the selection.
            mSelectType = -1;
            boolean alipaySelect = false;
            for (ServiceRefundInfoBean.ServiceRefundManualBean manualBean : manualAccountList) {
                switch (manualBean.getAccountType()) {
                    case 0:
                        alipayMethodLlyt.setVisibility(VISIBLE);
                        // Each alipay entry overwrites alipaySelect, so the last one seen decides
                        // whether later bank entries may take the selection.
                        alipaySelect = manualBean.isSelected();
                        // Example: for [alipay not selected, bank] the alipay entry sets 0 and the
                        // bank entry then sets 1. For [alipay selected, bank] the result stays 0.
                        // For [bank, alipay not selected] it stays 1, because mSelectType is no
                        // longer -1.
                        if(mSelectType == -1 || manualBean.isSelected())
                            mSelectType = 0;
                        String account = manualBean.getAccount();
                        String realName = manualBean.getRealName();
                        // When StringUtils.isEmpty reports a value empty, the box keeps its
                        // current text instead of being cleared.
                        if (!StringUtils.isEmpty(account)) {
                            alipayAccountEt.setText(account);
                        }
                        if (!StringUtils.isEmpty(realName)) {
                            alipayBindNameEt.setText(realName);
                        }
                        break;
                    case 1:
                        bankMethodLlyt.setVisibility(VISIBLE);
                        // A bank entry takes the selection unless the last alipay entry seen so
                        // far was marked selected. The bank entry's own selected flag is not read.
                        if( !alipaySelect)
                            mSelectType = 1;
                        String bankAccount = manualBean.getAccount();
                        String bankRealName = manualBean.getRealName();
                        String accountName = manualBean.getAccountName();
                        if (!StringUtils.isEmpty(bankAccount)) {
                            bankNumEt.setText(bankAccount);
                        }
                        if (!StringUtils.isEmpty(bankRealName)) {
                            mineNameEt.setText(bankRealName);
                        }
                        if (!StringUtils.isEmpty(accountName)) {
                            bankNameEt.setText(accountName);
                        }
                        break;
                }
            }
            // With mSelectType still -1 neither case runs, so the check icons keep their earlier
            // images and both detail blocks stay hidden.
            switch (mSelectType) {
                case 0:
                    bankCheckIv.setImageResource(R.drawable.img_not_selected);
                    alipayCheckIv.setImageResource(R.drawable.img_checkbox_select);
                    bankInfoLlyt.setVisibility(GONE);
                    alipayInfoLlyt.setVisibility(VISIBLE);
                    break;
                case 1:
                    bankCheckIv.setImageResource(R.drawable.img_checkbox_select);
                    alipayCheckIv.setImageResource(R.drawable.img_not_selected);
                    bankInfoLlyt.setVisibility(VISIBLE);
                    alipayInfoLlyt.setVisibility(GONE);
                    break;
            }
        }
    }

    private void showOriginalMethod(ServiceRefundInfoBean.ServiceRefundMethodBean methodBean) {
        originalRlyt.setVisibility(VISIBLE);
        // The amount is shown as the ¥ sign followed by the bean's value as given, with no
        // formatting.
        refundOriginalMoneyTv.setText("¥" + methodBean.getRefundAmount());
        originalPromptTv.setText(methodBean.getRefundAccountSummary());
        originalHintTv.setText(methodBean.getRefundPeriodSummary());
    }

    private void showBalanceMethod(ServiceRefundInfoBean.ServiceRefundMethodBean methodBean) {
        balanceRlyt.setVisibility(VISIBLE);
        refundBalanceMoneyTv.setText("¥" + methodBean.getRefundAmount());
        balanceHintTv.setText(methodBean.getRefundAccountSummary());
    }


    /**
     * Clicks reach here through the listeners set in the view binder. Each row sets the icons and
     * detail blocks the same way as the switch in showManualMethod and stores the matching
     * mSelectType for the getters.
     */
    @OnClick({R.id.bank_method_llyt, R.id.alipay_method_llyt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_method_llyt:
                bankCheckIv.setImageResource(R.drawable.img_checkbox_select);
                alipayCheckIv.setImageResource(R.drawable.img_not_selected);
                bankInfoLlyt.setVisibility(VISIBLE);
                alipayInfoLlyt.setVisibility(GONE);
                mSelectType = 1;
                break;
            case R.id.alipay_method_llyt:
                bankCheckIv.setImageResource(R.drawable.img_not_selected);
                alipayCheckIv.setImageResource(R.drawable.img_checkbox_select);
                bankInfoLlyt.setVisibility(GONE);
                alipayInfoLlyt.setVisibility(VISIBLE);
                mSelectType = 0;

                break;
        }
    }
}
