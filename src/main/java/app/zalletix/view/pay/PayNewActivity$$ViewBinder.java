/*
 * Binds a PayNewActivity's view fields to the views of its layout and sends clicks on selected
 * views to the activity's single onViewClicked handler. bind looks up each id in source through
 * the Finder, checks the view's type with castView and stores it in the matching field of target,
 * so it can only run once a layout holding every listed id exists. Each clickable view gets a
 * DebouncingOnClickListener that passes the clicked View on, and onViewClicked tells the views
 * apart by id. unbind sets every stored field back to null, while the listeners stay attached to
 * the views.
 */
package app.zalletix.view.pay;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder fill any subclass of PayNewActivity. Every field it
 * writes must be reachable from this class, because it assigns them directly rather than through
 * setters.
 */
public class PayNewActivity$$ViewBinder<T extends app.zalletix.view.pay.PayNewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup overwrites it. It only holds the
        // view handled by the statements that directly follow that lookup.
        View view;
        // The description string is only text for the error raised when the id is absent. It names
        // the field so that such a failure points at the right member.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView checks that the found view really is a Toolbar before the cast. The id and
        // description are passed again so that a type mismatch reports which field was wrong.
        target.mToolbar = (android.support.v7.widget.Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = (android.widget.TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = (android.widget.TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_pay_countdown, "field 'tvPayCountdown'");
        target.tvPayCountdown = (android.widget.TextView) finder.castView(view, R.id.tv_pay_countdown, "field 'tvPayCountdown'");
        view = finder.findRequiredView(source, R.id.llyt_amount, "field 'llytAmount'");
        target.llytAmount = (android.widget.LinearLayout) finder.castView(view, R.id.llyt_amount, "field 'llytAmount'");
        view = finder.findRequiredView(source, R.id.tv_pay_countdown2, "field 'tvPayCountdown2'");
        target.tvPayCountdown2 = (android.widget.TextView) finder.castView(view, R.id.tv_pay_countdown2, "field 'tvPayCountdown2'");
        view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tvAmount2'");
        target.tvAmount2 = (android.widget.TextView) finder.castView(view, R.id.tv_amount2, "field 'tvAmount2'");
        view = finder.findRequiredView(source, R.id.rlyt_pay_failure, "field 'rlytPayFailure'");
        // The activity declares this field as LinearLayout, so the view behind this id must be a
        // LinearLayout for castView to accept it.
        target.rlytPayFailure = (android.widget.LinearLayout) finder.castView(view, R.id.rlyt_pay_failure, "field 'rlytPayFailure'");
        view = finder.findRequiredView(source, R.id.tv_canUseDepositTips, "field 'tvCanUseDepositTips'");
        target.tvCanUseDepositTips = (android.widget.TextView) finder.castView(view, R.id.tv_canUseDepositTips, "field 'tvCanUseDepositTips'");
        // The description names both the field and onViewClicked because this one lookup serves
        // both the field assignment and the click listener attached just after.
        view = finder.findRequiredView(source, R.id.iv_cod_select, "field 'ivCodSelect' and method 'onViewClicked'");
        target.ivCodSelect = (android.widget.ImageView) finder.castView(view, R.id.iv_cod_select, "field 'ivCodSelect'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Passes the clicked view itself on. onViewClicked switches on its id to pick the
                // action, which is why every listener here can call the same method.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'");
        target.tvPayMethod = (android.widget.TextView) finder.castView(view, R.id.tv_pay_method, "field 'tvPayMethod'");
        view = finder.findRequiredView(source, R.id.rlyt_cod, "field 'rlytCod'");
        target.rlytCod = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_cod, "field 'rlytCod'");
        // ckb_balance_box and ckb_balance are two separate checkboxes. The activity uses the first
        // for paying part of the bill from balance and the second for paying all of it from
        // balance, and payCheck reads both.
        view = finder.findRequiredView(source, R.id.ckb_balance_box, "field 'ckbBalanceBox'");
        target.ckbBalanceBox = (android.widget.CheckBox) finder.castView(view, R.id.ckb_balance_box, "field 'ckbBalanceBox'");
        view = finder.findRequiredView(source, R.id.tv_balance_pay, "field 'tvBalancePay'");
        target.tvBalancePay = (android.widget.TextView) finder.castView(view, R.id.tv_balance_pay, "field 'tvBalancePay'");
        view = finder.findRequiredView(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'");
        target.tvBalanceAmount = (android.widget.TextView) finder.castView(view, R.id.tv_balance_amount, "field 'tvBalanceAmount'");
        view = finder.findRequiredView(source, R.id.tv_balance_pay2, "field 'tvBalancePay2'");
        target.tvBalancePay2 = (android.widget.TextView) finder.castView(view, R.id.tv_balance_pay2, "field 'tvBalancePay2'");
        view = finder.findRequiredView(source, R.id.ckb_balance, "field 'ckbBalance'");
        target.ckbBalance = (android.widget.CheckBox) finder.castView(view, R.id.ckb_balance, "field 'ckbBalance'");
        view = finder.findRequiredView(source, R.id.tv_verify_code_remark, "field 'tvVerifyCodeRemark'");
        target.tvVerifyCodeRemark = (android.widget.TextView) finder.castView(view, R.id.tv_verify_code_remark, "field 'tvVerifyCodeRemark'");
        view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
        target.etVerifyCode = (android.widget.EditText) finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
        // The send-code button is both stored and wired. After a click, onViewClicked starts a
        // CountTimer on this very field.
        view = finder.findRequiredView(source, R.id.btn_send_verify_code, "field 'btnSendVerifyCode' and method 'onViewClicked'");
        target.btnSendVerifyCode = (android.widget.Button) finder.castView(view, R.id.btn_send_verify_code, "field 'btnSendVerifyCode'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_switch_vefication_code, "field 'tvSwitchVeficationCode' and method 'onViewClicked'");
        target.tvSwitchVeficationCode = (android.widget.TextView) finder.castView(view, R.id.tv_switch_vefication_code, "field 'tvSwitchVeficationCode'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_use_verification_code, "field 'rlytUseVerificationCode'");
        target.rlytUseVerificationCode = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_use_verification_code, "field 'rlytUseVerificationCode'");
        view = finder.findRequiredView(source, R.id.et_balance_pwd, "field 'etBalancePwd'");
        target.etBalancePwd = (android.widget.EditText) finder.castView(view, R.id.et_balance_pwd, "field 'etBalancePwd'");
        view = finder.findRequiredView(source, R.id.rlyt_use_balance_password, "field 'rlytUseBalancePassword'");
        target.rlytUseBalancePassword = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_use_balance_password, "field 'rlytUseBalancePassword'");
        view = finder.findRequiredView(source, R.id.rlyt_verification_code, "field 'rlytVerificationCode'");
        target.rlytVerificationCode = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_verification_code, "field 'rlytVerificationCode'");
        view = finder.findRequiredView(source, R.id.llyt_balance_pay, "field 'llytBalancePay'");
        target.llytBalancePay = (android.widget.LinearLayout) finder.castView(view, R.id.llyt_balance_pay, "field 'llytBalancePay'");
        view = finder.findRequiredView(source, R.id.ckb_other_pay, "field 'ckbOtherPay'");
        target.ckbOtherPay = (android.widget.CheckBox) finder.castView(view, R.id.ckb_other_pay, "field 'ckbOtherPay'");
        view = finder.findRequiredView(source, R.id.tv_other_pay_text, "field 'tvOtherPayText' and method 'onViewClicked'");
        target.tvOtherPayText = (android.widget.TextView) finder.castView(view, R.id.tv_other_pay_text, "field 'tvOtherPayText'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_other_pay_amount, "field 'tvOtherPayAmount'");
        target.tvOtherPayAmount = (android.widget.TextView) finder.castView(view, R.id.tv_other_pay_amount, "field 'tvOtherPayAmount'");
        view = finder.findRequiredView(source, R.id.iv_alipay_select, "field 'ivAlipaySelect' and method 'onViewClicked'");
        target.ivAlipaySelect = (android.widget.ImageView) finder.castView(view, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_alipay, "field 'rlytAlipay'");
        target.rlytAlipay = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_alipay, "field 'rlytAlipay'");
        view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
        // line5 is declared as a plain View, so it is stored without castView and any view type at
        // this id is accepted.
        target.line5 = view;
        view = finder.findRequiredView(source, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect' and method 'onViewClicked'");
        target.ivWechatpaySelect = (android.widget.ImageView) finder.castView(view, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_pay_wechat, "field 'rlytPayWechat'");
        target.rlytPayWechat = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_pay_wechat, "field 'rlytPayWechat'");
        view = finder.findRequiredView(source, R.id.iv_lakalapay_select, "field 'ivLakalapaySelect' and method 'onViewClicked'");
        target.ivLakalapaySelect = (android.widget.ImageView) finder.castView(view, R.id.iv_lakalapay_select, "field 'ivLakalapaySelect'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_pay_lakala, "field 'rlytPayLakala'");
        target.rlytPayLakala = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_pay_lakala, "field 'rlytPayLakala'");
        view = finder.findRequiredView(source, R.id.iv_onlinebankpay_select, "field 'ivOnlinebankpaySelect' and method 'onViewClicked'");
        target.ivOnlinebankpaySelect = (android.widget.ImageView) finder.castView(view, R.id.iv_onlinebankpay_select, "field 'ivOnlinebankpaySelect'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_pay_onlinebank, "field 'rlytPayOnlinebank'");
        target.rlytPayOnlinebank = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_pay_onlinebank, "field 'rlytPayOnlinebank'");
        view = finder.findRequiredView(source, R.id.iv_unionpay_select, "field 'ivUnionpaySelect' and method 'onViewClicked'");
        target.ivUnionpaySelect = (android.widget.ImageView) finder.castView(view, R.id.iv_unionpay_select, "field 'ivUnionpaySelect'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_pay_unionpay, "field 'rlytPayUnionpay'");
        target.rlytPayUnionpay = (android.widget.RelativeLayout) finder.castView(view, R.id.rlyt_pay_unionpay, "field 'rlytPayUnionpay'");
        view = finder.findRequiredView(source, R.id.llyt_other_pay_select, "field 'llytOtherPaySelect'");
        target.llytOtherPaySelect = (android.widget.LinearLayout) finder.castView(view, R.id.llyt_other_pay_select, "field 'llytOtherPaySelect'");
        // tv_pay starts the payment. On top of the debounce here, onViewClicked applies its own
        // FastClickAvoider check and the mShouldPay gate before doing anything.
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = (android.widget.TextView) finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // vip_explain_tv gets a listener, but onViewClicked has no case for its id, so its clicks
        // reach only the default branch.
        view = finder.findRequiredView(source, R.id.vip_explain_tv, "field 'vipExplainTv' and method 'onViewClicked'");
        target.vipExplainTv = (android.widget.TextView) finder.castView(view, R.id.vip_explain_tv, "field 'vipExplainTv'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // svAnimScroll is kept so that setSelectPayType can scroll to the bottom after showing the
        // third-party payment list.
        view = finder.findRequiredView(source, R.id.sv_anim_scroll, "field 'svAnimScroll'");
        target.svAnimScroll = (android.widget.ScrollView) finder.castView(view, R.id.sv_anim_scroll, "field 'svAnimScroll'");
        view = finder.findRequiredView(source, R.id.black_vip_top_iv, "field 'blackVipTopIv'");
        target.blackVipTopIv = (android.widget.ImageView) finder.castView(view, R.id.black_vip_top_iv, "field 'blackVipTopIv'");
        // The last two ids are bound for clicks only. The activity has no fields for them, so
        // there is no cast here and nothing for unbind to clear.
        view = finder.findRequiredView(source, R.id.tv_switch_balance_pwd, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Through onViewClicked, this click starts ModifyPayPwdActivity.
        view = finder.findRequiredView(source, R.id.tv_forget_balance_pwd, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.toolbarTitle = null;
        target.tvAmount = null;
        target.tvPayCountdown = null;
        target.llytAmount = null;
        target.tvPayCountdown2 = null;
        target.tvAmount2 = null;
        target.rlytPayFailure = null;
        target.tvCanUseDepositTips = null;
        target.ivCodSelect = null;
        target.tvPayMethod = null;
        target.rlytCod = null;
        target.ckbBalanceBox = null;
        target.tvBalancePay = null;
        target.tvBalanceAmount = null;
        target.tvBalancePay2 = null;
        target.ckbBalance = null;
        target.tvVerifyCodeRemark = null;
        target.etVerifyCode = null;
        target.btnSendVerifyCode = null;
        target.tvSwitchVeficationCode = null;
        target.rlytUseVerificationCode = null;
        target.etBalancePwd = null;
        target.rlytUseBalancePassword = null;
        target.rlytVerificationCode = null;
        target.llytBalancePay = null;
        target.ckbOtherPay = null;
        target.tvOtherPayText = null;
        target.tvOtherPayAmount = null;
        target.ivAlipaySelect = null;
        target.rlytAlipay = null;
        target.line5 = null;
        target.ivWechatpaySelect = null;
        target.rlytPayWechat = null;
        target.ivLakalapaySelect = null;
        target.rlytPayLakala = null;
        target.ivOnlinebankpaySelect = null;
        target.rlytPayOnlinebank = null;
        target.ivUnionpaySelect = null;
        target.rlytPayUnionpay = null;
        target.llytOtherPaySelect = null;
        target.tvPay = null;
        target.vipExplainTv = null;
        target.svAnimScroll = null;
        target.blackVipTopIv = null;
    }

}
